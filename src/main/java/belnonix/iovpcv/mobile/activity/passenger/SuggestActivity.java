/*
 * Shows a feedback form with a text box and a send button, and raises the soft keyboard when it
 * opens. Text edits go to a SuggestTextWatcher built with this activity. A tap on send works only
 * once ready is true: it hides the keyboard, copies the text into content and, if that text is not
 * empty, posts it with SuggestSubmitCallback handling the reply.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class SuggestActivity extends Activity implements View.OnClickListener {

    Button sendButton;
    EditText contentInput;
    InputMethodManager inputMethodManager;
    private String content;
    /**
     * Gates the send button. It starts false and this class never sets it, so only code outside
     * the class can enable sending.
     */
    boolean ready = false;
    /**
     * Created during field initialisation, before onCreate runs, so at that point it holds the
     * activity but none of its views exist yet.
     */
    private TextWatcher textWatcher = new SuggestTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);

        TitleAndBack tb = (TitleAndBack) findViewById(R.id.tb_title);
        tb.setBackClickListener(new SuggestBackListener(this));

        sendButton = (Button) findViewById(R.id.btn_send);
        contentInput = (EditText) findViewById(R.id.et_suggest_content);
        contentInput.addTextChangedListener(textWatcher);
        sendButton.setOnClickListener(this);
        sendButton.setBackgroundResource(R.drawable.button_style);
        //显示键盘
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which onClick does
        // before sending.
        inputMethodManager.showSoftInput(contentInput, InputMethodManager.SHOW_FORCED);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // While not ready a tap falls through to break, so nothing is sent and no toast
                // appears.
                if (!ready) {
                    break;
                }
//                隐藏软键盘
                inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
                // Stored in a field because submitFeedback reads it from there instead of taking a
                // parameter.
                content = contentInput.getText().toString();

                if (content != null && content.length() > 0) {
                    submitFeedback();
                } else {
                    Toast.makeText(this, "请输入您的意见！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }

    private void submitFeedback() {
        RequestParams params = CommonUtil.buildRequestParams(this, "/individual/insertfeback");
        params.addBodyParameter("content", content);
        // The post is asynchronous, so this returns before the server answers and
        // SuggestSubmitCallback handles both success and failure.
        x.http().post(params, new SuggestSubmitCallback(this));
    }

}
