// Stand-in for WlMedia (native media player): a plain class that lets the app's code run; only the members this app calls.
package com.ywl5320.wlmedia.enums;

/**
 * Stand-in for WlMedia's WlPlayModel (play mode): only the constant this app uses.
 */
public enum WlPlayModel {
    PLAYMODEL_AUDIO_VIDEO
}
