/*
 * Shows one message's detail. The "infoId" and "id" intent extras are posted to the notification
 * detail endpoint, and the reply goes to a callback built with this activity.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class PassageMessageDetailActivity extends Activity{

    /**
     * Both come from getStringExtra, so either is null when the sender left that extra out.
     */
    private String infoId,messageId;
    TextView timeText,titleText,contentText;

    private void loadDetail(){
        RequestParams params = CommonUtil.buildRequestParams(this,"/notification/infoDetail");
        params.addBodyParameter("infoId",infoId);
        params.addBodyParameter("id",messageId);
        x.http().post(params,new PassageMessageDetailCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        infoId =  intent.getStringExtra("infoId");
        messageId =  intent.getStringExtra("id");
        setContentView(R.layout.activity_person_message_detail);
        TitleAndBack titleBar = (TitleAndBack)findViewById(R.id.toolbar);
        titleBar.setBackClickListener(new PassageMessageDetailCloseListener(this));
        titleText = (TextView)findViewById(R.id.password_setting1);
        timeText = (TextView)findViewById(R.id.password_current);
        contentText = (TextView)findViewById(R.id.password_setting);
        // Runs last, after both ids and all three text views are in place.
        loadDetail();
    }
}
