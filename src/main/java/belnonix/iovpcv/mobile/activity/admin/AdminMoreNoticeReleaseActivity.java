/*
 * Form for writing a notice: title and content fields with length watchers, a toggle for the
 * release type, and a picker for the target org. The picker opens
 * AdminMoreNoticeReleaseObjectActivity with request code 1, and onActivityResult stores the chosen
 * org id and name. The title-bar listeners, watchers and toggle listener each receive this
 * activity and share its package-private fields.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

/**
 * 
 * @Description: 消息发布
 */
public class AdminMoreNoticeReleaseActivity extends Activity implements View.OnClickListener {
	
	View selectObjectButton;
	
	EditText titleEdit;
	EditText contentEdit;

	/**
	 * Static, holding the most recently created instance; nothing in this file clears it.
	 */
	public static Activity instance = null;
	
	private TextView publisherView;
	private TextView orgView;
	
	/**
	 * Set only from the picker result; null until an org is picked.
	 */
	String toOrgId;
	private String toOrgName;

	String content;
	/**
	 * Default release type; ReleaseTypeListener receives this activity.
	 */
	String infoType = "1";
	/**
	 * Both watchers hold this activity and are attached in onCreate.
	 */
	private TextWatcher contentWatcher = new ContentLengthWatcher(this);
	private TextWatcher titleWatcher = new TitleLengthWatcher(this);

	private ToggleButton toggle;

	String  title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		instance = this;
		
		setContentView(R.layout.activity_admin_more_notice_release);
		TitleAndBack titlebar = (TitleAndBack) this.findViewById(R.id.titlebar);
		titlebar.setBackClickListener(new NoticeReleaseCloseListener(this));
		titlebar.setOnRightClick(new NoticeReleaseSubmitListener(this));
		titleEdit = (EditText) this.findViewById(R.id.dispatch_notice_release_title_edit);
		contentEdit = (EditText) this.findViewById(R.id.dispatch_notice_release_content_edit);
		publisherView = (TextView) this.findViewById(R.id.dispatch_notice_release_publisher);
		orgView = (TextView) this.findViewById(R.id.dispatch_notice_release_org);
		selectObjectButton = this.findViewById(R.id.dispatch_notice_release_select);
		toggle = (ToggleButton) findViewById(R.id.toggleButton);

		toggle.setOnCheckedChangeListener(new ReleaseTypeListener(this));

		selectObjectButton.setOnClickListener(this);
		contentEdit.addTextChangedListener(contentWatcher);
		titleEdit.addTextChangedListener(titleWatcher);
		// The publisher shown is the logged-in user's real name.
		this.publisherView.setText(IovpcApplication.getInstance().getUser().getRealName());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dispatch_notice_release_select:
			Intent intent = new Intent();
			intent.setClass(this, AdminMoreNoticeReleaseObjectActivity.class);
			// Request code 1 matches the check in onActivityResult.
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled picker leaves the previous target unchanged.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			toOrgId = data.getStringExtra("ToOrgId");
			toOrgName = data.getStringExtra("ToOrgName");
			this.orgView.setText(toOrgName);
		}
	}
}
