/*
 * Streams one recording from the URL in the fileVideo extra through an IjkMediaPlayer, with a
 * loading state shown until it is prepared. Preparation starts playback, enables the play/pause
 * button and starts a one-second loop that updates the seek bar and the elapsed/total text. The
 * prepared flag gates every control, and onDestroy stops the loop and releases the player.
 */
package com.torrato.english.ui.course.activity;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torrato.english.R;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.io.IOException;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 播放课程录音。录音地址在 extra "fileVideo" 中。
 */
public class PlayAudioActivity extends BaseActivity {
    private IjkMediaPlayer mMediaPlayer;
    private ImageView ivPlay;
    private SeekBar seekBar;
    private TextView tvTime;
    /**
     * Set only in onPrepared. Until then the button and onPause leave the player alone.
     */
    private boolean prepared;
    private final Handler handler = new Handler();

    /** 每秒刷新进度 */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            showProgress();
            // Reposts itself, so the loop runs until removeCallbacks is called in onDestroy.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_play_audio);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("录音回放");
        ivPlay = findViewById(R.id.iv_audio_play);
        seekBar = findViewById(R.id.sb_audio);
        tvTime = findViewById(R.id.tv_audio_time);
        // 播放器不能跳转，进度条只用来显示
        seekBar.setEnabled(false);
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!prepared) {
                    return;
                }
                if (mMediaPlayer.isPlaying()) {
                    pause();
                } else {
                    mMediaPlayer.start();
                    ivPlay.setImageResource(R.mipmap.icon_pause);
                }
            }
        });

        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                hideLoading();
                prepared = true;
                // The bar's range is in whole seconds; for example, a 125,400 ms recording gives a
                // max of 125.
                seekBar.setMax((int) (mMediaPlayer.getDuration() / 1000));
                mMediaPlayer.start();
                ivPlay.setImageResource(R.mipmap.icon_pause);
                handler.post(progressTask);
            }
        });
        mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                ivPlay.setImageResource(R.mipmap.icon_play1);
                // Draws the final position once. The periodic loop keeps running but shows the
                // same value.
                showProgress();
            }
        });
        mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // Hides the loading state here too, so a failed prepare does not leave it on
                // screen.
                hideLoading();
                ToastUtil.showToast("播放失败");
                return true;
            }
        });
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(getIntent().getStringExtra("fileVideo"));
            showLoading("缓冲中...");
            // prepareAsync returns at once, and the outcome arrives through the prepared or error
            // listener.
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            ToastUtil.showToast("播放失败");
        }
    }

    private void pause() {
        mMediaPlayer.pause();
        ivPlay.setImageResource(R.mipmap.icon_play1);
    }

    private void showProgress() {
        // Both values are truncated to whole seconds before display.
        long position = mMediaPlayer.getCurrentPosition() / 1000;
        long duration = mMediaPlayer.getDuration() / 1000;
        seekBar.setProgress((int) position);
        tvTime.setText(format(position) + "/" + format(duration));
    }

    private static String format(long seconds) {
        // Example: 125 seconds gives 02:05. Minutes are not capped, so 3,725 seconds gives 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses when the screen is left so audio does not keep playing. Playback resumes only
        // when the button is tapped.
        if (prepared && mMediaPlayer.isPlaying()) {
            pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the callback before release keeps the loop from reading a released player.
        handler.removeCallbacks(progressTask);
        mMediaPlayer.release();
        super.onDestroy();
    }
}
