// Stand-in for WlMedia (native media player): a plain class that lets the app's code run; only the members this app calls.
package com.ywl5320.wlmedia.listener;

/**
 * Stand-in for WlMedia's WlOnVideoViewListener: the callbacks this app implements.
 */
public interface WlOnVideoViewListener {
    void initSuccess();

    void onSingleClick();

    void onDoubleClick();

    void moveLeft(double value, int y);

    void moveRight(double value, int y);

    void moveX(double value, int y);
}
