/*
 * Login reply envelope: a code, a message and the logged-in User as data.
 */
package belnonix.iovpcv.mobile.bean;

/**
 * Login reply; data is the logged-in user.
 */
public class LoginResult {

	private String code;
	private String message;
	private User data;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public User getData() {
		return data;
	}
}
