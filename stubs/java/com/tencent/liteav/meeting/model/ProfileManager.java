// Stand-in for the TRTC video-call meeting module (a device and server host): a plain class that lets the app's code run; only the members this app calls.
package com.tencent.liteav.meeting.model;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the video-call module's ProfileManager: only the members this app calls. There is
 * no account service: login keeps the user (name = user id, no avatar) and calls onSuccess on the
 * main thread.
 */
public class ProfileManager {
    private static ProfileManager sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private UserModel mUserModel;

    public interface ActionCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    public static synchronized ProfileManager getInstance() {
        if (sInstance == null) {
            sInstance = new ProfileManager();
        }
        return sInstance;
    }

    public boolean isLogin() {
        return mUserModel != null;
    }

    /**
     * token is ignored and onFailed is never called here.
     */
    public void login(final String userId, String token, final ActionCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                UserModel user = new UserModel();
                user.userId = userId;
                user.userName = userId;
                user.userAvatar = "";
                mUserModel = user;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public UserModel getUserModel() {
        return mUserModel;
    }
}
