/*
 * Lists the states the detail page's player can be in, starting from INIT.
 */
package com.torrato.english.enums;

/**
 * 详情页的播放状态：音频（MUSIC）或视频（VIDEO）在播放还是暂停。
 */
public enum PlayStatus {
    INIT,
    MUSIC_PLAY,
    MUSIC_PAUSE,
    VIDEO_PLAY,
    VIDEO_PAUSE
}
