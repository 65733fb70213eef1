// Stand-in for WlMedia (native media player): a plain class that lets the app's code run; only the members this app calls.
package com.ywl5320.wlmedia;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ywl5320.wlmedia.enums.WlCodecType;
import com.ywl5320.wlmedia.enums.WlMute;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.listener.WlOnPreparedListener;
import com.ywl5320.wlmedia.listener.WlOnTimeInfoListener;

import java.io.IOException;
import java.util.HashMap;

/**
 * Stand-in for WlMedia's player: only the members this app calls. Nothing is decoded or played;
 * the audio/codec settings have nothing to act on. prepared() posts onPrepared on the main thread
 * when the source can be read; start/pause/resume flip isPlaying; the length (seconds) is what
 * MediaMetadataRetriever reports for the source, 0 when unknown. While playing with a known length,
 * the time advances one second per second and onTimeInfo is called each second until the end.
 */
public class WlMedia {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mSource;
    private boolean mPrepared;
    private boolean mPlaying;
    private double mDuration;
    private double mCurrentTime;
    private WlOnPreparedListener mOnPreparedListener;
    private WlOnTimeInfoListener mOnTimeInfoListener;

    private final Runnable mPreparedTask = new Runnable() {
        @Override
        public void run() {
            mPrepared = true;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared();
            }
        }
    };

    // 每秒一次：时间加一秒并通知，到结尾停止
    private final Runnable mTimeTick = new Runnable() {
        @Override
        public void run() {
            mCurrentTime = Math.min(mCurrentTime + 1, mDuration);
            if (mOnTimeInfoListener != null) {
                mOnTimeInfoListener.onTimeInfo(mCurrentTime, mDuration);
            }
            if (mCurrentTime < mDuration) {
                mHandler.postDelayed(this, 1000);
            } else {
                // Reaching the end only clears mPlaying; no completion is announced, unlike
                // WlMedia, which calls its complete listener.
                mPlaying = false;
            }
        }
    };

    public WlMedia() {
    }

    public void setPlayModel(WlPlayModel playModel) {
    }

    public void setCodecType(WlCodecType codecType) {
    }

    public void setMute(WlMute mute) {
    }

    public void setVolume(int percent) {
    }

    public void setPitch(float pitch) {
    }

    public void setSpeed(float speed) {
    }

    public void setTimeOut(int timeOut) {
    }

    public void setSampleRate(WlSampleRate sampleRate) {
    }

    public void setSource(String source) {
        mSource = source;
    }

    // 读到长度后在主线程回调 onPrepared；读不了时不回调
    public void prepared() {
        stopPlaying();
        mPrepared = false;
        mHandler.removeCallbacks(mPreparedTask);
        try {
            mDuration = readDuration(mSource) / 1000.0;
        } catch (RuntimeException e) {
            mDuration = 0;
            return;
        }
        mCurrentTime = 0;
        mHandler.post(mPreparedTask);
    }

    public void start() {
        if (mPrepared && !mPlaying) {
            if (mDuration > 0 && mCurrentTime >= mDuration) {
                mCurrentTime = 0;
            }
            mPlaying = true;
            if (mDuration > 0) {
                mHandler.postDelayed(mTimeTick, 1000);
            }
        }
    }

    public void pause() {
        stopPlaying();
    }

    public void resume() {
        start();
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public double getDuration() {
        return mDuration;
    }

    public void seek(double secds) {
        mCurrentTime = Math.max(0, mDuration > 0 ? Math.min(secds, mDuration) : secds);
    }

    // 没有画面，表面销毁时停止播放
    public void onSurfaceDestroy() {
        stopPlaying();
    }

    public void setOnPreparedListener(WlOnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnTimeInfoListener(WlOnTimeInfoListener listener) {
        mOnTimeInfoListener = listener;
    }

    private void stopPlaying() {
        mPlaying = false;
        mHandler.removeCallbacks(mTimeTick);
    }

    // 媒体长度（毫秒），不知道时为 0；读不了时抛 RuntimeException
    private static long readDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("no source");
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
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
