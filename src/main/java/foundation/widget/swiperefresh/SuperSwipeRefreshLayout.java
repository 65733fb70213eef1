/*
 * setOnRefreshListener installs an adapter on the support layout's own listener. Each refresh then
 * reports the value the direction field holds at that moment. Direction has only TOP, so the
 * reported value is always TOP.
 */
package foundation.widget.swiperefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout whose listener is told the direction of the pull. Only the pull from the
 * top exists, which is the support SwipeRefreshLayout's own gesture.
 */
public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {

    public enum Direction {
        TOP
    }

    public interface OnRefreshListener {
        void onRefresh(Direction direction);
    }

    /**
     * Read when a refresh fires rather than when the listener is set, so setDirection takes effect
     * on the next pull.
     */
    private Direction direction = Direction.TOP;

    public SuperSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        // A null listener clears the support listener instead of wrapping null.
        super.setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(direction);
            }
        });
    }
}
