/*
 * Message handler bound to the navigation activity; its switch on msg.what has no cases, so every
 * message is ignored.
 */
package belnonix.iovpcv.mobile.activity;

import android.os.Handler;
import android.os.Message;

class NavigationHandler extends Handler {

	final NavigationActivity activity;

	NavigationHandler(NavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		}
	}
}
