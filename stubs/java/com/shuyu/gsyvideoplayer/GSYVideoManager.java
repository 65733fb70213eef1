// Stand-in for GSYVideoPlayer (video player): a plain class that lets the app's code run; only the members this app calls.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.content.ContextWrapper;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager: only backFromWindowFull, plus the record of which
 * player is in window full screen (set by the stand-in player).
 */
public class GSYVideoManager {
    private static GSYBaseVideoPlayer sFullPlayer;

    public static void setFullPlayer(GSYBaseVideoPlayer player) {
        sFullPlayer = player;
    }

    // 在全屏时退出全屏并返回 true
    public static boolean backFromWindowFull(Context context) {
        // Unlike the library, which looks for the full-screen view in the activity's window, this
        // stub only knows the player recorded through setFullPlayer.
        GSYBaseVideoPlayer player = sFullPlayer;
        if (player == null) {
            return false;
        }
        Context c = player.getContext();
        while (c != context && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c != context) {
            return false;
        }
        sFullPlayer = null;
        player.quitWindowFullscreen();
        return true;
    }
}
