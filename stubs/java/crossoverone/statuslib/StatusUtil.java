// Stand-in for StatusLib (crossoverone.statuslib): only the members this app calls.
package crossoverone.statuslib;

import android.content.Context;

public final class StatusUtil {

    private StatusUtil() {
    }

    /** The system's status_bar_height dimension in pixels (0 if there is none). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
