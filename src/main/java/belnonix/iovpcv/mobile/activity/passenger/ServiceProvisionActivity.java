/*
 * Shows the terms screen, with its title chosen by the integer TYPE extra.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

public class ServiceProvisionActivity extends Activity implements View.OnClickListener {

    /**
     * 用户协议和服务条款合在一起 跳转时利用type
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent  intent = getIntent();
        // Defaults to 1 when the extra is absent, as when PersonActivity opens this screen, so
        // that path shows the user agreement title. Any value other than 1 shows the service terms
        // title.
        int type = intent.getIntExtra("TYPE",1);
        setContentView(R.layout.activity_person_progress);
        TitleAndBack titleBar = (TitleAndBack)findViewById(R.id.toolbar);
        titleBar.setBackClickListener(new ServiceProvisionBackListener(this));
        if(type == 1){
            titleBar.setTitle("用户协议");
        }else{
            titleBar.setTitle("服务条款");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
