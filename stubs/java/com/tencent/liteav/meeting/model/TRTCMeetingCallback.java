package com.tencent.liteav.meeting.model;

/**
 * Stand-in for the video-call module's TRTCMeetingCallback: only the nested ActionCallback.
 */
public interface TRTCMeetingCallback {
    interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
