/*
 * The layout is inflated once in the constructor, while the Dialog is built on the first
 * showBottomView call and reused after that. Anything applied when the dialog is created, such as
 * setAnimation, must therefore come before the first show. getView returns the inflated content so
 * callers can find and wire its child views.
 */
package foundation.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sheet that slides up from the bottom of the screen: a Dialog with the given theme showing the
 * given layout across the full width.
 */
public class BottomView {

    private final Context context;
    private final int theme;
    private final View convertView;
    private Dialog dialog;
    private int animation;

    public BottomView(Context context, int theme, int layoutId) {
        this.context = context;
        this.theme = theme;
        this.convertView = View.inflate(context, layoutId, null);
    }

    /**
     * Window animation style used when the sheet opens and closes.
     */
    public void setAnimation(int animation) {
        this.animation = animation;
    }

    /**
     * @param canceledOnTouchOutside a touch outside the sheet closes it
     */
    public void showBottomView(boolean canceledOnTouchOutside) {
        // Built only once; later calls only update cancel-on-touch-outside and show the same
        // dialog again.
        if (dialog == null) {
            dialog = new Dialog(context, theme);
            // The no-title feature must be requested before setContentView, or Dialog throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(convertView);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Full width at the bottom edge, while the height stays as the layout and the
                // theme give it.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.BOTTOM;
                window.setAttributes(params);
                // 0 means no animation was set, which leaves the theme's animation in place.
                if (animation != 0) {
                    window.setWindowAnimations(animation);
                }
            }
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public View getView() {
        return convertView;
    }

    public void dismissBottomView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
