/*
 * Handles the reply to a version-check request for PassengerAboutActivity. Gson parses the body
 * into a VersionResult. When the code is "0" and isNew is 1, the version's URL is written to the
 * activity's downloadUrl, and then a ConfirmDialog2 is shown. Its listener, forced or optional
 * depending on isForce, reads that field on confirm, so the write must come first. Every other
 * outcome ends in a short toast or in nothing.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.VersionResult;
import belnonix.iovpcv.mobile.widget.ConfirmDialog2;

import org.xutils.common.Callback;
import org.xutils.x;

class VersionCheckCallback implements Callback.CommonCallback<String> {

    /**
     * This activity is the context for toasts and dialogs, and it holds the downloadUrl that the
     * dialog listeners share.
     */
    final PassengerAboutActivity activity;

    VersionCheckCallback(PassengerAboutActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        VersionResult versionResult = gson.fromJson(result, VersionResult.class);
        // Gson returns null for empty input; malformed JSON throws from fromJson instead of
        // reaching this check.
        if(versionResult == null) {
            Toast.makeText(activity, "数据解析失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        // getCode() must be non-null, since equals is called on it; any code other than "0" ends
        // with no message.
        if(versionResult.getCode().equals("0")) {
            if(versionResult.getData() != null && versionResult.getData().getIsNew() == 1){
                //有新版本需要更新
                if(versionResult.getData() != null && versionResult.getData().getVersion() != null) {
                    // isForce 1 picks the forced dialog; any other value, including 0, is treated
                    // as optional.
                    if(versionResult.getData().getVersion().getIsForce() == 1){
                        //强制更新
                        if(versionResult.getData() != null && versionResult.getData().getVersion() != null && versionResult.getData().getVersion().getUrl()!= null){
                            // downloadUrl is the download URL that the dialog listeners open when
                            // confirm is pressed.
                            activity.downloadUrl = versionResult.getData().getVersion().getUrl();
                            String updatePrompt = "";
                            if(versionResult.getData().getVersion().getPrompt()!= null) {
                                updatePrompt = versionResult.getData().getVersion().getPrompt();
                            }

                            ConfirmDialog2 dialog2 = new ConfirmDialog2(activity, "", versionResult.getData().getVersion().getPrompt(), false, false, new ForceUpdateListener(this));
                            dialog2.show();

                        }
                        else {
                            Toast.makeText(activity, "暂无下载地址，请稍后重试！", Toast.LENGTH_SHORT).show();
                            // Only the forced branch resets downloadUrl when the URL is missing;
                            // the optional branch keeps any earlier value.
                            activity.downloadUrl = "";
                        }

                    }
                    else {
                        //可选更新
                        if(versionResult.getData() != null && versionResult.getData().getVersion() != null && versionResult.getData().getVersion().getUrl()!= null){
                            activity.downloadUrl = versionResult.getData().getVersion().getUrl();
                            String updatePrompt = "";
                            if(versionResult.getData().getVersion().getPrompt() != null){
                                updatePrompt = versionResult.getData().getVersion().getPrompt();
                            }
                            // Here both ConfirmDialog2 flags are true, where the forced dialog
                            // passes false.
                            ConfirmDialog2 dialog2 = new ConfirmDialog2(activity, "", updatePrompt, true, true, new OptionalUpdateListener(this));
                            dialog2.show();
                        }
                        else{
                            Toast.makeText(activity, "暂无下载地址，请稍后重试！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else {
                    Toast.makeText(activity, "下载信息有误，请稍后重试！", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(activity, "当前已是最新版本！", Toast.LENGTH_SHORT).show();
            }

        }

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // isOnCallback is true when the error came from inside this object's own callbacks, so
        // only request failures produce the toast. The toast uses the application context from
        // x.app(), not the activity.
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.fetch_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
