/*
 * Every public method leads into show(), differing only in gravity and the custom flag. show()
 * first moves to the main thread if needed. It then looks up a Context through getContext() and
 * builds either a plain toast or one with a custom TextView. The context is cached in a static
 * field, so toasts still appear at moments when AppManager reports no current activity.
 */
package foundation.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import app.AppManager;
import foundation.util.DimensUtils;

/**
 * Toasts without a Context argument. The application context is taken from the open activity
 * (app.AppManager); a toast asked for before any activity was open is dropped.
 */
public class ToastUtil {

    /**
     * Holds the application context, not the activity, so keeping it in a static field does not
     * keep a finished screen alive.
     */
    private static Context appContext;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Short toast in the middle of the screen.
     */
    public static void showToast(final String msg) {
        show(msg, Gravity.CENTER, false);
    }

    /**
     * Short toast at the default position near the bottom.
     */
    public static void showToastbottom(final String msg) {
        // Gravity 0 tells show() to keep the system's default placement instead of calling
        // setGravity.
        show(msg, 0, false);
    }

    /**
     * Toast for a finished action: centred, on a rounded dark panel.
     */
    public static void showCustomToast(final String msg) {
        show(msg, Gravity.CENTER, true);
    }

    private static void show(final String msg, final int gravity, final boolean custom) {
        // A toast must be created on a looper thread, so calls from any other thread post the same
        // call again to the main looper and return.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg, gravity, custom);
                }
            });
            return;
        }
        Context context = getContext();
        // A null message is dropped silently rather than being passed to makeText.
        if (context == null || msg == null) {
            return;
        }
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        if (custom) {
            TextView tv = new TextView(context);
            // The padding is 16dp at the sides and 8dp at the top and bottom, and the corner
            // radius reuses the 8dp value. For example, at density 1.5 this gives 24px and 12px.
            int pad = DimensUtils.dipToPx(context, 16);
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(15);
            tv.setText(msg);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(pad / 2f);
            tv.setBackground(bg);
            // setView replaces the layout that makeText built, which is why the text is set on tv
            // itself above.
            toast.setView(tv);
        }
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    /**
     * Application context of the current activity; the last one found when none is open.
     */
    private static Context getContext() {
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity != null) {
            // Refreshed on every call so the cached context follows the latest activity.
            appContext = activity.getApplicationContext();
        }
        return appContext;
    }
}
