// Stand-in for the JPush client API: the broadcast actions and extras of a push, and a no-op init.
package cn.jpush.android.api;

import android.content.Context;

/**
 * The push service is not rebuilt: a push reaches the app as a broadcast with one of these
 * actions, the title and message in these extras.
 */
public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    /** Nothing to start: there is no push service here. */
    public static void init(Context context) {
    }
}
