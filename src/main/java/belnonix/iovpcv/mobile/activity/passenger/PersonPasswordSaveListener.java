/*
 * Checks the password change form before submitting. It reads the old, new and confirm entries
 * into the activity's fields, then runs the checks in a fixed order. A toast is shown for the
 * first failure only, and updatePassword is called when every check passes.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.widget.Toast;

import belnonix.iovpcv.mobile.widget.ConfirmClickListener;

class PersonPasswordSaveListener implements ConfirmClickListener{

	final PersonPasswordActivity activity;

	PersonPasswordSaveListener(final PersonPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {

		
    	// The old password is kept untrimmed, while the new and confirm entries are trimmed; the
    	// comparisons below use these exact strings.
    	activity.oldPassword = activity.oldPasswordEdit.getText().toString();
    	activity.newPassword = activity.newPasswordEdit.getText().toString().trim();
    	activity.confirmPassword = activity.confirmPasswordEdit.getText().toString().trim();
        if(activity.oldPassword.equals("")){
        	Toast.makeText(activity, "请输入原密码！",Toast.LENGTH_SHORT).show();
        }else if(activity.newPassword.equals("")){
        	Toast.makeText(activity, "请输入新密码！",Toast.LENGTH_SHORT).show();
        }else if(activity.confirmPassword.equals("")){
        	Toast.makeText(activity, "请再次输入新密码！",Toast.LENGTH_SHORT).show();
        }else if(activity.newPassword.length() < 6){
			Toast.makeText(activity, "密码长度不能小于6位！", Toast.LENGTH_SHORT).show();
		}else if(!activity.confirmPassword.equals(activity.newPassword)){
        	Toast.makeText(activity, "两次输入的密码不同，请重新输入！",Toast.LENGTH_SHORT).show();
        }else if(activity.oldPassword.equals(activity.newPassword)){
        	Toast.makeText(activity, "新密码与原密码不能相同！",Toast.LENGTH_SHORT).show();
        }else{
        	// Reached only when all six checks above pass.
        	activity.updatePassword();
        }
		
	}
	
}
