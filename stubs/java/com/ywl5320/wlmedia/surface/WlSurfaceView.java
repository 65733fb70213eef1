// Stand-in for WlMedia (native media player): a plain class that lets the app's code run; only the members this app calls.
package com.ywl5320.wlmedia.surface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.listener.WlOnVideoViewListener;

/**
 * Stand-in for WlMedia's WlSurfaceView: a plain View that draws nothing. initSuccess is called when
 * the view is attached to a window (the moment its surface would be ready). No gestures are
 * recognised, so the click and move callbacks are not called.
 */
public class WlSurfaceView extends View {
    private WlOnVideoViewListener mOnVideoViewListener;

    public WlSurfaceView(Context context) {
        super(context);
    }

    public WlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 不画画面，无需保存
    public void setWlMedia(WlMedia wlMedia) {
    }

    public void setOnVideoViewListener(WlOnVideoViewListener listener) {
        mOnVideoViewListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mOnVideoViewListener != null) {
            mOnVideoViewListener.initSuccess();
        }
    }
}
