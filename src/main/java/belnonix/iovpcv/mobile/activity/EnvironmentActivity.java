/*
 * Lets the user pick the server base address from four presets or enter a custom one. onCreate
 * compares ApiConfig.baseUrl with each preset, checks the matching radio and labels the address as
 * current or custom; only then does it attach ServerSwitchListener. Saving a custom address
 * unchecks every preset, writes the static ApiConfig.baseUrl, updates the label and persists the
 * value with CommonUtil.saveServerAddress. Because baseUrl is static, later requests built from
 * ApiConfig use the new address.
 */
package belnonix.iovpcv.mobile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.ApiConfig;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

/**
 * 服务器地址设置页面。
 * <p>
 * 提供四个预设地址的切换以及自定义地址输入，
 * 保存自定义地址时更新{@link ApiConfig#baseUrl}。
 */
public class EnvironmentActivity extends Activity implements View.OnClickListener {
    private RadioGroup domainGroup;
    private RadioButton radioPresetOne;
    private RadioButton radioPresetTwo;
    private RadioButton radioPresetThree;
    private RadioButton radioPresetFour;
    private EditText customDomainInput;
    TextView currentDomainText;
    ImageButton clearButton;

    /**
     * Focuses the custom field and attaches EnvironmentCustomInputWatcher, which receives each
     * edit to the field.
     */
    private void setupCustomInput() {
        customDomainInput.setHint("请输入自定义地址");
        customDomainInput.requestFocus();

        customDomainInput.addTextChangedListener(new EnvironmentCustomInputWatcher(this));
    }

    /**
     * Only the field is emptied. ApiConfig.baseUrl and the saved address stay as they are.
     */
    private void clearInput() {
        customDomainInput.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_clear:
                clearInput();
                break;
            case R.id.button_save:
                // The value is trimmed before use, so input made only of spaces counts as empty
                // and is rejected.
                String customUrl = customDomainInput.getText().toString().trim();
                if (TextUtils.isEmpty(customUrl)) {
                    Toast.makeText(this, "请输入自定义地址", Toast.LENGTH_SHORT).show();
                } else {
                    // All four presets are unchecked, because the custom address replaces any
                    // preset selection.
                    radioPresetOne.setChecked(false);
                    radioPresetTwo.setChecked(false);
                    radioPresetThree.setChecked(false);
                    radioPresetFour.setChecked(false);

                    // The static field is written first, so the label and the saved copy both read
                    // the new value.
                    ApiConfig.baseUrl = customUrl;
                    currentDomainText.setText("自设域名：" + ApiConfig.baseUrl);
                    // Persisted after the in-memory change, so the address also applies on later
                    // launches.
                    CommonUtil.saveServerAddress(this, ApiConfig.baseUrl);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_environment);

        ((TitleAndBack) findViewById(R.id.web_TitleAndBack)).setBackClickListener(new EnvironmentFinishListener(this));


        domainGroup = findViewById(R.id.domain_switch_group);
        radioPresetOne = findViewById(R.id.radio_preset1);
        radioPresetTwo = findViewById(R.id.radio_preset2);
        radioPresetThree = findViewById(R.id.radio_preset3);
        radioPresetFour = findViewById(R.id.radio_preset4);
        currentDomainText = findViewById(R.id.current_domain_text);
        customDomainInput = findViewById(R.id.custom_domain_input);
        clearButton = findViewById(R.id.button_clear);

        // 根据当前 baseUrl 匹配预设项，匹配不上则显示为自设域名
        if (ApiConfig.baseUrl.equals("http://203.0.113.10:8081/iov_inter")) {
            // equals compares exactly. A saved address that differs from a preset only by a
            // trailing slash checks no radio and falls to the custom label.
            radioPresetOne.setChecked(true);
            currentDomainText.setText("当前域名：" + ApiConfig.baseUrl);
        } else if (ApiConfig.baseUrl.equals("http://203.0.113.11:8081/iov_inter")) {
            radioPresetTwo.setChecked(true);
            currentDomainText.setText("当前域名：" + ApiConfig.baseUrl);
        } else if (ApiConfig.baseUrl.equals("http://203.0.113.12/iov_inter")) {
            radioPresetThree.setChecked(true);
            currentDomainText.setText("当前域名：" + ApiConfig.baseUrl);
        } else if (ApiConfig.baseUrl.equals("http://api.example/iov_inter")) {
            radioPresetFour.setChecked(true);
            currentDomainText.setText("当前域名：" + ApiConfig.baseUrl);
        } else {
            // 当前地址不匹配任何预设，视为用户自设域名地址
            currentDomainText.setText("自设域名：" + ApiConfig.baseUrl);
        }

        // The listener is attached after the initial radio is checked, so restoring the selection
        // does not fire a server switch.
        domainGroup.setOnCheckedChangeListener(new ServerSwitchListener(this));
        setupCustomInput();

        // The clear and save buttons both go to onClick, which tells them apart by view id.
        clearButton.setOnClickListener(this);
        findViewById(R.id.button_save).setOnClickListener(this);
    }
}
