/*
 * Administrator message screen with two tabs: notifications and alerts. The notification tab pages
 * through /notification/list, 15 per page, by noticePageNo. The alert tab asks
 * /notification/findnoreadnum for unread counts per type. buildMenu turns the 14 fixed alert
 * titles into menu entries, keeps only the types that have counts and loads /notification/find for
 * the first one, paged by alertPageNo. onResume reloads the current tab and the total count from
 * /notification/count. One empty panel is reused for loading, plain messages and network errors,
 * and it reloads notifications only when needRetry is true.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.AdminMenuItemAdapter;
import belnonix.iovpcv.mobile.adapter.AdminMessageAdapter;
import belnonix.iovpcv.mobile.adapter.MessageAdapter;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.AdminLeftMessageResult;
import belnonix.iovpcv.mobile.bean.AdminMessageMenuItem;
import belnonix.iovpcv.mobile.bean.AdminMessageResult;
import belnonix.iovpcv.mobile.bean.PassengerMessageResult;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AdminMessageActivity extends Activity implements View.OnClickListener {

	View emptyPanel;
	private ImageView emptyIcon;
	private TextView emptyTitle;
	private TextView emptyHint;
	private TextView noticeTabLabel;
	private TextView alertTabLabel;
	ListView messageListView;
	XRefreshView messageRefreshView;
	XRefreshView leftRefreshView;
	private ListView menuListView;
	private ListView leftMessageListView;
	private View headerView;
	private View sectionView;
	private View filterView;
	private Button settingsButton;
	private View tabAlert;
	private View tabNotice;
	private View personButton;
	View leftPanel;
	/**
	 * Page numbers are 1-based and are reset to 1 whenever a list is restarted, right before its
	 * first load.
	 */
	int noticePageNo = 1;
	int alertPageNo = 1;
	/**
	 * Alert type sent to /notification/find; it equals the index of the type's title in
	 * menuTitles.
	 */
	int menuType = 0;
	AdminMenuItemAdapter menuAdapter;
	/**
	 * 0 is the notification tab and 1 is the alert tab; it starts at 0, so onResume loads
	 * notifications first.
	 */
	int currentTab;
	int selectedIndex;
	/**
	 * Full list of 14 entries; selectedMenuItems holds some of the same objects, so a flag set
	 * through one list shows in the other.
	 */
	private ArrayList<AdminMessageMenuItem> menuItems = new ArrayList<AdminMessageMenuItem>();
	ArrayList<AdminMessageMenuItem> selectedMenuItems = new ArrayList<AdminMessageMenuItem>();
	ArrayList<PassengerMessageResult.Message> messages = new ArrayList<PassengerMessageResult.Message>();
	ArrayList<AdminMessageResult.AdminMessage> adminMessages = new ArrayList<AdminMessageResult.AdminMessage>();
	/**
	 * Unread counts per alert type that buildMenu reads; this class clears and fills nothing in
	 * it.
	 */
	ArrayList<AdminLeftMessageResult.AdminMessage> leftMessages = new ArrayList<AdminLeftMessageResult.AdminMessage>();
	/**
	 * selectedIndex is 0 here and, being an int, is copied, so later changes to the field do not
	 * reach the adapter.
	 */
	MessageAdapter messageAdapter = new MessageAdapter(AdminMessageActivity.this,
			messages, selectedIndex);
	/**
	 * This adapter shows adminMessages, the alert list for the chosen type, not leftMessages.
	 */
	AdminMessageAdapter leftMessageAdapter = new AdminMessageAdapter(
			AdminMessageActivity.this, adminMessages);
	private String[] menuTitles = { "超速", "超油耗", "逾期未归", "违章", "异常外出", "碰撞",
			"车故障", "车异常", "保养", "保险", "路桥", "维修提醒", "围栏告警", "OBD插入" };
	AnimationDrawable loadingAnimation;
	boolean needRetry = false;
	/**
	 * Static, so every instance of this activity shares it, and it is restored into both refresh
	 * views.
	 */
	public static long lastRefreshTime;

	private void showLoading() {
		messageRefreshView.setVisibility(View.INVISIBLE);
		messageListView.setVisibility(View.INVISIBLE);
		leftPanel.setVisibility(View.GONE);
		emptyPanel.setVisibility(View.VISIBLE);

		emptyIcon.setBackgroundResource(R.drawable.emptyicon_anim);
		emptyTitle.setText("数据加载中，请稍后");
		emptyHint.setText("");
		loadingAnimation = (AnimationDrawable) emptyIcon.getBackground();
		emptyIcon.post(new AdminMessageAnimationStarter(
				AdminMessageActivity.this));
	}

	/**
	 * Shows a static empty icon with the given text and stops any running loading animation.
	 */
	final void showMessage(String message) {
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}

		messageRefreshView.setVisibility(View.INVISIBLE);
		messageListView.setVisibility(View.INVISIBLE);
		leftPanel.setVisibility(View.GONE);
		emptyPanel.setVisibility(View.VISIBLE);
		emptyIcon.setBackgroundResource(R.mipmap.empty_icon);
		emptyTitle.setText(message);
		emptyHint.setText("");
	}

	final void showNetworkError() {
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}

		messageRefreshView.setVisibility(View.INVISIBLE);
		messageListView.setVisibility(View.INVISIBLE);
		leftPanel.setVisibility(View.GONE);
		emptyPanel.setVisibility(View.VISIBLE);
		emptyIcon.setBackgroundResource(R.mipmap.error_icon);
		emptyTitle.setText("网络出现问题~请检查您的网络设置");
		emptyHint.setText("点击屏幕，重新加载");

	}
	
	/**
	 * pageNo is the current noticePageNo, so callers reset it to 1 and clear messages before a
	 * fresh load.
	 */
	final void loadNoticeList() {
		RequestParams params = CommonUtil.buildRequestParams(
				AdminMessageActivity.this, "/notification/list");
		params.addBodyParameter("uType", IovpcApplication.getInstance()
				.getUser().getuType());
		params.addBodyParameter("pageSize", "15");
		params.addBodyParameter("pageNo", String.valueOf(noticePageNo));
		x.http().post(params, new AdminMessageCallback(AdminMessageActivity.this));
	}

	private void loadUnreadCount() {
		RequestParams params = CommonUtil.buildRequestParams(
				AdminMessageActivity.this, "/notification/count");
		params.addBodyParameter("uType", IovpcApplication.getInstance()
				.getUser().getuType());
		x.http().post(params, new AdminMessageCountCallback(AdminMessageActivity.this));
	}

	final void loadAlertList() {
		RequestParams params = CommonUtil.buildRequestParams(
				AdminMessageActivity.this, "/notification/find");
		params.addBodyParameter("type", String.valueOf(menuType));
		params.addBodyParameter("pageSize", "15");
		params.addBodyParameter("pageNo", String.valueOf(alertPageNo));
		x.http().post(params, new AdminAlertCallback(AdminMessageActivity.this));
	}

	private void loadUnreadNum() {
		RequestParams params = CommonUtil.buildRequestParams(
				AdminMessageActivity.this, "/notification/findnoreadnum");
		x.http().post(params, new AdminLeftMessageCallback(AdminMessageActivity.this));
	}

	/**
	 * Rebuilds the alert menu from leftMessages. For example, counts {type "3": "5", type "0":
	 * "2"} set newMessage "5" on entry 3 and "2" on entry 0. selectedMenuItems then becomes [entry
	 * 3, entry 0] in leftMessages order. Entry 3 is flagged selected with its count cleared, and
	 * menuType becomes 3. A type listed twice adds its entry twice, types outside 0 to 13 match
	 * nothing, and a non-numeric detailType throws NumberFormatException.
	 */
	final void buildMenu() {
		menuItems.clear();
		selectedMenuItems.clear();

		for (int index = 0; index < menuTitles.length; index++) {
			AdminMessageMenuItem item = new AdminMessageMenuItem();
			item.setTitel(menuTitles[index]);
			// Marks the first entry of the full list as selected. It is cleared again below when
			// leftMessages has counts.
			if (index == 0) {
				item.setSeleectflag(1);
				item.setNewMessage("");
			}
			item.setType(index);
			menuItems.add(item);
			// menuType is reset to 0 on each pass; only the block below can change it.
			menuType = 0;
		}

		// 只保留有告警数据的类型
		if (leftMessages.size() > 0) {
			selectedMenuItems.clear();
			// The default selection of entry 0 is dropped, because the first entry that has counts
			// is selected instead.
			menuItems.get(0).setSeleectflag(0);
			for (int i = 0; i < leftMessages.size(); i++) {
				for (int j = 0; j < menuItems.size(); j++) {
					if (menuItems.get(j).getType() == Integer
							.valueOf(leftMessages.get(i).getDetailType())
							.intValue()) {
						menuItems.get(j).setNewMessage(
								leftMessages.get(i).getNum());
						selectedMenuItems.add(menuItems.get(j));
					}
				}
			}
			if (selectedMenuItems.size() > 0) {
				selectedMenuItems.get(0).setSeleectflag(1);
				selectedMenuItems.get(0).setNewMessage("");
				menuType = selectedMenuItems.get(0).getType();
			}
		}

		// No entry with counts, including an empty leftMessages, shows a prompt in place of the
		// menu and empties the alert list.
		if (selectedMenuItems.size() <= 0) {
			showMessage("请打开告警开关");
			adminMessages.clear();
			leftMessageAdapter.notifyDataSetChanged();
		} else {
			// A new adapter is made on every rebuild, because selectedMenuItems changes.
			menuAdapter = new AdminMenuItemAdapter(AdminMessageActivity.this,
					selectedMenuItems);
			menuListView.setAdapter(menuAdapter);
			menuListView
					.setOnItemClickListener(new AdminMenuItemClickListener(
							AdminMessageActivity.this));
			leftMessageListView.setAdapter(leftMessageAdapter);
			// The list is cleared and the page reset before loading, so the first page replaces
			// old alerts rather than adding to them.
			adminMessages.clear();
			alertPageNo = 1;
			loadAlertList();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_admin_person: {
			Intent intent = new Intent();
			intent.setClass(AdminMessageActivity.this, AdminPersonActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.btn_message_setting: {
			Intent intent = new Intent();
			intent.setClass(AdminMessageActivity.this,
					AdminMessageSettingActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.tab_notice:
			tabAlert.setSelected(false);
			tabNotice.setSelected(true);
			noticeTabLabel.setSelected(true);
			alertTabLabel.setSelected(false);
			messageListView.setVisibility(View.VISIBLE);
			messageRefreshView.setVisibility(View.VISIBLE);
			emptyPanel.setVisibility(View.VISIBLE);
			leftPanel.setVisibility(View.GONE);
			settingsButton.setVisibility(View.GONE);
			currentTab = 0;
			// Restarts the notification list at page 1 each time the tab is tapped.
			messages.clear();
			noticePageNo = 1;
			loadNoticeList();
			break;
		case R.id.tab_alert:
			tabNotice.setSelected(false);
			tabAlert.setSelected(true);
			noticeTabLabel.setSelected(false);
			alertTabLabel.setSelected(true);
			leftPanel.setVisibility(View.VISIBLE);
			emptyPanel.setVisibility(View.GONE);
			messageListView.setVisibility(View.GONE);
			messageRefreshView.setVisibility(View.GONE);
			settingsButton.setVisibility(View.VISIBLE);
			currentTab = 1;
			// Only the unread counts are requested here; the menu is built from leftMessages by
			// buildMenu.
			loadUnreadNum();
			break;
		case R.id.empty_view:
			// Retry always reloads notifications, whichever tab is current.
			if (needRetry) {
				showLoading();
				loadNoticeList();
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		// The current tab decides what reloads; the total unread count is fetched in either case.
		if (currentTab == 0) {
			messages.clear();
			noticePageNo = 1;
			loadNoticeList();
		} else {
			loadUnreadNum();
		}
		loadUnreadCount();
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IovpcApplication.getInstance().addActivity(AdminMessageActivity.this);
		setContentView(R.layout.admin_message_panel_layout);
		headerView = findViewById(R.id.header_layout);
		sectionView = findViewById(R.id.section_layout);
		filterView = findViewById(R.id.filter_layout);
		tabNotice = findViewById(R.id.tab_notice);
		tabAlert = findViewById(R.id.tab_alert);
		leftPanel = findViewById(R.id.left_panel);
		emptyPanel = findViewById(R.id.empty_view);
		personButton = findViewById(R.id.btn_admin_person);
		emptyIcon = (ImageView) findViewById(R.id.empty_icon);
		emptyTitle = (TextView) findViewById(R.id.empty_title);
		emptyHint = (TextView) findViewById(R.id.empty_hint);
		settingsButton = (Button) findViewById(R.id.btn_message_setting);
		noticeTabLabel = (TextView) findViewById(R.id.tab_label_notice);
		alertTabLabel = (TextView) findViewById(R.id.tab_label_alert);
		messageListView = (ListView) findViewById(R.id.list);
		menuListView = (ListView) findViewById(R.id.menu_list);
		leftMessageListView = (ListView) findViewById(R.id.message_list);
		messageRefreshView = (XRefreshView) findViewById(R.id.message_xrefreshview);
		leftRefreshView = (XRefreshView) findViewById(R.id.left_xrefreshview);
		// The settings button belongs to the alert tab and starts hidden because the notification
		// tab opens first.
		settingsButton.setVisibility(View.GONE);
		messageListView.setAdapter(messageAdapter);
		messageListView.setOnItemClickListener(new AdminMessageItemClickListener(
				AdminMessageActivity.this));
		tabNotice.setSelected(true);
		noticeTabLabel.setSelected(true);
		tabAlert.setSelected(false);
		alertTabLabel.setSelected(false);
		tabNotice.setOnClickListener(this);
		tabAlert.setOnClickListener(this);
		emptyPanel.setOnClickListener(this);
		personButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		// Both refresh views allow pull-to-refresh and load-more, have auto refresh off and use
		// their own handlers for their own list.
		messageRefreshView.setPullRefreshEnable(true);
		messageRefreshView.setPullLoadEnable(true);
		messageRefreshView.restoreLastRefreshTime(lastRefreshTime);
		messageRefreshView.setAutoRefresh(false);
		messageRefreshView
				.setXRefreshViewListener(new AdminMessageRefreshHandler(AdminMessageActivity.this));
		leftRefreshView.setPullRefreshEnable(true);
		leftRefreshView.setPullLoadEnable(true);
		leftRefreshView.restoreLastRefreshTime(lastRefreshTime);
		leftRefreshView.setAutoRefresh(false);
		leftRefreshView
				.setXRefreshViewListener(new AdminAlertRefreshHandler(AdminMessageActivity.this));
		// Only the loading state is shown; data requests start in onResume.
		showLoading();
	}

}
