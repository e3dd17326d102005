/*
 * Watches the destination box on every change and caps it at 20 characters. Any non-empty text
 * within the cap is sent to the Baidu map suggestion search as a keyword for a fixed city.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Toast;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

class DestinationTextWatcher implements TextWatcher {

	final UserCarApplyDestinationActivity activity;
	
	DestinationTextWatcher(UserCarApplyDestinationActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Editable editable = activity.addressEdit.getText();
		int len = editable.length();
		// Clearing the box sends no request.
		if (s.length() > 0) {
			// The length comes from the edit box, not from s. Over 20, a toast warns, the text is
			// cut to its first 20 characters, and the cursor stays where it was unless that is
			// past the new end. Example: 22 characters with the cursor at 22 become 20 with the
			// cursor at 20.
			if(len > 20)  
			{  
			    Toast.makeText(activity, "输入地点不能超过20字", Toast.LENGTH_SHORT).show();  
			
			    int selEndIndex = Selection.getSelectionEnd(editable);  
			    String str = editable.toString();  
			    //截取新字符串   
			    String newStr = str.substring(0,20);  
			    activity.addressEdit.setText(newStr);  
			    editable = activity.addressEdit.getText();  
			    
			    //新字符串的长度   
			    int newLen = editable.length();  
			    //旧光标位置超过字符串长度   
			    if(selEndIndex > newLen)   
			    {   
			        selEndIndex = editable.length();   
			    }  
			    //设置新光标所在的位置   
			    Selection.setSelection(editable, selEndIndex);  
			    // The setText above already asked for the 20-character text.
			    return;
			}
			// Each change sends a new request with the whole current text as the keyword, not just
			// the typed part.
			activity.suggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(s.toString()).city("重庆"));
		}
		
	}

}
