/*
 * Shows a fixed set of fourteen message categories as switch rows and marks the ones that appear
 * in the messages list. The rows and their adapter exist from construction. onCreate attaches the
 * adapter to the list view and posts an unread-count request whose callback is handed this
 * activity. refreshMenuItems rebuilds every row from menuTitles and messages, then tells the
 * adapter to redraw.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.MenuSwitchAdapter;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.AdminLeftMessageResult.AdminMessage;
import belnonix.iovpcv.mobile.bean.AdminMessageMenuItem;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AdminMessageSettingActivity extends Activity implements View.OnClickListener {

	ListView listView;

	boolean enabled = true;

	// 菜单列表
	String menuTitles[] = new String[] { "超速", "超油耗", "逾期未归", "违章", "异常外出", "碰撞",
			"车故障", "车异常", "保养", "保险", "路桥", "维修提醒", "围栏告警", "OBD插入" };
	/**
	 * Shared with menuAdapter below; refreshMenuItems clears and refills this same list instead of
	 * assigning a new one, then notifies the adapter.
	 */
	private ArrayList<AdminMessageMenuItem> menuItems = new ArrayList<AdminMessageMenuItem>();
	// 消息列表
	ArrayList<AdminMessage> messages = new ArrayList<AdminMessage>();
	private MenuSwitchAdapter menuAdapter = new MenuSwitchAdapter(this,
			menuItems);

	final void refreshMenuItems() {
		menuItems.clear();
		for (int i = 0; i < menuTitles.length; i++) {
			AdminMessageMenuItem menuItem = new AdminMessageMenuItem();
			menuItem.setTitel(menuTitles[i]);
			// A row's type is its index in menuTitles, so the first title has type 0 and the last
			// has type 13; reordering the array changes which detail type switches which row.
			menuItem.setType(i);
			menuItems.add(menuItem);
		}

		if (messages != null && messages.size() > 0) {
			for (int i = 0; i < messages.size(); i++) {
				for (int j = 0; j < menuItems.size(); j++) {
					// A message whose detail type is 3 switches on the row of type 3. Values
					// outside 0 to 13 match nothing, and repeated types only set the same row
					// again. Rows are never switched off here; they start off because they were
					// just rebuilt.
					if (Integer.valueOf(messages.get(i).getDetailType()) == menuItems
							.get(j).getType()) {
						menuItems.get(j).setSwitchselect(1);
					}
				}
			}
		}
		menuAdapter.notifyDataSetChanged();
	}

	/**
	 * 加入读取未读消息
	 */

	private void loadUnreadCount() {
		RequestParams params = CommonUtil.buildRequestParams(this,
				"/notification/findnoreadnum");
		// The post is asynchronous, so onCreate returns before any response arrives.
		x.http().post(params, new AdminMessageSettingCallback(this));

	}

	// 设置列表
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_admin_more_message);

		TitleAndBack titleView = (TitleAndBack) findViewById(R.id.title_and_back);
		titleView.setBackClickListener(new AdminMessageSettingCloseListener(
				this));

		listView = (ListView) findViewById(R.id.fence_list);

		listView.setAdapter(menuAdapter);

		loadUnreadCount();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

}
