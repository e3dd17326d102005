/*
 * Holds the display state of one menu entry: a title, an integer type, three integer flags that
 * start at 0 and a new-message string, all read and written through plain accessors with no
 * checks.
 */
package belnonix.iovpcv.mobile.bean;

public class AdminMessageMenuItem {

	private String titel;
	/**
	 * Not given an initializer, so it is 0 until setType is called.
	 */
	private int type;
	/**
	 * These three initializers set 0, the same value an int field gets by default; any other value
	 * comes only from the setters.
	 */
	private int redpoint = 0;
	private int seleectflag = 0;
	private int switchselect=0;
	/**
	 * Null until setNewMessage is called.
	 */
	private String newMessage;
	public String getNewMessage() {
		return newMessage;
	}
	public int getRedpoint() {
		return redpoint;
	}
	public int getSeleectflag() {
		return seleectflag;
	}
	public int getSwitchselect() {
		return switchselect;
	}
	public String getTitel() {
		return titel;
	}
	public int getType() {
		return type;
	}
	public void setNewMessage(String newMessage) {
		this.newMessage = newMessage;
	}
	public void setRedpoint(int redpoint) {
		this.redpoint = redpoint;
	}
	public void setSeleectflag(int seleectflag) {
		this.seleectflag = seleectflag;
	}
	public void setSwitchselect(int switchselect) {
		this.switchselect = switchselect;
	}
	public void setTitel(String titel) {
		this.titel = titel;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	
}
