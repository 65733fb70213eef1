package com.ywl5320.wlmedia.listener;

/**
 * Stand-in for WlMedia's WlOnTimeInfoListener: current and total time in seconds.
 */
public interface WlOnTimeInfoListener {
    void onTimeInfo(double currentTime, double totalTime);
}
