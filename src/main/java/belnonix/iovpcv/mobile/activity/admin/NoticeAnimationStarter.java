/*
 * Lets AdminMoreNoticeActivity hand the start of its loadingAnimation around as a task. It keeps
 * only the activity.
 */
package belnonix.iovpcv.mobile.activity.admin;

/**
 * Starts the notice list loading animation when run. NoticeListCallback stops it on data.
 */
class NoticeAnimationStarter implements Runnable {
    final AdminMoreNoticeActivity noticeActivity;

    NoticeAnimationStarter(AdminMoreNoticeActivity noticeActivity) {
        this.noticeActivity = noticeActivity;
    }

    @Override
    public void run() {
        noticeActivity.loadingAnimation.start();
    }
}
