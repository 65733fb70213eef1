// Stand-in for WlMedia (native media player): a plain class that lets the app's code run; only the members this app calls.
package com.ywl5320.wlmedia.listener;

/**
 * Stand-in for WlMedia's prepared listener: called on the main thread when the source is ready.
 */
public interface WlOnPreparedListener {
    void onPrepared();
}
