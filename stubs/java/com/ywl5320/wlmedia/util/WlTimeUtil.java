// Stand-in for WlMedia (native media player): a plain class that lets the app's code run; only the members this app calls.
package com.ywl5320.wlmedia.util;

import java.util.Locale;

/**
 * Stand-in for WlMedia's WlTimeUtil: only secdsToDateFormat.
 */
public class WlTimeUtil {
    // 秒数转成 mm:ss，一小时及以上为 HH:mm:ss
    public static String secdsToDateFormat(int secds) {
        int s = Math.max(secds, 0);
        if (s >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
