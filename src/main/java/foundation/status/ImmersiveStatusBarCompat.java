/*
 * Colours the status bar on API 21 and later and sets two kinds of decor flags. The first kind
 * decides whether content is laid out under the bar. The second, on API 23 and later, decides
 * whether the icons are dark. Each call changes only those bits and keeps every other visibility
 * flag.
 */
package foundation.status;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar and chooses dark or light icons.
 */
public class ImmersiveStatusBarCompat {

    /**
     * @param layoutUnder true lets the content start under the status bar; a fully transparent
     *                    colour does the same
     * @param hasDark     dark status-bar icons (Android 6 and later)
     */
    public static void setStatusBarColor(Window window, boolean layoutUnder, @ColorInt int color, boolean hasDark) {
        // Status-bar colouring needs API 21, so older devices and a null window are left as they
        // are.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // setStatusBarColor has no effect while the translucent-status flag is set or the
        // draws-system-bar-backgrounds flag is missing, so the flags are fixed before the colour
        // is applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);

        View decor = window.getDecorView();
        // Starts from the current flags so that unrelated bits, such as navigation or fullscreen
        // flags, survive.
        int flags = decor.getSystemUiVisibility();
        // Color.TRANSPARENT has alpha 0, so even with layoutUnder false the content is drawn under
        // the bar.
        if (layoutUnder || Color.alpha(color) == 0) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // The light-status-bar flag exists only from API 23, so on earlier versions hasDark is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasDark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
    }
}
