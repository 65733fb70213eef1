/*
 * Turns Unix times in seconds into display strings. Each method multiplies by 1000 for
 * java.util.Date, and relative times fall back to a full date after 30 days.
 */
package foundation.date;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats server times, which are Unix times in seconds.
 */
public class DateUtils {

    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * "MM-dd HH:mm" in the device time zone.
     */
    public static String getTime(long seconds) {
        // A new formatter is made per call, so no formatter instance is shared between threads.
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(seconds * 1000L));
    }

    /**
     * Time relative to now: 刚刚, x分钟前, x小时前, x天前 (under 30 days), then "yyyy-MM-dd".
     */
    public static String convert_before(long seconds) {
        // Integer seconds, truncated by division. Example: 3700 s ago is at least HOUR, so 3700 /
        // 3600 = 1 gives "1小时前". A future time gives a negative diff and "刚刚".
        long diff = System.currentTimeMillis() / 1000L - seconds;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000L));
    }

    /**
     * Reply times are shown like comment times.
     */
    public static String getCommentTime(long seconds) {
        return convert_before(seconds);
    }
}
