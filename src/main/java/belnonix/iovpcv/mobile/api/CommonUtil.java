/*
 * Builds backend requests that carry the stored session, keeps the server address and the
 * first-run flag in the app's private preferences, and clears the session on logout. Each request
 * path is joined to ApiConfig.baseUrl when the request is built, so a changed base applies only to
 * requests built after the change.
 */
package belnonix.iovpcv.mobile.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.activity.LoginActivity;
import belnonix.iovpcv.mobile.bean.User;

import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;

/**
 * Requests to the backend, the settings kept on the device, and logout.
 */
public class CommonUtil {

	/**
	 * The texts shown to the user when a request fails and when the network is down.
	 */
	public static final String ERROR = "请求出错，请稍后重试";
	public static final String NONET = "网络出现问题~请检查您的网络设置";

	private static final String PREFS = "IOVPC_CONFIG";
	private static final String SERVER_ADDRESS = "SERVER_ADDRESS";
	private static final String FIRST_RUN = "FIRST_RUN";

	/**
	 * A POST to baseUrl + path. Once a user is logged in, the request carries its accId and
	 * token, by which the server knows the session.
	 */
	public static RequestParams buildRequestParams(Context context, String path) {
		RequestParams params = new RequestParams(ApiConfig.baseUrl + path);
		User user = IovpcApplication.getInstance().getUser();
		// Both values must be non-empty; if either is missing, the request goes out without
		// session fields.
		if (user != null && !TextUtils.isEmpty(user.getAccId()) && !TextUtils.isEmpty(user.getToken())) {
			params.addBodyParameter("accId", user.getAccId());
			params.addBodyParameter("token", user.getToken());
		}
		return params;
	}

	/**
	 * All settings share one private preferences file, so the keys below must stay distinct.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * The server address saved on the address screen, or null when none was saved.
	 */
	public static String getServerAddress(Context context) {
		return prefs(context).getString(SERVER_ADDRESS, null);
	}

	public static void saveServerAddress(Context context, String address) {
		// apply writes to disk in the background, but a read straight after already sees the new
		// value.
		prefs(context).edit().putString(SERVER_ADDRESS, address).apply();
	}

	/**
	 * "YES" until setFirstRunDone is called.
	 */
	public static String getFirstRunFlag(Context context) {
		return prefs(context).getString(FIRST_RUN, "YES");
	}

	public static void setFirstRunDone(Context context) {
		prefs(context).edit().putString(FIRST_RUN, "NO").apply();
	}

	/**
	 * An 11-digit mobile number starting with 1.
	 */
	public static boolean isValidPhone(String phone) {
		// matches needs the whole text to fit, so a 12-digit text, or one with spaces, fails; null
		// gives false.
		return phone != null && phone.matches("1\\d{10}");
	}

	/**
	 * Forgets the stored user, closes the role screens and opens the login screen.
	 */
	public static void logout(Activity activity) {
		try {
			// If the delete throws, the role screens are not finished, but the login screen is
			// still started.
			IovpcApplication.getInstance().getDbManager().delete(User.class);
			IovpcApplication.getInstance().finishAllActivities();
		} catch (DbException e) {
			e.printStackTrace();
		}
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}
}
