/*
 * Reads the display metrics from the context's resources and leaves the rounding to DpUtil.toPx.
 */
package foundation.util;

import android.content.Context;

/**
 * dp to px with the metrics of the given context.
 */
public class DimensUtils {

    public static int dipToPx(Context context, float dp) {
        return DpUtil.toPx(context.getResources().getDisplayMetrics(), dp);
    }
}
