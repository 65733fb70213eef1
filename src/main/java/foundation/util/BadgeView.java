/*
 * A TextView that changes the view tree when it is constructed. It takes the target out of its
 * parent and puts a FrameLayout in its place, holding the target and then the badge. The
 * FrameLayout reuses the target's index and layout params, so sibling views do not move. The
 * position is applied through FrameLayout layout params with a gravity. The colour is applied
 * through one GradientDrawable kept as a field.
 */
package foundation.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small count badge drawn over a corner of a target view. The target is moved into a FrameLayout
 * that takes its place in the parent, and the badge sits on top of it. Hidden until show().
 */
public class BadgeView extends TextView {

    /**
     * Kept as a field so that setBadgeBackgroundColor can change the colour while keeping the 8dp
     * corner radius set in the constructor.
     */
    private final GradientDrawable background = new GradientDrawable();

    public BadgeView(Context context, View target) {
        super(context);
        int padH = DimensUtils.dipToPx(context, 4);
        setPadding(padH, 0, padH, 0);
        setGravity(Gravity.CENTER);
        background.setCornerRadius(DimensUtils.dipToPx(context, 8));
        setBackground(background);
        setVisibility(View.GONE);
        // FrameLayout params are set before the badge is added to the container, so addView(this)
        // below uses the top-right placement.
        setBadgePosition(2);
        // Without a ViewGroup parent the badge is built but is not attached anywhere.
        if (target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            // The index and params are read before removeView, so the container can take the
            // target's exact slot and size rules.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(context);
            // Inside the container the target gets wrap-content params, and its original params go
            // to the container instead.
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Added after the target so that it is drawn on top of it.
            container.addView(this);
            parent.addView(container, index, params);
        }
    }

    /**
     * 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre.
     */
    public void setBadgePosition(int position) {
        int gravity;
        switch (position) {
            case 1:
                gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case 3:
                gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case 4:
                gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            case 5:
                gravity = Gravity.CENTER;
                break;
            // Any value other than 1, 3, 4 or 5, including 2, falls back to top right.
            default:
                gravity = Gravity.TOP | Gravity.RIGHT;
                break;
        }
        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        setBackground(background);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
