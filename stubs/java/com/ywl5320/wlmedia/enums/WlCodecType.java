// Stand-in for WlMedia (native media player): a plain class that lets the app's code run; only the members this app calls.
package com.ywl5320.wlmedia.enums;

/**
 * Stand-in for WlMedia's WlCodecType (codec type): only the constant this app uses.
 */
public enum WlCodecType {
    CODEC_MEDIACODEC
}
