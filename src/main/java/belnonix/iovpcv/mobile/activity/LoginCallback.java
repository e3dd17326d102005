/*
 * Handles the login response by parsing the JSON into a LoginResult. On success it stores the user
 * in IovpcApplication and in its database together with an OrgInfo built from that user, and it
 * splits the comma-separated switch string into IovpcApplication.resSwitches. It then opens the
 * screen that matches the user type and finishes the login screen. The activity's requesting flag
 * is written in several branches, and onFinished also sets it to true.
 */
package belnonix.iovpcv.mobile.activity;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.LoginResult;
import belnonix.iovpcv.mobile.bean.OrgInfo;
import belnonix.iovpcv.mobile.bean.User;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.x;

class LoginCallback implements Callback.CommonCallback<String> {
    final LoginActivity activity;

    LoginCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // An error raised inside these callback methods themselves gets no toast, so only request
        // failures reach the user.
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.fetch_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {
        // Leaves requesting true whenever the request ends, whichever branch onSuccess took.
        activity.requesting = true;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        LoginResult loginResult = gson.fromJson(result, LoginResult.class);
        // Any code other than "0" is treated as a refusal, and the server's message is shown as it
        // was sent.
        if (!loginResult.getCode().equals("0")) {
            activity.requesting = true;
            Toast.makeText(activity, loginResult.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            // A successful response without a user type stores nothing and opens no screen.
            if (loginResult.getData().getuType() == null) {
                activity.requesting = true;
            } else {
                User user = loginResult.getData();
                // The OrgInfo holds only the logo and org name, and each is copied only when it is
                // not null.
                OrgInfo org = new OrgInfo();
                if (user.getLogo() != null) {
                    org.setLogo(user.getLogo());
                }
                if (user.getOrgName() != null) {
                    org.setOrgName(user.getOrgName());
                }
                if (user != null) {
                    try {
                        // resSwitches is cleared first so that a value from an earlier login never
                        // carries over. A value without a comma leaves it null: "a,b" gives
                        // ["a","b"], while "a" gives null.
                        IovpcApplication.resSwitches = null;
                        String resSwitch = user.getUserinfor_autograph();
                        if (resSwitch != null && !resSwitch.equals("")) {
                            if (resSwitch.contains(",")) {
                                IovpcApplication.resSwitches = resSwitch.split(",");
                            }
                        }

                        IovpcApplication.getInstance().setUser(user);
                        // Deleting every User and OrgInfo row before each save keeps at most one
                        // of each in the database. A DbException returns before any screen opens.
                        IovpcApplication.getInstance().getDbManager().delete(User.class);
                        IovpcApplication.getInstance().getDbManager().save(user);
                        IovpcApplication.getInstance().getDbManager().delete(OrgInfo.class);
                        IovpcApplication.getInstance().getDbManager().save(org);
                    } catch (DbException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                activity.requesting = false;
                Intent intent = new Intent();
                // User type "3" opens AdminActivity and passes the first switch entry as the
                // resSwitch extra when one exists; "2" opens the passenger screen and "1" opens
                // the driver screen.
                if (loginResult.getData().getuType().equals("3")) {
                    if (IovpcApplication.resSwitches != null && IovpcApplication.resSwitches.length > 0) {
                        intent.putExtra("resSwitch", IovpcApplication.resSwitches[0]);
                    }
                    intent.setClass(activity, AdminActivity.class);
                } else if (loginResult.getData().getuType().equals("2")) { // 乘客
                    intent.setClass(activity, PassengerActivity.class);
                } else if (loginResult.getData().getuType().equals("1")) { // 司机
                    intent.setClass(activity, DriverActivity.class);
                } else {
                    // Any other user type stays on the login screen with a message, even though
                    // the user has already been stored.
                    Toast.makeText(activity, "您暂无登录权限，请联系管理员", Toast.LENGTH_LONG).show();
                    return;
                }
                activity.startActivity(intent);
                // Finishing after startActivity takes the login screen off the back stack.
                activity.finish();
            }
        }
    }
}
