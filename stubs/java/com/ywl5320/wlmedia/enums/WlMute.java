package com.ywl5320.wlmedia.enums;

/**
 * Stand-in for WlMedia's WlMute (mute/channel setting): only the constant this app uses.
 */
public enum WlMute {
    MUTE_CENTER
}
