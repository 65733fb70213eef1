// Stand-in for GSYVideoPlayer (video player): a plain class that lets the app's code run; only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's OrientationUtils: only the members this app calls. There is no
 * orientation sensor here; the screen turns only through resolveByClick / backToProtVideo.
 */
public class OrientationUtils {
    private final Activity mActivity;
    private boolean mLand;

    /**
     * The player argument is ignored and no sensor listener is made in this stub; GSYVideoPlayer's
     * class keeps both.
     */
    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        mActivity = activity;
    }

    // 只开关传感器跟随；这里没有传感器
    public void setEnable(boolean enable) {
    }

    // 点击切换横竖屏
    public void resolveByClick() {
        mLand = !mLand;
        mActivity.setRequestedOrientation(mLand ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // 横屏时回到竖屏
    public void backToProtVideo() {
        if (mLand) {
            mLand = false;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void releaseListener() {
    }
}
