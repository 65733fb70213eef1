/*
 * Makes the status bar transparent through ImmersiveStatusBarCompat and keeps the icon colour it
 * finds on the decor view.
 */
package foundation.status;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Status-bar helpers for screens that draw their own header under the status bar.
 */
public class StatusBarUtil {

    /**
     * Transparent status bar; the layout starts at the top of the screen. The icon colour is kept.
     */
    public static void setTranslucentStatus(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Reads whether dark icons are on right now and passes that back, so the call changes the
        // colour and the layout but leaves the icons alone.
        boolean dark = (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
        ImmersiveStatusBarCompat.setStatusBarColor(activity.getWindow(), true, Color.TRANSPARENT, dark);
    }
}
