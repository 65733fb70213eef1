/*
 * dp-to-px conversion that rounds to the nearest pixel.
 */
package foundation.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp to px with the system display metrics, so no Context is needed.
 */
public class DpUtil {

    public static int dip2px(float dp) {
        return toPx(Resources.getSystem().getDisplayMetrics(), dp);
    }

    static int toPx(DisplayMetrics metrics, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5 +
        // 0.5 = 28px.
        return (int) (dp * metrics.density + 0.5f);
    }
}
