/*
 * Pads a one-digit value with a leading zero for date and time texts.
 */
package belnonix.iovpcv.mobile.api;

/**
 * Number texts for dates.
 */
public class NumberFormatter {

	/**
	 * 3 gives "03", 12 gives "12".
	 */
	public static String padTwoDigits(int number) {
		return number < 10 ? "0" + number : String.valueOf(number);
	}
}
