/*
 * Video player that extends the library's StandardGSYVideoPlayer and keeps its three constructors.
 * It overrides clickStartIcon and setStateAndUi only to call the parent, so playback behaviour
 * stays as the library defines it.
 */
package com.torrato.english.ui.course.activity;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MyStandardGSYVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * fullFlag is passed unchanged to the parent constructor.
     */
    public MyStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public MyStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void clickStartIcon() {
        super.clickStartIcon();

    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
    }
}
