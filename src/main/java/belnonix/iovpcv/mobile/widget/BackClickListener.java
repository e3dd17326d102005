/*
 * Adds nothing to DoneClickListener, so skipping and finishing both end in onDonePressed.
 */
package belnonix.iovpcv.mobile.widget;

/**
 * The intro's skip button, shown until the last slide brings done: ends the intro as done does.
 */
class BackClickListener extends DoneClickListener {

    BackClickListener(AppIntro activity) {
        super(activity);
    }
}
