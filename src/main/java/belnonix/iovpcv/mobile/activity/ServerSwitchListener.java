/*
 * Switches the API server when a radio button on the environment screen is picked. Each of four
 * preset buttons sets ApiConfig.baseUrl, shows the new value in currentDomainText and saves it
 * through CommonUtil. baseUrl is a static field, so any code that reads it afterwards sees the
 * chosen server.
 */
package belnonix.iovpcv.mobile.activity;

import android.widget.RadioGroup;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.ApiConfig;
import belnonix.iovpcv.mobile.api.CommonUtil;

class ServerSwitchListener implements RadioGroup.OnCheckedChangeListener {
    final EnvironmentActivity activity;

    ServerSwitchListener(EnvironmentActivity environmentActivity) {
        activity = environmentActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id that matches no preset leaves the base URL, the label and the saved address
        // unchanged.
        switch (checkedId) {
            case R.id.radio_preset4:
                ApiConfig.baseUrl = "http://api.example/iov_inter";
                activity.currentDomainText.setText("当前域名：" + ApiConfig.baseUrl);
                // Saving right after setting the field keeps the stored address equal to the one
                // now in use.
                CommonUtil.saveServerAddress(activity, ApiConfig.baseUrl);
                break;
            case R.id.radio_preset1:
                ApiConfig.baseUrl = "http://203.0.113.10:8081/iov_inter";
                activity.currentDomainText.setText("当前域名：" + ApiConfig.baseUrl);
                CommonUtil.saveServerAddress(activity, ApiConfig.baseUrl);
                break;
            case R.id.radio_preset2:
                ApiConfig.baseUrl = "http://203.0.113.11:8081/iov_inter";
                activity.currentDomainText.setText("当前域名：" + ApiConfig.baseUrl);
                CommonUtil.saveServerAddress(activity, ApiConfig.baseUrl);
                break;
            case R.id.radio_preset3:
                ApiConfig.baseUrl = "http://203.0.113.12/iov_inter";
                activity.currentDomainText.setText("当前域名：" + ApiConfig.baseUrl);
                CommonUtil.saveServerAddress(activity, ApiConfig.baseUrl);
                break;
        }
    }
}
