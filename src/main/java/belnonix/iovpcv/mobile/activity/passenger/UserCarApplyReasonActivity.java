/*
 * Collects a free-text reason for a car request and hands it back to the activity that started
 * this one. A ReasonTextWatcher built over this activity is attached to the input. The submit
 * button acts only while canSubmit is true and the text is non-empty. It then returns the text
 * under the REASON extra with RESULT_OK and finishes.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

public class UserCarApplyReasonActivity extends Activity implements OnClickListener {

	EditText reasonInput;

	Button submitButton;

	/**
	 * Starts false, so submit taps are ignored until another class in this package sets it to
	 * true.
	 */
	boolean canSubmit = false;

	/********************************************************************************************
	 * Initialize
	 *******************************************************************************************/
	private TextWatcher textWatcher = new ReasonTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_reason);
		TitleAndBack tb = (TitleAndBack) findViewById(R.id.titleandback);
		// The back control is wired to ReasonBackListener, built over this activity.
		tb.setBackClickListener(new ReasonBackListener(this));
		submitButton = (Button) findViewById(R.id.button_submit_fill);
		reasonInput = (EditText) findViewById(R.id.edittext_car_user_reason);
		reasonInput.addTextChangedListener(textWatcher);
		submitButton.setOnClickListener(this);
		// The button starts with the inactive background, which matches canSubmit starting false.
		submitButton.setBackgroundResource(R.drawable.bg_unreal_button);
	}

	/********************************************************************************************
	 * Items Click
	 *******************************************************************************************/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_submit_fill:
			// When canSubmit is false, a tap gives no feedback at all.
			if (canSubmit) {
				String reasonStr = reasonInput.getText().toString();
				// The text is not trimmed here, so a reason made only of spaces is accepted.
				if (reasonStr.length() > 0) {
					Intent reason = new Intent();
					reason.putExtra("REASON", reasonStr);
					// The caller receives the text under the REASON key; leaving by back does not
					// set RESULT_OK here.
					setResult(Activity.RESULT_OK, reason);
					finish();
				} else {
					Toast.makeText(this, "请输入文字内容", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}
}
