/*
 * Checks the profile form on the info screen before saving. It copies the phone and the trimmed
 * name into the activity's fields, then tests them and the gender choice in order. It shows a
 * toast for the first check that fails, or calls updateInfo when all of them pass.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.widget.Toast;

import belnonix.iovpcv.mobile.widget.ConfirmClickListener;

class PersonInfoSaveListener implements ConfirmClickListener{

	final PersonInfoActivity activity;

	PersonInfoSaveListener(final PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {

    	// The phone is stored untrimmed, so a phone of only spaces passes the empty check below,
    	// while a name of only spaces does not.
    	activity.phone = activity.phoneEdit.getText().toString();
    	activity.realName = activity.nameEdit.getText().toString().trim();
        if(activity.realName.equals("")){
        	Toast.makeText(activity, "请输入姓名！",Toast.LENGTH_SHORT).show();
        }else if(activity.phone.equals("")){
        	Toast.makeText(activity, "请输入电话！",Toast.LENGTH_SHORT).show();
        }else if(activity.gender == 2){
        	Toast.makeText(activity, "请选择性别！",Toast.LENGTH_SHORT).show();
        }else{
        	activity.updateInfo();
		}
		
	}
	
}
