// Stand-in for WlMedia (native media player): a plain class that lets the app's code run; only the members this app calls.
package com.ywl5320.wlmedia.enums;

/**
 * Stand-in for WlMedia's WlMute (mute/channel setting): only the constant this app uses.
 */
public enum WlMute {
    MUTE_CENTER
}
