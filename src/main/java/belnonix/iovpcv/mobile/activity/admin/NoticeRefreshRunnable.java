package belnonix.iovpcv.mobile.activity.admin;

/**
 * Starts the notice list loading animation when run. NoticeListCallback stops it on data.
 */
class NoticeRefreshRunnable implements Runnable {
    final AdminMoreNoticeActivity noticeActivity;

    NoticeRefreshRunnable(AdminMoreNoticeActivity noticeActivity) {
        this.noticeActivity = noticeActivity;
    }

    @Override
    public void run() {
        noticeActivity.loadingAnimation.start();
    }
}
