/*
 * Shows three switches, for receiving new messages, voice and shock, and sets their starting state
 * from a private preferences file. Each stored value is a string read with "YES" as the default,
 * and a switch is checked only when its value equals "YES". Closing and saving are handled by
 * listener objects built with this activity, and each switch has its own check listener.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

public class MessageSettingActivity extends Activity implements View.OnClickListener {

    View receiveMessageLayout,voiceLayout,shockLayout;
    private ToggleButton receiveMessageToggle,voiceToggle,shockToggle;
    /**
     * Raw stored values. A missing key reads as "YES", so with no saved settings all three
     * switches start on.
     */
    String receiveNewMessage,voice,shock;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_message_setting);
        TitleAndBack back = (TitleAndBack)findViewById(R.id.toolbar);
        back.setBackClickListener(new MessageSettingCloseListener(this));
        back.setOnRightClick(new MessageSettingSaveListener(this));
        receiveMessageLayout = findViewById(R.id.logout_layout);
        voiceLayout = findViewById(R.id.error_page);
        shockLayout = findViewById(R.id.refreshview);
        receiveMessageToggle = (ToggleButton)findViewById(R.id.download_list);
        voiceToggle = (ToggleButton)findViewById(R.id.special_car);
        shockToggle = (ToggleButton)findViewById(R.id.use_car_self);
        receiveMessageLayout.setOnClickListener(this);
        voiceLayout.setOnClickListener(this);
        shockLayout.setOnClickListener(this);
        receiveMessageToggle.setOnCheckedChangeListener(new MessageSettingReceiveCheckListener(this));
        voiceToggle.setOnCheckedChangeListener(new MessageSettingVoiceCheckListener(this));
        shockToggle.setOnCheckedChangeListener(new MessageSettingShockCheckListener(this));
        // The check listeners are attached above, so setChecked(true) on a switch that starts
        // unchecked fires its listener during start-up. Any value other than "YES" leaves the
        // switch in its layout default.
        SharedPreferences preferences = getSharedPreferences("MSEEAGE_SETTING_XML_EN", Context.MODE_PRIVATE);
        receiveNewMessage = preferences.getString("RECIVER_NEW_MESSAGE","YES");
        voice = preferences.getString("VOICE","YES");
        shock = preferences.getString("SHOCK","YES");
        if(receiveNewMessage.equals("YES")){
            receiveMessageToggle.setChecked(true);
        }
        if(voice.equals("YES")){
            voiceToggle.setChecked(true);
        }
        if(shock.equals("YES")){
            shockToggle.setChecked(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
        }
    }
}
