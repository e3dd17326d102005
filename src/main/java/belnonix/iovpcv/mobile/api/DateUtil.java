/*
 * Reads the server's and the app's time texts and turns them into display texts, countdowns and
 * durations. Every text is read by parseDate. A text that fails to parse comes back unchanged from
 * the reformatting helpers, gives false from the checks and throws from the countdown helpers.
 * Each call makes its own SimpleDateFormat, so no formatter is shared between threads.
 */
package belnonix.iovpcv.mobile.api;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date texts. The server sends times as "yyyy-MM-dd HH:mm:ss" and the app sends them as
 * "yyyy-MM-dd HH:mm"; both read the same here, the seconds being ignored. A text that does not
 * read as a time is shown as it came.
 */
public class DateUtil {

	private static final String MINUTE = "yyyy-MM-dd HH:mm";
	/**
	 * One hour in milliseconds: 3,600,000.
	 */
	private static final long HOUR = 60 * 60 * 1000;

	private static String reformat(String time, String pattern) {
		try {
			return new SimpleDateFormat(pattern).format(parseDate(time));
		} catch (ParseException e) {
			return time;
		}
	}

	/**
	 * Reads a "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss" text.
	 */
	public static Date parseDate(String time) throws ParseException {
		// parse(String) stops where the pattern ends, so trailing seconds do not cause an error.
		return new SimpleDateFormat(MINUTE).parse(time);
	}

	/**
	 * Milliseconds as "yyyy-MM-dd".
	 */
	public static String formatDate(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}

	public static String formatDateMinute(Date date) {
		return new SimpleDateFormat(MINUTE).format(date);
	}

	public static String formatMonthDay(Date date) {
		return new SimpleDateFormat("MM月dd日").format(date);
	}

	/**
	 * A server time as "yyyy-MM-dd HH:mm".
	 */
	public static String formatTimestamp(String time) {
		return reformat(time, MINUTE);
	}

	public static String formatShortTime(String time) {
		return reformat(time, "MM-dd HH:mm");
	}

	public static String toMonthDayTime(String time) {
		return reformat(time, "MM月dd日 HH:mm");
	}

	public static String toSlashMonthDayTime(String time) {
		return reformat(time, "MM/dd HH:mm");
	}

	public static String toHourMinute(String time) {
		return reformat(time, "HH:mm");
	}

	/**
	 * A length of time as "2小时5分钟", or "5分钟" under an hour.
	 */
	public static String formatDuration(long millis) {
		// Only whole minutes count. 7,530,000 ms is 125 minutes, which gives 2 hours and 5
		// minutes.
		long minutes = millis / 60000;
		if (minutes >= 60) {
			return minutes / 60 + "小时" + minutes % 60 + "分钟";
		}
		return minutes + "分钟";
	}

	/**
	 * The time a running task has taken since it started.
	 */
	public static String formatTaskDuration(String startTime) throws ParseException {
		return "已执行" + formatDuration(System.currentTimeMillis() - parseDate(startTime).getTime());
	}

	/**
	 * The time left until a task's planned start, or how late it is.
	 */
	public static String formatCountdown(String startTime) throws ParseException {
		long left = parseDate(startTime).getTime() - System.currentTimeMillis();
		// A past start gives a negative difference, which is negated so the duration text stays
		// positive.
		if (left < 0) {
			return "已超过出发时间" + formatDuration(-left);
		}
		return "距出发还有" + formatDuration(left);
	}

	/**
	 * True when the time is more than two hours ahead; a task may be started only within two
	 * hours of its planned start.
	 */
	public static boolean isTwoHoursLater(String startTime) {
		try {
			// The time must be strictly more than 7,200,000 ms ahead; exactly two hours gives
			// false, and so does an unreadable time.
			return parseDate(startTime).getTime() - System.currentTimeMillis() > 2 * HOUR;
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * True when a "yyyy-MM-dd" day (a trailing space is allowed) is today or earlier.
	 */
	public static boolean isBeforeToday(String day) {
		try {
			// The day parses to its midnight, which is never after the present moment on that same
			// day, so today counts. A null day throws, because only ParseException is caught.
			Date date = new SimpleDateFormat("yyyy-MM-dd").parse(day.trim());
			return !date.after(new Date());
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * Moves the calendar back one day and returns its new date.
	 */
	public static Date previousDay(Calendar calendar) {
		// Calendar.add rolls over the month and year as needed, and it changes the caller's
		// calendar.
		calendar.add(Calendar.DATE, -1);
		return calendar.getTime();
	}

	/**
	 * Moves the calendar forward one day and returns its new date.
	 */
	public static Date nextDay(Calendar calendar) {
		calendar.add(Calendar.DATE, 1);
		return calendar.getTime();
	}
}
