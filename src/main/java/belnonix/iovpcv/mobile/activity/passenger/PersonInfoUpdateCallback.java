/*
 * Handles the server reply to a profile update. It parses the JSON and, when the code is "0",
 * copies the name, phone and gender held by the info screen into the app's cached user. It then
 * replaces the stored user row in the local database and closes the screen. Any other code only
 * shows the server message, and network errors and cancellation show their own toasts.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.bean.RegiestResult;
import belnonix.iovpcv.mobile.bean.User;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.ex.DbException;
import org.xutils.x;

class PersonInfoUpdateCallback implements Callback.CommonCallback<String>{

	final PersonInfoActivity activity;

	PersonInfoUpdateCallback(final PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		
    	RegiestResult rs = new Gson().fromJson(result, RegiestResult.class);

		// Only the string "0" counts as success; any other code goes to the else branch.
		if (rs.getCode().equals("0")) {
			IovpcApplication.getInstance().getUser().setRealName(activity.realName);
			IovpcApplication.getInstance().getUser().setMobilePhone(activity.phone);
			// Only genders 0 and 1 are written, so any other value leaves the cached gender as it
			// was.
			if(activity.gender == 0){
				IovpcApplication.getInstance().getUser().setUserinfor_gender("0");
			}else if(activity.gender == 1){
				IovpcApplication.getInstance().getUser().setUserinfor_gender("1");
			}
			try {
				// Every stored User row is deleted before the save, so the table ends up holding
				// just the updated user.
				IovpcApplication.getInstance().getDbManager().delete(User.class);
				IovpcApplication.getInstance().getDbManager().save(IovpcApplication.getInstance().getUser());
			} catch (DbException e) {
				e.printStackTrace();
				// On a database failure the method returns early: no toast, and the screen stays
				// open, but the cached user already holds the new values.
				return;
			}
			Toast.makeText(activity, rs.getMessage(), Toast.LENGTH_SHORT).show();
			activity.finish();
		}else{
			Toast.makeText(activity, rs.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// The toast is skipped when the error was raised inside a callback rather than by the
		// request itself.
		if (!isOnCallback) {
			Toast.makeText(x.app(), "网络异常，请检车您的网络设置！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCancelled(CancelledException cex) {
		Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onFinished() {
	}
	
}
