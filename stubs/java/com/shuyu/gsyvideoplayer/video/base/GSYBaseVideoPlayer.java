// Stand-in for GSYVideoPlayer (video player): a plain class that lets the app's code run; only the members this app calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer: a plain FrameLayout with the members this app
 * calls. Nothing is decoded or drawn. It keeps the play state, a position counter that advances one
 * second per second while playing, and the length that MediaMetadataRetriever reports for the url
 * (0 when unknown: then there are no progress ticks and no end). The thumb shows while not playing;
 * back, full-screen, start and lock buttons are child views. Window full screen is only a state here.
 */
public class GSYBaseVideoPlayer extends FrameLayout {
    // 本替身自己的状态编号
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_AUTO_COMPLETE = 4;
    public static final int STATE_ERROR = 5;

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected FrameLayout mThumbImageViewLayout;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mStartButton;
    protected ImageView mLockScreen;
    protected int mCurrentState = STATE_NORMAL;
    protected String mUrl;
    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected boolean mIfCurrentIsFullscreen;
    private long mDuration;
    private long mPosition;

    // 每秒一次：位置加一秒，通知进度，到结尾时结束
    private final Runnable mProgressTick = new Runnable() {
        @Override
        public void run() {
            mPosition = Math.min(mPosition + 1000, mDuration);
            if (mGSYVideoProgressListener != null) {
                mGSYVideoProgressListener.onProgress((int) (mPosition * 100 / mDuration), 0, (int) mPosition, (int) mDuration);
            }
            if (mPosition < mDuration) {
                mHandler.postDelayed(this, 1000);
            } else {
                mPosition = 0;
                setStateAndUi(STATE_AUTO_COMPLETE);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onAutoComplete(mUrl);
                }
            }
        }
    };

    private final Runnable mPrepared = new Runnable() {
        @Override
        public void run() {
            setStateAndUi(STATE_PLAYING);
            startProgressTick();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl);
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBackButton = addButton(context, android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
        mFullscreenButton = addButton(context, android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);
        mStartButton = addButton(context, android.R.drawable.ic_media_play, Gravity.CENTER);
        mLockScreen = addButton(context, android.R.drawable.ic_lock_idle_lock, Gravity.CENTER_VERTICAL | Gravity.START);
        mLockScreen.setVisibility(GONE);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    GSYVideoManager.backFromWindowFull(getContext());
                }
            }
        });
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking only swaps the icon and informs the listener in this stub;
                // GSYVideoPlayer also hides the controls and ignores touches while locked.
                mLockCurScreen = !mLockCurScreen;
                mLockScreen.setImageResource(mLockCurScreen ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
                if (mLockClickListener != null) {
                    mLockClickListener.onClick(v, mLockCurScreen);
                }
            }
        });
    }

    private ImageView addButton(Context context, int icon, int gravity) {
        ImageView button = new ImageView(context);
        button.setImageResource(icon);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    // ---- 由 GSYVideoOptionBuilder.build 调用 ----

    public void setUp(String url) {
        mUrl = url;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    // ---- 应用调用的成员 ----

    public View getBackButton() {
        return mBackButton;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    // 没有触摸拖动，这里无事可做
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    /**
     * Always this in this stub, since no separate full-screen player is ever made; GSYVideoPlayer
     * returns the full-screen copy while one is shown.
     */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    // 未播放时开始（onPrepared 随后在主线程回调），播放中暂停，暂停时继续
    public void clickStartIcon() {
        if (mCurrentState == STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == STATE_PAUSE) {
            onVideoResume();
        } else if (mCurrentState != STATE_PREPARING) {
            prepare();
        }
    }

    public void setStateAndUi(int state) {
        mCurrentState = state;
        mStartButton.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mThumbImageViewLayout.setVisibility(state == STATE_PLAYING || state == STATE_PAUSE ? GONE : VISIBLE);
    }

    public void onVideoPause() {
        if (mCurrentState == STATE_PLAYING) {
            mHandler.removeCallbacks(mProgressTick);
            setStateAndUi(STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == STATE_PAUSE) {
            setStateAndUi(STATE_PLAYING);
            startProgressTick();
        }
    }

    public void release() {
        mHandler.removeCallbacks(mPrepared);
        mHandler.removeCallbacks(mProgressTick);
        mPosition = 0;
        setStateAndUi(STATE_NORMAL);
        if (mIfCurrentIsFullscreen) {
            GSYVideoManager.backFromWindowFull(getContext());
        }
    }

    public boolean isInPlayingState() {
        return mCurrentState == STATE_PREPARING || mCurrentState == STATE_PLAYING || mCurrentState == STATE_PAUSE;
    }

    // 只记下全屏状态（不另建全屏窗口），需要时显示锁屏按钮
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored, so no bars are hidden, unlike GSYVideoPlayer.
        mIfCurrentIsFullscreen = true;
        mLockScreen.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        GSYVideoManager.setFullPlayer(this);
        return this;
    }

    // 由 GSYVideoManager.backFromWindowFull 调用
    public void quitWindowFullscreen() {
        mIfCurrentIsFullscreen = false;
        mLockCurScreen = false;
        mLockScreen.setImageResource(android.R.drawable.ic_lock_idle_lock);
        mLockScreen.setVisibility(GONE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl);
        }
    }

    // 横屏时进入全屏，竖屏时退出全屏
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (mIfCurrentIsFullscreen) {
            GSYVideoManager.backFromWindowFull(activity);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mIfCurrentIsFullscreen) {
            GSYVideoManager.backFromWindowFull(getContext());
        }
    }

    private void prepare() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(STATE_ERROR);
            return;
        }
        try {
            // The length is read on the calling thread, so a network url holds up the start click
            // until it answers, unlike GSYVideoPlayer, which prepares in the background.
            mDuration = readDuration(mUrl);
        } catch (RuntimeException e) {
            setStateAndUi(STATE_ERROR);
            return;
        }
        mPosition = 0;
        setStateAndUi(STATE_PREPARING);
        mHandler.post(mPrepared);
    }

    private void startProgressTick() {
        if (mDuration > 0) {
            mHandler.postDelayed(mProgressTick, 1000);
        }
    }

    // 媒体长度（毫秒），不知道时为 0
    private static long readDuration(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }
}
