/*
 * Checks the version reply during the splash and, when getIsNew is 1, stops the splash from moving
 * on by itself. Clearing activity.adEnabled keeps SplashAnimationListener from calling
 * gotoNextScreen. When a download URL is present, the update dialog's listener then decides what
 * happens: UpdateForcedListener for a forced update, UpdateOptionalListener otherwise. The
 * download URL is stored in activity.splashLink, which both listeners open.
 */
package belnonix.iovpcv.mobile.activity;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.VersionResult;
import belnonix.iovpcv.mobile.widget.ConfirmDialog2;

import org.xutils.common.Callback;

class SplashVersionCallback implements Callback.CommonCallback<String> {

    final SplashActivity activity;

    SplashVersionCallback(SplashActivity activity) {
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
        VersionResult result = gson.fromJson(response, VersionResult.class);
        // A null result from Gson, e.g. for an empty body, only shows a toast.
        if (result == null) {
            Toast.makeText(activity, "数据解析失败！", Toast.LENGTH_SHORT).show();
        } else if (result.getCode().equals("0") && result.getData() != null && result.getData().getIsNew() == 1) {
            //如需版本更新
            // If these details are missing, the method returns before adEnabled is cleared, so the
            // splash goes on to the next screen.
            if (result.getData() == null || result.getData().getVersion() == null) {
                Toast.makeText(activity, "下载信息有误，请稍后重试！", Toast.LENGTH_SHORT).show();
                return;
            }
            // From here the splash no longer advances when its animation ends.
            activity.adEnabled = false;
            // A value of 1 selects the forced dialog; any other value selects the optional one.
            if (result.getData().getVersion().getIsForce() == 1) {
                if (result.getData() != null && result.getData().getVersion() != null && result.getData().getVersion().getUrl() != null) {
                    activity.splashLink = result.getData().getVersion().getUrl();
                    ConfirmDialog2 dialog = new ConfirmDialog2(activity, "", result.getData().getVersion().getPrompt(), false, false, new UpdateForcedListener(this));
                    dialog.show();
                } else {
                    Toast.makeText(activity, "暂无下载地址，请稍后重试！", Toast.LENGTH_SHORT).show();
                    activity.splashLink = "";
                }
            } else {
                if (result.getData() != null && result.getData().getVersion() != null && result.getData().getVersion().getUrl() != null) {
                    activity.splashLink = result.getData().getVersion().getUrl();
                    // The prompt may be null, so it is appended to an empty string and the dialog
                    // gets "" rather than null.
                    String txt = "";
                    if (result.getData().getVersion().getPrompt() != null)
                        txt += result.getData().getVersion().getPrompt();
                    ConfirmDialog2 dialog = new ConfirmDialog2(activity, "", txt, true, true, new UpdateOptionalListener(this));
                    dialog.show();
                } else {
                    Toast.makeText(activity, "暂无下载地址，请稍后重试！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
