/*
 * Keeps one lazily created loading dialog per activity. showLoading and hideLoading wrap their
 * work in a Runnable and hand it to runOnMain, which runs it at once on the main thread or posts
 * it to this Handler, which is bound to the main looper. createDialog makes the dialog and its
 * messageView together, and both are reused afterwards.
 */
package foundation;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import foundation.util.DimensUtils;

/**
 * Loading dialog of one activity: a spinner with a message. Calls may come from any thread; they
 * run on the main thread. Showing again only changes the message, and hiding when nothing is
 * shown does nothing.
 */
public class LoadingHandler extends Handler {

    private final Activity activity;
    private Dialog dialog;
    private TextView messageView;

    public LoadingHandler(Activity activity) {
        // Binding to the main looper lets posts from background threads run on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    public void showLoading(final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // A finishing activity gets no dialog, so a late show after finish() does nothing.
                if (activity.isFinishing()) {
                    return;
                }
                if (dialog == null) {
                    createDialog();
                }
                // The text is set on every call, so an already visible dialog shows the new
                // message without being shown again.
                messageView.setText(msg);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    public void hideLoading() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Nothing is dismissed once the activity is destroyed; a dialog that was never
                // created or is already hidden is left alone.
                if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Runs at once on the main thread (so a hide in onDestroy still finds the window), otherwise
     * posts.
     */
    private void runOnMain(Runnable r) {
        // getLooper() is the main looper, so this holds only on the main thread.
        if (Looper.myLooper() == getLooper()) {
            r.run();
        } else {
            post(r);
        }
    }

    private void createDialog() {
        // 16dp base padding; at density 2 this is 32px, giving 64px sides, 32px top and bottom and
        // a 16px corner radius.
        int pad = DimensUtils.dipToPx(activity, 16);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        panel.setBackground(bg);
        panel.addView(new ProgressBar(activity));
        messageView = new TextView(activity);
        messageView.setTextColor(Color.WHITE);
        messageView.setPadding(0, pad / 2, 0, 0);
        panel.addView(messageView);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        // Touches outside do not close it; the back key keeps the dialog's default behaviour.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded dark panel visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
