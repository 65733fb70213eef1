// Stand-in for the TRTC video-call meeting module (a device and server host): a plain class that lets the app's code run; only the members this app calls.
package com.tencent.liteav.meeting.model;

/**
 * Stand-in for the video-call module's TRTCMeetingCallback: only the nested ActionCallback.
 */
public interface TRTCMeetingCallback {
    interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
