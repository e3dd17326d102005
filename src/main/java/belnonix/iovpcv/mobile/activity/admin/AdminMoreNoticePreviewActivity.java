/*
 * Previews a notice before it is published. Title and content come from the intent, and the author
 * line shows the user's real name and the current time. Submitting posts them to "/info/insert"
 * with the target org, the info type and the user's own org, and NoticeSubmitCallback receives the
 * reply.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.api.DateUtil;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.Date;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 *
 * @Description: 消息预览
 */
public class AdminMoreNoticePreviewActivity extends Activity {
    private TextView titleView;
    private TextView authorView;
    private TextView contentView;
    private String toOrgId;
    private String title;
    private String content;
    /**
     * The default "0" is always overwritten in onCreate by the "InfoType" extra, which is null if
     * that extra is missing.
     */
    private String infoType = "0";
    boolean canSubmit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        title = intent.getStringExtra("TITLE");
        content = intent.getStringExtra("CONTENT");

        toOrgId = intent.getStringExtra("ToOrgId");
        infoType = intent.getStringExtra("InfoType");

        setContentView(R.layout.activity_admin_more_notice_preview);
        TitleAndBack titlebar = (TitleAndBack) this.findViewById(R.id.titlebar);
        titlebar.setBackClickListener(new NoticePreviewCloseListener(this));
        titlebar.setOnRightClick(new NoticePreviewSubmitListener(this));
        titleView = (TextView) this.findViewById(R.id.dispatch_preview_content_title);
        authorView = (TextView) this.findViewById(R.id.dispatch_notice_detail_time);
        contentView = (TextView) this.findViewById(R.id.dispatch_notice_detail_content);
        this.titleView.setText(title);
        // Six spaces separate the name from the time, formatted to the minute. The time is the
        // moment of preview and is not sent to the server.
        this.authorView.setText(IovpcApplication.getInstance().getUser().getRealName() + "      " + DateUtil.formatDateMinute(new Date()));
        this.contentView.setText(content);
    }

    //提交
    final void submitNotice() {
        // Sends the values captured in onCreate, not the text views' contents.
        RequestParams params = CommonUtil.buildRequestParams(this, "/info/insert");
        params.addBodyParameter("title", title);
        params.addBodyParameter("toOrgId", toOrgId);
        params.addBodyParameter("infoType", infoType);
        params.addBodyParameter("content", content);
        // orgId is the sender's own org, while toOrgId is the chosen target.
        params.addBodyParameter("orgId", IovpcApplication.getInstance().getUser().getBelongOrgId());
        x.http().post(params, new NoticeSubmitCallback(this));
    }
}
