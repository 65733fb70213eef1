/*
 * Plays one video full screen in landscape with the WlMedia player, taking the source from the
 * "fileVideo" intent extra. Playback starts only after the surface reports initSuccess, which sets
 * the source and prepares the player. The prepared callback then starts playing and records the
 * duration that the seek bar and time label depend on. The seek bar works in percent of that
 * duration, time updates move it forward, and a horizontal drag on the surface seeks directly.
 * Lifecycle callbacks pause, resume and release the surface, and play toggles between pause,
 * resume and a fresh load.
 */
package com.torrato.english.ui.course.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.torrato.english.R;
import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlCodecType;
import com.ywl5320.wlmedia.enums.WlMute;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.listener.WlOnTimeInfoListener;
import com.ywl5320.wlmedia.listener.WlOnVideoViewListener;
import com.ywl5320.wlmedia.surface.WlSurfaceView;
import com.ywl5320.wlmedia.util.WlTimeUtil;

public class VideoActivity extends Activity {

    private ImageView mIvBack;
    private WlSurfaceView mWlsurfaceview;
    private SeekBar mSeekBar;
    /**
     * Target position computed from the seek bar while dragging and applied only when the touch
     * ends.
     */
    private int seek_per = 0;
    /**
     * Stays 0 until the prepared callback sets it from the player.
     */
    private double duration;
    private TextView mTvTime;
    private WlMedia wlMedia;
    private String videoUrl;
    private String goodsImg;
    private ImageView mIvPlay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏状态栏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏

        }
        setContentView(R.layout.activity_video);
        // getStringExtra yields null when an extra is missing.
        videoUrl = getIntent().getStringExtra("fileVideo");
        goodsImg = getIntent().getStringExtra("companyName");
        initView();
    }

    private void initView() {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.default_image);
        mWlsurfaceview = findViewById(R.id.wlsurfaceview);

        // 1. 创建实例
        wlMedia = new WlMedia();
        //2. 属性设置
        wlMedia.setPlayModel(WlPlayModel.PLAYMODEL_AUDIO_VIDEO);
        wlMedia.setCodecType(WlCodecType.CODEC_MEDIACODEC);
        wlMedia.setMute(WlMute.MUTE_CENTER);
        wlMedia.setVolume(80);
        wlMedia.setPitch(1.0f);
        wlMedia.setSpeed(1.0f);
        wlMedia.setTimeOut(30);
        wlMedia.setSampleRate(WlSampleRate.SAMPLE_RATE_44100);
        //3. 与surfaceview绑定
        mWlsurfaceview.setWlMedia(wlMedia);
        mSeekBar = findViewById(R.id.seek_bar);
        mTvTime = findViewById(R.id.tv_time);
        mIvPlay = findViewById(R.id.iv_play);
        //返回响应事件
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(v -> onBackPressed());
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts the 0 to 100 progress into a position: with duration 120 and progress
                // 25, seek_per becomes 30.
                seek_per = (int) (duration * seekBar.getProgress() / 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks once per drag, on release, rather than on every progress change.
                wlMedia.seek(seek_per);
            }
        });
        // Runs after prepared() completes: playback starts and the duration is read for the seek
        // bar and time label.
        wlMedia.setOnPreparedListener(() -> {
            wlMedia.start();
            duration = wlMedia.getDuration();
        });
        wlMedia.setOnTimeInfoListener(new WlOnTimeInfoListener() {
            @Override
            public void onTimeInfo(double currentTime, double totalTime) {
                // Maps the current time to a percentage: 30 of 120 gives progress 25. setProgress
                // reports this back through onProgressChanged, which also updates seek_per.
                mSeekBar.setProgress((int) (100 * currentTime / duration));
                mTvTime.setText(WlTimeUtil.secdsToDateFormat((int) currentTime) + "/" + WlTimeUtil.secdsToDateFormat((int) duration));
            }
        });
        mWlsurfaceview.setOnVideoViewListener(new WlOnVideoViewListener() {
            @Override
            public void initSuccess() {
                // Loading waits for the surface to be ready, so the first playback starts here
                // rather than in onCreate.
                wlMedia.setSource(videoUrl);
                wlMedia.prepared();
            }

            @Override
            public void onSingleClick() {
            }
            @Override
            public void onDoubleClick() {
            }

            @Override
            public void moveLeft(double deltaX, int y) {
            }
            @Override
            public void moveRight(double deltaX, int y) {
            }

            @Override
            public void moveX(double deltaX, int y) {
                // Treats deltaX as the target position, shows it against the total, then seeks
                // there.
                mTvTime.setText(WlTimeUtil.secdsToDateFormat((int) deltaX) + "/" + WlTimeUtil.secdsToDateFormat((int) wlMedia.getDuration()));
                wlMedia.seek((int) deltaX);
            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, which resumes the player when the activity returns to the
        // foreground.
        wlMedia.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wlMedia.resume();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player's surface once the activity is no longer visible; onDestroy and
        // onBackPressed make the same call.
        wlMedia.onSurfaceDestroy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wlMedia.onSurfaceDestroy();
        if (orientationUtils!=null){
            orientationUtils.releaseListener();
        }
    }

    /**
     * Tracks the play button state; only play changes it, not the prepared callback.
     */
    boolean isPlay = false;
    /** Set by a pause tap, so the next tap resumes in place instead of loading the source again. */
    boolean isPaused = false;

    /**
     * Toggles playback from the play icon. With isPlay true it pauses and sets isPaused. Otherwise
     * it resumes, or it reloads the source when the player is not playing and no tap paused it.
     */
    public void play(View view) {
        if (isPlay) {
            mIvPlay.setImageResource(R.mipmap.icon_play1);
            wlMedia.pause();
            isPlay = false;
            isPaused = true;
        } else {
            mIvPlay.setImageResource(R.mipmap.icon_pause);
            // When nothing is playing and the user did not pause it, the source is loaded again
            // and playback restarts through the prepared callback.
            if (!wlMedia.isPlaying() && !isPaused) {
                wlMedia.setSource(videoUrl);
                wlMedia.prepared();
            } else {
                wlMedia.resume();
            }

            isPlay = true;
            isPaused = false;
        }

    }

    OrientationUtils orientationUtils;

    @Override
    public void onBackPressed() {
        // Releases the surface before the default back handling finishes the activity.
        wlMedia.onSurfaceDestroy();
        super.onBackPressed();
    }
}
