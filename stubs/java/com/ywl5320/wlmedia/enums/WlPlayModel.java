package com.ywl5320.wlmedia.enums;

/**
 * Stand-in for WlMedia's WlPlayModel (play mode): only the constant this app uses.
 */
public enum WlPlayModel {
    PLAYMODEL_AUDIO_VIDEO
}
