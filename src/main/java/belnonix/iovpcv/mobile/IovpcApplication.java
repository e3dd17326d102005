/*
 * Holds app-wide state that is set up once in onCreate: the static instance, xUtils, the map and
 * push SDKs, one shared ImageOptions and the local database handle. Screens reach it through
 * getInstance. They keep the logged-in user here and register with addActivity, so that
 * finishAllActivities can close them in one call.
 */
package belnonix.iovpcv.mobile;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView.ScaleType;

import belnonix.iovpcv.mobile.bean.User;

import java.util.ArrayList;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * The application: holds the logged-in user, the local database, the opened role screens and
 * the image options the lists share. It starts xUtils, the map SDK and push on creation.
 */
public class IovpcApplication extends Application {

	/**
	 * Set only in onCreate, so getInstance returns null until the Application has been created.
	 */
	private static IovpcApplication instance;
	/**
	 * The admin's resSwitch split at commas: [0] shows the fourth tab, [1] notices, [2] fences.
	 * Null when the login gave no comma-separated value.
	 */
	public static String[] resSwitches;

	public ImageOptions imageOptions;
	private User user;
	private DbManager dbManager;
	private ArrayList<Activity> activities = new ArrayList<Activity>();

	public static IovpcApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		x.Ext.init(this);
		com.baidu.mapapi.SDKInitializer.initialize(this);
		cn.jpush.android.api.JPushInterface.init(this);
		imageOptions = new ImageOptions.Builder().setIgnoreGif(false)
				.setImageScaleType(ScaleType.FIT_XY).build();
		try {
			// Opens database version 1. If the open fails, the error is only printed and dbManager
			// stays null, so callers of getDbManager must allow for null.
			dbManager = x.getDb(new DbManager.DaoConfig().setDbName("iovpc.db").setDbVersion(1));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public DbManager getDbManager() {
		return dbManager;
	}

	/**
	 * Remembers a role screen so that logout can close it.
	 */
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void finishAllActivities() {
		// Finishes the screens in the order they were added. The list is cleared afterwards so
		// finished screens are not kept or finished again by a later call.
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
