package com.ywl5320.wlmedia.enums;

/**
 * Stand-in for WlMedia's WlCodecType (codec type): only the constant this app uses.
 */
public enum WlCodecType {
    CODEC_MEDIACODEC
}
