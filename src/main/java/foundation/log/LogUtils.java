/*
 * Static logging helpers that turn every message into text with String.valueOf before handing it
 * to android.util.Log.
 */
package foundation.log;

import android.util.Log;

/**
 * Wrapper over android.util.Log. Messages without a tag are logged under TAG.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null" instead of throwing.
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
