// Stand-in for WlMedia (native media player): a plain class that lets the app's code run; only the members this app calls.
package com.ywl5320.wlmedia.listener;

/**
 * Stand-in for WlMedia's WlOnTimeInfoListener: current and total time in seconds.
 */
public interface WlOnTimeInfoListener {
    void onTimeInfo(double currentTime, double totalTime);
}
