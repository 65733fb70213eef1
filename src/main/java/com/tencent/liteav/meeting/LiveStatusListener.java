/*
 * Callback that reports a switch into or out of the live state.
 */
package com.tencent.liteav.meeting;

public interface LiveStatusListener {
    /**
     * 是否直播状态切换
     */
    void updateLiveStatus(boolean isLive);
}
