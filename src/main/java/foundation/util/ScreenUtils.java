/*
 * Reads the screen width from context metrics and converts dp with the system metrics.
 */
package foundation.util;

import android.content.Context;

/**
 * Screen size and dp conversion.
 */
public class ScreenUtils {

    /**
     * Width in px in the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(float dp) {
        // Delegates to DpUtil, which uses the system display metrics rather than a context's.
        return DpUtil.dip2px(dp);
    }
}
