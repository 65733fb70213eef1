// Stand-in for ijkplayer (native media player): a plain class that lets the app's code run; only the members this app calls.
package tv.danmaku.ijk.media.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer: only the members this app calls. Nothing is decoded or
 * played. It keeps the player state: prepareAsync posts onPrepared (or onError when the source
 * cannot be read) on the main thread; start/pause/stop flip isPlaying; the position advances with
 * the clock while playing (times the speed); the length is what MediaMetadataRetriever reports for
 * the source (0 when unknown: then playback has no end), and onCompletion is posted when it is reached.
 * getCurrentPosition may be read from other threads.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    /**
     * Callbacks here always go to the main thread, whereas ijkplayer delivers them on the Looper
     * of the thread that created the player when it has one, and falls back to the main Looper
     * only otherwise.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mDataSource;
    private boolean mPrepared;
    private boolean mPlaying;
    private long mDuration;
    private long mPosition;
    private long mStartedAt;
    private float mSpeed = 1f;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;

    private final Runnable mPreparedTask = new Runnable() {
        @Override
        public void run() {
            synchronized (IjkMediaPlayer.this) {
                mPrepared = true;
            }
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(IjkMediaPlayer.this);
            }
        }
    };

    private final Runnable mErrorTask = new Runnable() {
        @Override
        public void run() {
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(IjkMediaPlayer.this, 1 /* 未知错误 */, 0);
            }
        }
    };

    private final Runnable mCompletionTask = new Runnable() {
        @Override
        public void run() {
            synchronized (IjkMediaPlayer.this) {
                mPlaying = false;
                mPosition = mDuration;
            }
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    public IjkMediaPlayer() {
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setDataSource(String path) throws IOException {
        mDataSource = path;
    }

    /**
     * Unlike ijkplayer, whose prepareAsync returns at once and opens the source on a native
     * thread, this stub reads the length with MediaMetadataRetriever on the calling thread, so a
     * network source blocks the caller until the metadata is read.
     */
    public void prepareAsync() {
        long duration;
        try {
            duration = readDuration(mDataSource);
        } catch (RuntimeException e) {
            mHandler.post(mErrorTask);
            return;
        }
        synchronized (this) {
            mDuration = duration;
            mPosition = 0;
        }
        mHandler.post(mPreparedTask);
    }

    public synchronized void start() {
        if (!mPrepared || mPlaying) {
            return;
        }
        if (mDuration > 0 && mPosition >= mDuration) {
            mPosition = 0;
        }
        mPlaying = true;
        mStartedAt = SystemClock.uptimeMillis();
        if (mDuration > 0) {
            mHandler.postDelayed(mCompletionTask, (long) ((mDuration - mPosition) / mSpeed));
        }
    }

    public synchronized void pause() {
        if (mPlaying) {
            mPosition = getCurrentPosition();
            mPlaying = false;
            mHandler.removeCallbacks(mCompletionTask);
        }
    }

    public synchronized void stop() {
        pause();
        mPrepared = false;
    }

    public synchronized void reset() {
        stop();
        mHandler.removeCallbacks(mPreparedTask);
        mHandler.removeCallbacks(mErrorTask);
        mDataSource = null;
        mDuration = 0;
        mPosition = 0;
    }

    public void release() {
        reset();
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnErrorListener = null;
    }

    public synchronized boolean isPlaying() {
        return mPlaying;
    }

    public synchronized void setSpeed(float speed) {
        if (mPlaying) {
            pause();
            mSpeed = speed;
            start();
        } else {
            mSpeed = speed;
        }
    }

    public synchronized long getDuration() {
        return mDuration;
    }

    public synchronized long getCurrentPosition() {
        if (!mPlaying) {
            return mPosition;
        }
        long position = mPosition + (long) ((SystemClock.uptimeMillis() - mStartedAt) * mSpeed);
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    // 本替身没有 seekTo，所以不会回调
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    // 媒体长度（毫秒），不知道时为 0；读不了时抛 RuntimeException
    private static long readDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("no data source");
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
