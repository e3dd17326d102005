/*
 * Shows the current user's paged notification list, with pull-to-refresh and load-more through an
 * XRefreshView. Loading is driven by onResume rather than onCreate. On each resume it asks
 * /notification/count for the unread total, clears the messages, resets pageNumber to 1 and
 * requests a page of 15 from /notification/list. Replies go to MessageResultCallback and
 * UserCarMessageCountCallback. The status panel shows the loading, network-error or empty state
 * and acts as a retry button while canRefresh is true. A header icon opens the person screen that
 * matches the user type.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.admin.AdminPersonActivity;
import belnonix.iovpcv.mobile.activity.driver.DriverPersonActivity;
import belnonix.iovpcv.mobile.adapter.MessageAdapter;
import belnonix.iovpcv.mobile.bean.PassengerMessageResult.Message;
import belnonix.iovpcv.mobile.bean.User;
import belnonix.iovpcv.mobile.api.CommonUtil;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class UserCarMessageActivity extends Activity implements OnClickListener {

	private ListView messageList;

	ArrayList<Message> messages = new ArrayList<Message>();

	XRefreshView refreshView;

	View emptyView;

	MessageAdapter messageAdapter;

	private ImageView emptyImage;

	private TextView emptyTitleText;

	private TextView emptyHintText;

	AnimationDrawable loadingAnimation;

	private int pageNo = 1;

	/**
	 * Static, so the last refresh time outlives any single instance and is restored into the
	 * refresh view in onCreate.
	 */
	public static long lastRefreshTime = 0;

	/**
	 * The page sent as pageNo by loadMessages; onResume resets it to 1.
	 */
	int pageNumber = 1;

	/**
	 * Starts false, so the status panel ignores taps until another class in this package allows a
	 * retry.
	 */
	boolean canRefresh = false;

	User user = IovpcApplication.getInstance().getUser();

	/**
	 * Read from the TYPE extra with a default of 0, so onCreate always replaces this initial 1.
	 */
	int messageType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with the application; the logout and password callbacks call
		// finishAllActivities on that same object.
		IovpcApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		messageType = intent.getIntExtra("TYPE", 0);
		setContentView(R.layout.activity_message);

		messageList = (ListView) findViewById(R.id.listview_message_list);
		emptyView = findViewById(R.id.lilayout_org_status);
		emptyImage = (ImageView) findViewById(R.id.imageview_org_image);
		emptyTitleText = (TextView) findViewById(R.id.textview_org_message);
		refreshView = (XRefreshView) findViewById(R.id.xrefreshview_message);
		emptyHintText = (TextView) findViewById(R.id.textview_org_submessage);
		ImageView personCenter = (ImageView) findViewById(R.id.imagebutton_message_person);
		personCenter.setOnClickListener(this);

		messageList.setOnItemClickListener(new MessageItemClickListener(this));
		// The adapter is given messageType, so it has to be built after the intent extra is read
		// above.
		messageAdapter = new MessageAdapter(this, messages, messageType);
		messageList.setAdapter(messageAdapter);
		emptyView.setOnClickListener(this);

		refreshView.setPullRefreshEnable(true);
		refreshView.setPullLoadEnable(true);
		// Restores the static time, so the refresh header shows when the list was last refreshed,
		// even by an earlier instance.
		refreshView.restoreLastRefreshTime(lastRefreshTime);
		// Auto refresh is off; the first load comes from onResume instead.
		refreshView.setAutoRefresh(false);
		// Pull and load-more events go to MessageRefreshListener, built over this activity.
		refreshView.setXRefreshViewListener(new MessageRefreshListener(this));
		// Only the loading state is shown here; no request is made until onResume runs.
		showLoading();
	}

	final void loadMessages() {
		RequestParams listParams = CommonUtil.buildRequestParams(this, "/notification/list");
		listParams.addBodyParameter("uType", this.user.getuType());
		// The page size is fixed at 15, so page 2 covers items 16 to 30.
		listParams.addBodyParameter("pageSize", "15");
		listParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
		// Messages are not cleared here; callers that need a fresh list clear them first, as
		// onResume does.
		x.http().post(listParams, new MessageResultCallback(this));
	}

	// 未读消息数量请求
	private void loadUnreadCount() {
		RequestParams messageCountParams = CommonUtil.buildRequestParams(this, "/notification/count");
		messageCountParams.addBodyParameter("uType", this.user.getuType());
		// Sends the user type only; the count reply is handled by UserCarMessageCountCallback.
		x.http().post(messageCountParams, new UserCarMessageCountCallback(this));
	}

	private void showLoading() {
		// INVISIBLE rather than GONE keeps the refresh view's space in the layout while the panel
		// shows.
		refreshView.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.VISIBLE);
		emptyImage.setBackgroundResource(R.drawable.animation_loading);
		emptyTitleText.setText("数据加载中，请稍后");
		emptyHintText.setText("");
		loadingAnimation = (AnimationDrawable) emptyImage.getBackground();
		// The animation start is posted as a UserCarMessageStarter, so it runs on the UI thread
		// after this pass.
		emptyImage.post(new UserCarMessageStarter(this));
	}

	final void showNetworkError() {
		// Null only before showLoading has run; the animation is stopped before its drawable is
		// replaced.
		if (loadingAnimation != null)
			loadingAnimation.stop();
		refreshView.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.VISIBLE);
		// Replacing the background drops the animation, so a retry has to go through showLoading
		// again.
		emptyImage.setBackgroundResource(R.mipmap.ic_noticon_nonetworkdata);
		emptyTitleText.setText("网络出现问题~请检查您的网络设置");
		emptyHintText.setText("点击屏幕，重新加载");
	}

	final void showEmpty() {
		if (loadingAnimation != null)
			loadingAnimation.stop();
		refreshView.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.VISIBLE);
		emptyImage.setBackgroundResource(R.mipmap.ic_noticon_nosearchresult);
		emptyTitleText.setText("您没有收到新的消息");
		emptyHintText.setText("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lilayout_org_status:
			// The retry repeats the resume path, except that it neither clears the messages nor
			// resets pageNumber.
			if (canRefresh) {
				showLoading();
				loadMessages();
			}
			break;
		case R.id.imagebutton_message_person:
			goToPersonCenter();
			break;
		}
	}

	private void goToPersonCenter(){
		Intent goToPerson = new Intent();
		User currentUser = IovpcApplication.getInstance().getUser();
		// A uType of "3" opens AdminPersonActivity, "2" opens PersonActivity and "1" opens
		// DriverPersonActivity.
		if(currentUser.getuType().equals("3")){
			goToPerson.setClass(UserCarMessageActivity.this, AdminPersonActivity.class);
		}else if(currentUser.getuType().equals("2")){
			goToPerson.setClass(UserCarMessageActivity.this, PersonActivity.class);
		}else if(currentUser.getuType().equals("1")){
			goToPerson.setClass(UserCarMessageActivity.this, DriverPersonActivity.class);
		}
		startActivity(goToPerson);
	}

	@Override
	protected void onResume() {
		// The unread count is requested on every resume, so it is refreshed after returning from
		// any screen.
		loadUnreadCount();// 未读消息条数查询
		// Clearing the list and resetting to page 1 means that every return to this screen reloads
		// from the first page.
		messages.clear();
		pageNumber = 1;
		loadMessages();
		super.onResume();
	}
}
