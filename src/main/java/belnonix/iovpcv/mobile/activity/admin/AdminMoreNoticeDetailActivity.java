/*
 * Shows one notice: reads "infoId" from the intent and posts it to "/info/load", and
 * NoticeDetailCallback receives this activity to fill the title, time and content views.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 
 * @Description: 公告详情
 */
public class AdminMoreNoticeDetailActivity extends Activity {

	TextView titleView;
	
	TextView timeView;
	
	TextView contentView;

	private String infoId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = this.getIntent();
		// Read before the layout is set; it is null if the extra is absent and is sent as it is.
		infoId = intent.getStringExtra("infoId");
		setContentView(R.layout.activity_admin_more_notice_detail);
		TitleAndBack titlebar = (TitleAndBack) this.findViewById(R.id.titlebar);
		titlebar.setBackClickListener(new NoticeDetailCloseListener(this));
		
		titleView = (TextView) findViewById(R.id.dispatch_preview_content_title);
		timeView = (TextView) findViewById(R.id.dispatch_notice_detail_time);
		contentView = (TextView) findViewById(R.id.dispatch_notice_detail_content);

		// The request starts only after all three views are found, so the callback can fill them.
		loadNoticeDetail();
	}

	private void loadNoticeDetail() {
		RequestParams params = CommonUtil.buildRequestParams(this, "/info/load");
		params.addBodyParameter("infoId", infoId);
		x.http().post(params, new NoticeDetailCallback(this));
	}

}
