// Stand-in for the TRTC video-call meeting module (a device and server host): a plain class that lets the app's code run; only the members this app calls.
package com.tencent.liteav.meeting.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the video-call module's TRTCMeeting: only sharedInstance and login. There is no
 * call service: login answers code 0 on the main thread.
 */
public class TRTCMeeting {
    private static TRTCMeeting sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized TRTCMeeting sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCMeeting();
        }
        return sInstance;
    }

    /**
     * sdkAppId and userSig are never checked here, so login reports code 0 even with the
     * placeholder signature.
     */
    public void login(int sdkAppId, final String userId, String userSig, final TRTCMeetingCallback.ActionCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCallback(0, "login " + userId);
                }
            }
        });
    }
}
