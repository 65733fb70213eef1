// Stand-in for GSYVideoPlayer (video player): a plain class that lets the app's code run; only the members this app calls.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's VideoAllCallBack: only the callbacks this app overrides.
 */
public interface VideoAllCallBack {
    // 准备完成，开始播放
    void onPrepared(String url, Object... objects);

    // 退出全屏
    void onQuitFullscreen(String url, Object... objects);

    // 播放到结尾
    void onAutoComplete(String url, Object... objects);
}
