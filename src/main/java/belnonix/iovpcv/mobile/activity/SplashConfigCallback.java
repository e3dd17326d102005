package belnonix.iovpcv.mobile.activity;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.SplashResult;

import org.xutils.common.Callback;

class SplashConfigCallback implements Callback.CommonCallback<String> {

	final SplashActivity activity;

	SplashConfigCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelled(Callback.CancelledException arg0) {

	}

	@Override
	public void onError(Throwable arg0, boolean arg1) {
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(String arg0) {
		Gson gson = new Gson();
		SplashResult result = gson.fromJson(arg0, SplashResult.class);
		// Gson returns null for an empty body.
		if (result == null) {
			Toast.makeText(activity, "数据解析失败！", Toast.LENGTH_SHORT).show();
		} else if (!result.getCode().equals("0")) {
			Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT)
					.show();
		} else if (result.getData() != null && result.getData().getPic() != null) {
			// The duration is set even when no image URL can be built.
			activity.splashDuration = result.getData().getPic().getShowTime();
			// The URL is joined only when both parts are present, e.g. "base" + "/" + "a.png"
			// gives "base/a.png". Otherwise splashImageUrl keeps its earlier value.
			if (null != result.getData().getBaseUrl()
					&& null != result.getData().getPic().getaUrl()) {
				activity.splashImageUrl = result.getData().getBaseUrl() + "/"
						+ result.getData().getPic().getaUrl();
			}
		}
	}
}
