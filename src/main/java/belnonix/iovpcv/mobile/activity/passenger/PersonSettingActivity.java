/*
 * Settings menu that opens the message settings, personal info and password screens, and asks for
 * confirmation before clearing cached data. The confirmation dialog reports to a listener built
 * with this activity. The activity also keeps a handler built with itself and a timer field, and
 * onDestroy cancels the timer if one was set.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.widget.ArcProgress;
import belnonix.iovpcv.mobile.widget.ConfirmDialog;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.Timer;

public class PersonSettingActivity extends Activity implements View.OnClickListener {

    private View messageSettingView,passwordView,clearCacheView;
    private View personInfoView;
    ArcProgress arcProgress;
    Timer timer;

    /**
     * 为 false 时表示正在清除缓存
     */
    boolean canClear = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IovpcApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_person_person_setting);
        TitleAndBack back = (TitleAndBack)findViewById(R.id.toolbar);
        back.setBackClickListener(new PersonSettingBackListener(this));
        // Layout ids do not match the rows' roles: protocol_show_click opens message settings,
        // version_check_layout opens personal info, and map_setting_show_click opens the password
        // screen.
        messageSettingView = findViewById(R.id.protocol_show_click);
        personInfoView = findViewById(R.id.version_check_layout);
        passwordView = findViewById(R.id.map_setting_show_click);
        clearCacheView = findViewById(R.id.cache_clear_layout);
        arcProgress = (ArcProgress)findViewById(R.id.arc_progress);
        messageSettingView.setOnClickListener(this);
        personInfoView.setOnClickListener(this);
        passwordView.setOnClickListener(this);
        clearCacheView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.protocol_show_click:
                Intent intent = new Intent();
                intent.setClass(PersonSettingActivity.this, MessageSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.version_check_layout:
                intent = new Intent();
                intent.setClass(PersonSettingActivity.this,PersonInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.cache_clear_layout:
                if(canClear){
                    // The flag drops as soon as the dialog opens, before the user confirms. Later
                    // taps show a wait toast until other code sets it back to true.
                    canClear = false;
                    ConfirmDialog confirmDialog = new ConfirmDialog(this,"提示","是否确定清除缓存数据",true,new PersonSettingUploadListener(PersonSettingActivity.this));
                    confirmDialog.show();
                }else{
                    Toast.makeText(PersonSettingActivity.this,"清除中，请等待！",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.map_setting_show_click:
                intent = new Intent();
                intent.setClass(PersonSettingActivity.this,PersonPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }

    Handler handler = new PersonSettingHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null unless other code assigns it, which is why it is checked before cancel.
        if(timer != null){
            timer.cancel();
        }
    }
}
