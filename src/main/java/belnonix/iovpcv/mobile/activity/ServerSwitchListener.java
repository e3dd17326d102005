package belnonix.iovpcv.mobile.activity;

import android.widget.RadioGroup;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.ApiConfig;
import belnonix.iovpcv.mobile.util.AppUtils;

class ServerSwitchListener implements RadioGroup.OnCheckedChangeListener {
    final EnvironmentActivity activity;

    ServerSwitchListener(EnvironmentActivity environmentActivity) {
        activity = environmentActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.officialServer:
                ApiConfig.baseUrl = "http://api.example/iov_inter";
                activity.currentDomainText.setText("当前域名：" + ApiConfig.baseUrl);
                AppUtils.saveServerAddress(activity, ApiConfig.baseUrl);
                break;
            case R.id.testServer:
                ApiConfig.baseUrl = "http://203.0.113.1:8081/iov_inter";
                activity.currentDomainText.setText("当前域名：" + ApiConfig.baseUrl);
                AppUtils.saveServerAddress(activity, ApiConfig.baseUrl);
                break;
            case R.id.ysServer:
                ApiConfig.baseUrl = "http://203.0.113.2:8081/iov_inter";
                activity.currentDomainText.setText("当前域名：" + ApiConfig.baseUrl);
                AppUtils.saveServerAddress(activity, ApiConfig.baseUrl);
                break;
            case R.id.customServer:
                ApiConfig.baseUrl = "http://203.0.113.3/iov_inter";
                activity.currentDomainText.setText("当前域名：" + ApiConfig.baseUrl);
                AppUtils.saveServerAddress(activity, ApiConfig.baseUrl);
                break;
        }
    }
}
