/*
 * Parses the splash configuration reply and stores the display time and image URL on
 * SplashActivity for later use; cancellation and errors are ignored.
 */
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
	public void onCancelled(Callback.CancelledException cex) {

	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(String response) {
		Gson gson = new Gson();
		SplashResult result = gson.fromJson(response, SplashResult.class);
		// Gson returns null for an empty body, so that case gets a toast instead of failing below.
		if (result == null) {
			Toast.makeText(activity, "数据解析失败！", Toast.LENGTH_SHORT).show();
		} else if (!result.getCode().equals("0")) {
			Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT)
					.show();
		} else if (result.getData() != null && result.getData().getPic() != null) {
			// The show time is stored even if no image URL can be built.
			activity.splashDuration = result.getData().getPic().getShowTime();
			// If either part is null, splashImageUrl keeps whatever value it had before.
			if (null != result.getData().getBaseUrl()
					&& null != result.getData().getPic().getaUrl()) {
				// Joins the two parts with a slash, e.g. base "B" and path "p.png" give "B/p.png".
				activity.splashImageUrl = result.getData().getBaseUrl() + "/"
						+ result.getData().getPic().getaUrl();
			}
		}
	}
}
