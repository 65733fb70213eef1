/*
 * Shows one guide item. It first fetches member info, then the item's details from the server, and
 * fills in the title, labels, like and comment badges, favorite state, a web page and a comment
 * list; the video player is set up once, on the first load. Separately, it plays the item's audio
 * track through an IjkMediaPlayer, and a Timer broadcasts the playback position once a second to a
 * receiver in this same activity, which updates the elapsed time and the seek bar. Audio focus
 * changes, a "ReceivedCall" broadcast and the back key pause the audio; isContinue records whether
 * the next play tap resumes the track or prepares it again. Likes, favorites, comments and sharing
 * call the server, then update good and the views, while the lifecycle methods pause, reload and
 * release the players, receivers and EventBus registration.
 */
package com.torrato.english.ui.course.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.lxj.xpopup.XPopup;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.torrato.english.R;
import com.torrato.english.UmengShareUtils;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.AttributeModel;
import com.torrato.english.model.english.CommentModel;
import com.torrato.english.model.english.EventModel;
import com.torrato.english.model.english.GoodCommentModel;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.adapter.VideoCommentAdapter;
import com.torrato.english.ui.login.LoginActivity;
import com.torrato.english.ui.mine.activity.MyMemberActivity;
import com.torrato.english.xpopup.ElvPop;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import foundation.LoadingHandler;
import foundation.base.activity.BaseActivity;
import foundation.callback.ICallback1;
import foundation.glide.GlideUtil;
import foundation.toast.ToastUtil;
import foundation.util.BadgeView;
import foundation.util.KeyBoardUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 指南详情
 */

public class GuideDetailActivity extends BaseActivity {
    @BindView(R.id.tv_video_title)
    TextView videoTitle;

    @BindView(R.id.iv_play)
    ImageView play;

    /**
     * Not bound by ButterKnife: initView looks it up, and it must do so before setSeekBarListener
     * runs in onCreate. It shows audio progress in whole seconds once the track is prepared.
     */
    public SeekBar mProgress;

    @BindView(R.id.tv_video_hint)
    TextView tv_video_hint;

    @BindView(R.id.music_duration)
    TextView musicDuration;

    @BindView(R.id.music_duration_played)
    TextView musicDurationPlayed;

    @BindView(R.id.tv_video_detail)
    TextView courseDetail;

    @BindView(R.id.tv_people_num)
    TextView peopleNum;

    @BindView(R.id.iv_good_fill)
    ImageView ivGoodFill;

    @BindView(R.id.iv_comment_num)
    ImageView ivCommentNum;

    @BindView(R.id.tv_guide_text_web)
    WebView mGuideTextView;

    @BindView(R.id.ig_video_collect)
    ImageView collect;

    @BindView(R.id.rl_no_video)
    RelativeLayout noVideo;

    @BindView(R.id.iv_no_video)
    ImageView mivNoVideo;

    @BindView(R.id.rv_comment_video)
    RecyclerView rvCommentVideo;

    @BindView(R.id.land_video)
    MyStandardGSYVideoPlayer videoPlayer;

    /**
     * Count badges drawn over the comment icon and the like icon; initGoodComment creates them,
     * and the set*Show methods check them for null before use.
     */
    private BadgeView badgeViewComment;
    private BadgeView badgeViewLike;

    private LoadingHandler loadingHandler;
    /**
     * stopTimer cancels and nulls both this and mTimerTask, so the next startTimer builds new
     * ones. A cancelled Timer cannot take new tasks, and a TimerTask can be scheduled only once.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Summary item passed in the intent under "good". Its goods_id and goods_commend are used
     * before the details arrive, and it is never replaced; the server's full record goes into good
     * instead.
     */
    private GoodsModel goodsModel;

    private MusicBoxReceiver musicBoxReceiver;

    @BindView(R.id.lv_sign_list)
    LabelsView labelsView;

    /**
     * Label texts collected from good's attribute list on each load; cleared first, so reloads do
     * not pile up duplicates.
     */
    private ArrayList<String> signModels = new ArrayList<>();
    private MemberModel memberModel;

    /**
     * Set in onPause and cleared in onResume; onConfigurationChanged passes rotation to the video
     * player only while this is false.
     */
    private boolean isPause;
    /**
     * True when the audio was paused mid-track, so the play button resumes it with start() instead
     * of calling playMusic, which resets and prepares again. Completion sets it back to false.
     */
    private boolean isContinue;
    /**
     * Becomes true only in the video's onPrepared. It gates rotation handling and the release of
     * the video player in onDestroy.
     */
    private boolean isPlay;
    private String url = "";

    /**
     * Null until the first successful getData. Every action that reads it (comment, collect,
     * share, like, all comments, playMusic) checks for null first.
     */
    public GoodsModel good;
    /**
     * Local like count, seeded from good.click_sum on each load and moved by one after each
     * successful like or unlike, so the badge updates without a reload.
     */
    private int likeNum = 0;
    private VideoCommentAdapter commentAdapter;
    public GoodsModel goodsModelInfo = new GoodsModel();
    public String dayInfo = "";
    public String timeInfo = "";
    public String sumInfo = "";
    private List<GoodCommentModel> commentModelList = new ArrayList<>();
    private int member_isvip = 0;
    private ChangeVolumeReceiver changeVolumeReceiver;
    private IjkMediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    /**
     * True only after a transient focus loss paused the audio. On AUDIOFOCUS_GAIN, playback
     * resumes only when this is set and the player is not already playing.
     */
    private boolean mPausedByTransientLossOfFocus;
    private Boolean isLooked = false;
    private OrientationUtils orientationUtils;

    /**
     * Pauses and resumes the audio track as other apps take and return audio focus. Each pause
     * sets isContinue, so a later tap resumes instead of reloading.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.e("onAudioFocusChange", "OnAudioFocusChangeListener");
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // 重新获得焦点, 且符合播放条件, 开始播放
                    if (!mMediaPlayer.isPlaying() && mPausedByTransientLossOfFocus) {
                        // Resuming here follows the same steps as the play button: restart the
                        // timer from scratch, start the player, then hold focus again.
                        mPausedByTransientLossOfFocus = false;
                        play.setImageResource(R.mipmap.guide_play_pause_icon_yellow);
                        stopTimer();
                        startTimer();
                        mMediaPlayer.start();
                        isContinue = false;
                        mAudioManager.requestAudioFocus(audioFocusChangeListener,
                                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    }
                    break;
                // A permanent loss clears the transient flag, so regaining focus later does not
                // resume on its own; the user has to tap play.
                case AudioManager.AUDIOFOCUS_LOSS:
                    mPausedByTransientLossOfFocus = false;
                    play.setImageResource(R.mipmap.guide_play_icon_yellow);
                    mMediaPlayer.pause();
                    isContinue = true;
                    break;
                // Ducking is handled the same as a transient loss: the track pauses instead of
                // playing more quietly.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://瞬间失去焦点，如播放视频，来电
                    mPausedByTransientLossOfFocus = true;
                    play.setImageResource(R.mipmap.guide_play_icon_yellow);
                    mMediaPlayer.pause();
                    isContinue = true;
                    break;
            }
        }
    };

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_guide_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView and initRvCommentVideo, because the adapter is built with
        // goodsModel.goods_id; a missing extra would fail there.
        goodsModel = (GoodsModel) getIntent().getSerializableExtra("good");
        initView();
        // Member info is fetched first, and its callback calls getData whether it succeeds or
        // not. The detail data therefore loads only after member info answers. onResume repeats this.
        getMemberInfo();

        // Receives the once-a-second position broadcasts that MusicTimeTask sends under the same
        // action name. Its registration stays in place until onDestroy unregisters it.
        musicBoxReceiver = new MusicBoxReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("VideoDetailActivity");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerReceiver(musicBoxReceiver, intentFilter);

        // Listens for "ReceivedCall", which pauses both audio and video. "HangUpVideo" is added to
        // the filter but matches no case in the receiver.
        changeVolumeReceiver = new ChangeVolumeReceiver();
        IntentFilter changeVolumeReceiverFilter = new IntentFilter();
        changeVolumeReceiverFilter.addAction("ReceivedCall");
        changeVolumeReceiverFilter.addAction("HangUpVideo");

        registerReceiver(changeVolumeReceiver, changeVolumeReceiverFilter);
        // The audio player has to exist before setPlayerListener attaches error and seek listeners
        // to it.
        mMediaPlayer = new IjkMediaPlayer();
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        setSeekBarListener();
        setPlayerListener();
        initWebView();
        initRvCommentVideo();
        initGoodComment();
    }

    private void initGoodComment() {

        // Like badge sits on ivGoodFill with a transparent background, while the comment badge
        // sits on ivCommentNum with a red one; both use white 9-size text.
        badgeViewComment = new BadgeView(this, ivCommentNum);
        badgeViewComment.setTextColor(Color.WHITE);
        badgeViewComment.setBadgePosition(2);
        badgeViewComment.setTextSize(9);
        badgeViewComment.setBadgeBackgroundColor(Color.RED);

        badgeViewLike = new BadgeView(this, ivGoodFill);
        badgeViewLike.setTextColor(Color.WHITE);
        badgeViewLike.setBadgePosition(2);
        badgeViewLike.setTextSize(9);
        badgeViewLike.setBadgeBackgroundColor(Color.TRANSPARENT);
    }

    private void initRvCommentVideo() {
        // getData later clears and refills commentModelList and then notifies this adapter, which
        // was built with that list.
        commentAdapter = new VideoCommentAdapter(goodsModel.goods_id + "", commentModelList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvCommentVideo.setLayoutManager(manager);
        rvCommentVideo.setAdapter(commentAdapter);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Configures the WebView that getData points at good.class_course_url: no cache, JavaScript
     * and DOM storage on, file URLs blocked from reaching other content, and text zoom fixed at
     * 100 percent.
     */
    private void initWebView() {
        WebSettings webSettings = mGuideTextView.getSettings();

        // 设置WebView缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //设置此项不走缓存

        // 隐藏垂直滚动条
        mGuideTextView.setVerticalScrollBarEnabled(false);
        // 允许加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS course page load HTTP resources on API 21 and later; older versions
            // keep their default behavior.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 隐藏H5自带缩放工具，
        webSettings.setDisplayZoomControls(false);
        // 设置WebView是否可以执行JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 是否支持JavaScript打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 是否允许在WebView中访问文件
        webSettings.setAllowFileAccess(false);
        //设置背景色
        mGuideTextView.setBackgroundColor(Color.TRANSPARENT);

        // 设置WebView排版算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        } else {
            webSettings.setLoadsImagesAutomatically(false);  //不支持自动加载图片
        }
        // 设置WebView是否支持缩放
        webSettings.setSupportZoom(true);
        // 设置WebView是否使用内置缩放控件
        webSettings.setBuiltInZoomControls(true);
        // 设置WebView是否使用其WideViewPort
        webSettings.setUseWideViewPort(true);
        // 设置WebView是否加载页面至概览模式【true】
        webSettings.setLoadWithOverviewMode(true);
        // 设置WebView是否支持多窗口
        webSettings.setSupportMultipleWindows(true);
        // 启动应用缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 设置web视图支持地理定位
        webSettings.setGeolocationEnabled(true);

        // 设置User-Agent属性
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; WOW64; rv:50.0) Gecko/20100101 Firefox/50.0");
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true);

        // 设置WebView是否允许从一个URL加载另外域的内容
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setTextZoom(100);
    }

    /**
     * Delivered on the main thread; when an event arrives with flag 102, the item's details are
     * fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventModel eventModel) {
        if (eventModel.eventFlag == 102) {
            getData(String.valueOf(goodsModel.goods_id));
        }
    }

    /**
     * Fetches the full item for goods_id and the current member, then rebuilds the lists, badges,
     * texts, favorite icon and web page from it. Called after member info answers, after event 102
     * and after a new comment.
     */
    public void getData(String goods_id) {
        MemberModel model = new MemberModel();
        model.goods_details(goods_id, DatasStore.getCurMember().member_id + "", new BaseModel.BaseModelIB() {

            @Override
            public void successful(Object data) {
                good = (GoodsModel) data;
                if (good != null) {
                    signModels.clear();
                    commentModelList.clear();

                    // Replaces, not appends, the comment rows, so the adapter always shows the
                    // server's latest list.
                    commentModelList.addAll(good.getGoods_evaluate_list());
                    commentAdapter.notifyDataSetChanged();

                    for (AttributeModel attributeModel : good.getAdvModel()) {
                        signModels.add(attributeModel.attr_value_name);
                    }

                    // Counts come straight from the server, for example evaluation_count 1500
                    // gives a "1k" comment badge through getNumString.
                    int evaluation_count = good.evaluation_count;
                    setGoodCommentShow(evaluation_count);

                    likeNum = good.click_sum;
                    setLikeShow(likeNum, good.is_click);

                    videoTitle.setText(good.goods_name.toString());
                    peopleNum.setText(String.valueOf(good.goods_click));
                    courseDetail.setText(good.goods_jingle.toString());

                    if (signModels == null || signModels.size() == 0) {
                        labelsView.setVisibility(View.GONE);
                    } else {
                        labelsView.setLabels(signModels);
                    }

                    if (good.is_fav == 1) {
                        collect.setImageResource(R.mipmap.collect_red);
                    } else {
                        collect.setImageResource(R.mipmap.collect_unred);
                    }
                    // With an empty course URL the WebView keeps whatever it showed before.
                    if (!TextUtils.isEmpty(good.class_course_url))
                        mGuideTextView.loadUrl(good.class_course_url);
                    GlideUtil.getInstance().loadImage(GuideDetailActivity.this, mivNoVideo, good.goods_image_url, false);
                    // The player is set up on the first load only; later reloads (each resume,
                    // event 102) keep it and its playback.
                    if (orientationUtils == null) {
                        initVideo();
                    }
                }
            }

            @Override
            public void failed(ResultsModel errorModel) {
                // The login-required message is not toasted, so guests see no error for it; any
                // other failure text is shown.
                if (!errorModel.getErrorMsg().equals("请登录"))
                    ToastUtil.showToastbottom(errorModel.getErrorMsg());
            }

            @Override
            public void StartOp() {

            }
        });
    }

    /**
     * Loads the member's record with the stored key and saves member_isvip. Success and failure
     * both go on to getData, so one call refreshes the whole page.
     */
    private void getMemberInfo() {
        new MemberModel().member_info(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object data) {
                memberModel = (MemberModel) data;
                member_isvip = memberModel.member_isvip;
                getData(String.valueOf(goodsModel.goods_id));
            }

            @Override
            public void failed(ResultsModel errorModel) {
                // For items with goods_commend == 1, the video is shown even when member info
                // cannot be loaded, which includes guests. The details load on this path too.
                if (goodsModel.goods_commend == 1) {
                    noVideo.setVisibility(View.GONE);
                    videoPlayer.setVisibility(View.VISIBLE);
                } else {
                    if (!errorModel.getErrorMsg().equals("请登录"))
                        ToastUtil.showToastbottom(errorModel.getErrorMsg());
                }
                getData(String.valueOf(goodsModel.goods_id));
            }

            @Override
            public void StartOp() {

            }
        });
    }

    /**
     * Hides the like badge at zero and otherwise shows the shortened count. is_click 0 gives the
     * white icon, any other value the filled one.
     */
    private void setLikeShow(int likeCount, int is_click) {
        if (likeCount == 0) {
            if (badgeViewLike != null) {
                badgeViewLike.hide();
            }
        } else {
            if (badgeViewLike != null) {
                String likeCountStr = getNumString(likeCount);
                badgeViewLike.setText(likeCountStr);
                badgeViewLike.show();
            }
        }

        if (is_click == 0) {
            ivGoodFill.setImageResource(R.mipmap.icon_white_prize);
        } else {
            ivGoodFill.setImageResource(R.mipmap.icon_comment_prize_1);
        }
    }

    /**
     * Same badge rule for comments: zero hides it, otherwise the shortened count is shown.
     */
    private void setGoodCommentShow(int commentCount) {
        if (commentCount == 0) {
            if (badgeViewComment != null) {
                badgeViewComment.hide();
            }
        } else {
            if (badgeViewComment != null) {
                String commentCountStr = getNumString(commentCount);
                badgeViewComment.setText(commentCountStr);
                badgeViewComment.show();
            }
        }
    }

    /**
     * Shortens a count with integer division: 999 gives "999", 1500 gives "1k", 9999 gives "9k",
     * 25000 gives "2w".
     */
    @NonNull
    private String getNumString(int likeCount) {
        String likeCountStr;
        if (likeCount < 1000) {
            likeCountStr = likeCount + "";
        } else if (likeCount < 10000) {
            likeCountStr = likeCount / 1000 + "k";
        } else {
            likeCountStr = likeCount / 10000 + "w";
        }
        return likeCountStr;
    }

    private void initView() {
        loadingHandler = new LoadingHandler(this);
        mProgress = findViewById(R.id.play_seek);
    }

    /**
     * Needs good to be non-null, since the cover image and video URL come from it; getData calls
     * it only after a successful load. Rotation stays off until the video is prepared, and the
     * lock button later switches it off and on.
     */
    private void initVideo() {

        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.getInstance().loadImage(this, imageView, good.goods_image_url, false);

        videoPlayer.getBackButton().setVisibility(View.GONE);

        // OrientationUtils follows device rotation for videoPlayer. Whether it is null also tells
        // getData that the player is already set up.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The cover image is the item picture and the source is good.video_name; playback is not
        // cached, and full screen uses lock and size-based auto full screen without animation.
        gsyVideoOption.setThumbImageView(imageView).setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(good.video_name)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(videoPlayer);

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // resolveByClick lets OrientationUtils update its orientation state before the
                // player opens its own full-screen window.
                orientationUtils.resolveByClick();

                //直接横屏
                videoPlayer.startWindowFullscreen(GuideDetailActivity.this, true, true);
            }
        });

        videoPlayer.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoPlayer.clickStartIcon();
            }
        });

        videoPlayer.setIsTouchWiget(true);
        // Only logs the progress values; the seconds value is computed into a local and not used
        // further.
        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                Log.e("------------->", "progress=" + progress + "     secProgress=" + secProgress + "     currentPosition=" + currentPosition + "     duration=" + duration);
                currentPosition = currentPosition / 1000;
            }
        });
    }

    @OnClick({R.id.ig_icon_back, R.id.iv_play, R.id.tv_become_vip, R.id.tv_reservation, R.id.ig_video_collect, R.id.ig_video_share, R.id.iv_good_fill,
            R.id.to_all_comment_tv, R.id.iv_comment_num, R.id.to_all_comment_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_icon_back:
                finish();
                break;
            case R.id.iv_play:
                // A tap while playing pauses and marks the track as resumable; the play icon then
                // shows play again.
                if (mMediaPlayer.isPlaying()) {
                    play.setImageResource(R.mipmap.guide_play_icon_yellow);
                    mMediaPlayer.pause();
                    isContinue = true;
                } else {
                    play.setImageResource(R.mipmap.guide_play_pause_icon_yellow);
                    // 先停止,再开始
                    stopTimer();
                    // stopTimer has just discarded the old Timer and task, so startTimer builds
                    // fresh ones; scheduling a cancelled Timer or an already scheduled TimerTask
                    // again would throw IllegalStateException.
                    if (isContinue) {
                        startTimer();
                        mMediaPlayer.start();
                        isContinue = false;
                    } else {
                        // A fresh start: playMusic prepares the track asynchronously and starts
                        // the timer itself once it is ready.
                        playMusic();
                    }

                    // 状态变为播放后,申请焦点,  后面的参数依次是音频焦点监听者,申请焦点的音频类型,申请焦点的类型
                    mAudioManager.requestAudioFocus(audioFocusChangeListener,
                            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                }
                break;
            case R.id.tv_reservation:
                // With goods_commend == 1, guests may comment, like and share on this item.
                // Otherwise they are sent to login. Comment, collect, share and like act on good,
                // so they do nothing until the detail has loaded.
                if (DatasStore.isLogin() || goodsModel.goods_commend == 1) {
                    if (good == null) break;
                    toCommentDialog();
                } else {
                    LoginActivity.into(this);
                }
                break;
            case R.id.tv_become_vip:
                if (DatasStore.isLogin()) {
                    MyMemberActivity.into(this);
                } else {
                    LoginActivity.into(this);
                }
                break;
            // Favoriting needs a login. The call made depends on good.is_fav, and the icon and
            // flag change only after the server confirms, so a failed call leaves both as they
            // were.
            case R.id.ig_video_collect:
                if (DatasStore.isLogin()) {
                    if (good == null) break;
                    if (good.is_fav == 0) {
                        MemberModel model = new MemberModel();
                        model.favorites_add(DatasStore.getCurMember().key, String.valueOf(good.goods_id), new BaseModel.BaseModelIB() {
                            @Override
                            public void successful(Object data) {
                                collect.setImageResource(R.mipmap.collect_red);
                                good.is_fav = 1;
                                ToastUtil.showToastbottom("收藏成功");
                            }

                            @Override
                            public void failed(ResultsModel errorModel) {
                                ToastUtil.showToastbottom(errorModel.getErrorMsg());
                            }

                            @Override
                            public void StartOp() {

                            }
                        });
                    } else if (good.is_fav == 1) {
                        MemberModel model = new MemberModel();
                        model.favorites_del(DatasStore.getCurMember().key, String.valueOf(good.goods_id), new BaseModel.BaseModelIB() {
                            @Override
                            public void successful(Object data) {
                                collect.setImageResource(R.mipmap.collect_unred);
                                good.is_fav = 0;
                                ToastUtil.showToastbottom("已取消收藏");
                            }

                            @Override
                            public void failed(ResultsModel errorModel) {
                                ToastUtil.showToastbottom(errorModel.getErrorMsg());
                            }

                            @Override
                            public void StartOp() {

                            }
                        });
                    }
                } else {
                    LoginActivity.into(this);
                }
                break;
            // The server returns the link to share as a string, which is stored in url and passed
            // to shareNews.
            case R.id.ig_video_share:
                if (DatasStore.isLogin() || goodsModel.goods_commend == 1) {
                    if (good == null) break;
                    MemberModel model = new MemberModel();
                    model.member_share(String.valueOf(DatasStore.getCurMember().member_id), String.valueOf(good.goods_id), new BaseModel.BaseModelIB() {
                        @Override
                        public void successful(Object data) {
                            url = (String) data;
                            shareNews(url);
                        }

                        @Override
                        public void failed(ResultsModel errorModel) {
                            ToastUtil.showToastbottom(errorModel.getErrorMsg());
                        }

                        @Override
                        public void StartOp() {

                        }
                    });
                } else {
                    LoginActivity.into(this);
                }
                break;
            // Both the text and the icon open the full comment list for this item; they do nothing
            // until the details have loaded.
            case R.id.to_all_comment_tv:
            case R.id.to_all_comment_iv:
                if (good == null) break;
                CommentAllActivity.launchActivity(this, good.goods_id + "");
                break;
            // Toggles the like by good.is_click. On success the count moves by one, for example
            // 999 becomes 1000, and the badge changes from "999" to "1k".
            case R.id.iv_good_fill:
                if (good == null) break;

                if (DatasStore.isLogin() || goodsModel.goods_commend == 1) {
                    if (good.is_click == 0) {
                        new CommentModel().goods_click(good.goods_id + "", new BaseModel.BaseModelIB() {
                            @Override
                            public void successful(Object data) {
                                ToastUtil.showToast("点赞成功");
                                likeNum++;
                                setLikeShow(likeNum, 1);
                                good.is_click = 1;
                            }

                            @Override
                            public void failed(ResultsModel errorModel) {
                                ToastUtil.showToast(errorModel.getErrorMsg());
                            }

                            @Override
                            public void StartOp() {

                            }
                        });
                    } else {
                        new CommentModel().cancel_click(good.goods_id + "", new BaseModel.BaseModelIB() {
                            @Override
                            public void successful(Object data) {
                                ToastUtil.showToast("取消点赞成功");
                                likeNum--;
                                setLikeShow(likeNum, 0);
                                good.is_click = 0;
                            }

                            @Override
                            public void failed(ResultsModel errorModel) {
                                ToastUtil.showToast(errorModel.getErrorMsg());
                            }

                            @Override
                            public void StartOp() {

                            }
                        });
                    }
                } else {
                    LoginActivity.into(this);
                }
                break;
            case R.id.iv_comment_num:
                if (DatasStore.isLogin() || goodsModel.goods_commend == 1) {
                    if (good == null) break;
                    toCommentDialog();
                } else {
                    LoginActivity.into(this);
                }
                break;
        }
    }

    /**
     * Opens a comment input pop-up; the text it returns is trimmed and posted for good. On success
     * the keyboard is hidden and the page reloads, so the new comment and the comment count
     * appear.
     */
    private void toCommentDialog() {
        new XPopup.Builder(this)
                .asCustom(new ElvPop(this, new ICallback1<String>() {
                    @Override
                    public void callback(String o) {
                        new CommentModel().goods_evaluate(good.goods_id + "", o.trim(), new BaseModel.BaseModelIB() {
                            @Override
                            public void successful(Object data) {
                                ToastUtil.showCustomToast("评论成功");
                                if (KeyBoardUtils.isKeyboardShow(labelsView))
                                    KeyBoardUtils.HideKeyboard(labelsView);
                                getData(String.valueOf(goodsModel.goods_id));
                            }

                            @Override
                            public void failed(ResultsModel errorModel) {
                                ToastUtil.showToast(errorModel.getErrorMsg());
                            }

                            @Override
                            public void StartOp() {

                            }
                        });
                    }
                }))
                .show();
    }

    /**
     * Resets the audio player, sets good.audio_name as its source and prepares it asynchronously
     * with a buffering spinner. Playback, duration display, seek bar range and the timer start
     * only in onPrepared. An IOException from setDataSource is only printed, and the spinner stays
     * shown.
     */
    private void playMusic() {
        try {
            if (good == null) {
                ToastUtil.showToast("播放数据异常，请重试！");
                return;
            }
            loadingHandler.showLoading("缓冲中...");
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // reset puts the player back to its idle state so a new data source can be set after
            // an earlier track or a completion.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(good.audio_name);
            mMediaPlayer.prepareAsync();

            mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    mMediaPlayer.start();
                    mMediaPlayer.setSpeed(1.0f);
                    // The duration in milliseconds is turned into whole seconds for both the label
                    // and the seek bar maximum, for example 185000 ms gives 185 and "03:05".
                    musicDuration.setText(secondToMinute((int) (mMediaPlayer.getDuration() / 1000)));
                    mProgress.setMax((int) (mMediaPlayer.getDuration() / 1000));
                    loadingHandler.hideLoading();
                    play.setEnabled(true);
                    startTimer();
                }
            });

            // After completion the player is stopped and isContinue is cleared, so the next tap
            // goes through playMusic and prepares the track again.
            mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    play.setImageResource(R.mipmap.guide_play_icon_yellow);
                    mMediaPlayer.stop();
                    isContinue = false;
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs MusicTimeTask at once and then every 1000 ms. Callers run stopTimer first so that a new
     * Timer and a new task are used each time.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new MusicTimeTask();
        }
        if (mTimer != null && mTimerTask != null) {
            mTimer.schedule(mTimerTask, 0, 1000);
        }
    }

    /**
     * Cancels and forgets both the Timer and the task, so the position broadcasts stop until
     * startTimer is called again.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Formats seconds as zero-padded minutes and seconds: 125 gives "02:05", 0 or negative gives
     * "00:00", and minutes are not capped at 99, so 6000 gives "100:00".
     */
    private String secondToMinute(int second) {
        if (second <= 0) {
            return "00:00";
        }
        String min = "", sec = "";
        int minutes = second / 60;
        final int seconds = second % 60;
        if (minutes < 10) {
            min = "0" + minutes;
        } else {
            min = "" + minutes;
        }
        if (seconds < 10) {
            sec = "0" + seconds;
        } else {
            sec = "" + seconds;
        }
        return min + ":" + sec;
    }

    /**
     * Runs on the Timer's thread. Each run reads the audio position in milliseconds and sends it
     * as a sticky broadcast under the action that MusicBoxReceiver listens for.
     */
    class MusicTimeTask extends TimerTask {
        @Override
        public void run() {
            Log.v("MusicTimeTask", "run: " + System.currentTimeMillis());
            Intent intent = new Intent("VideoDetailActivity");
            intent.putExtra("duration", mMediaPlayer.getCurrentPosition());
            sendStickyBroadcast(intent);
        }
    }

    /**
     * On "ReceivedCall" it pauses the audio (marking it resumable) if it is playing, and pauses
     * the video if its current player is in a playing state.
     */
    public class ChangeVolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ReceivedCall":
                    if (mMediaPlayer.isPlaying()) {
                        play.setImageResource(R.mipmap.guide_play_icon_yellow);
                        mMediaPlayer.pause();
                        isContinue = true;
                    }

                    if (videoPlayer.getCurrentPlayer().isInPlayingState()) {
                        videoPlayer.onVideoPause();
                    }
                    break;
            }
        }
    }

    /**
     * Receives the timer's position broadcasts on the main thread and shows them in seconds; for
     * example 65400 ms gives 65, "01:05" and seek bar progress 65.
     */
    public class MusicBoxReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "VideoDetailActivity":
                    long duration = 0;
                    // While the elapsed-time label is empty the position is ignored, and 0 is
                    // shown instead.
                    if (!TextUtils.isEmpty(musicDurationPlayed.getText())) {
                        duration = intent.getLongExtra("duration", 0);
                    }
                    musicDurationPlayed.setText(secondToMinute((int) (duration / 1000)));
                    mProgress.setProgress((int) (duration / 1000));
                    play.setEnabled(true);
                    break;
            }
        }
    }

    /**
     * Makes the seek bar display-only: no clicks, focus or dragging. Its maximum stays 100 until
     * playMusic's onPrepared sets it to the track length in seconds.
     */
    private void setSeekBarListener() {
        mProgress.setIndeterminate(false);//取消不确定模式
        mProgress.setProgress(0);
        mProgress.setMax(100);
        mProgress.setClickable(false);
        mProgress.setEnabled(false);
        mProgress.setSelected(false);
        mProgress.setFocusable(false);
    }

    /**
     * Only the video is paused here; the audio track keeps playing while the activity is in the
     * background.
     */
    @Override
    protected void onPause() {
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    /**
     * Refreshes member info and details each time the screen returns. At first launch this runs
     * right after onCreate has started the same load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        getMemberInfo();
    }

    /**
     * Returns the video to portrait and pauses the audio (marking it resumable) before deciding
     * whether to leave.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            play.setImageResource(R.mipmap.guide_play_icon_yellow);
            mMediaPlayer.pause();
            isContinue = true;
        }

        // If the video was in its full-screen window, the back press only closes that window and
        // the activity stays.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Releases everything onCreate and initVideo set up: timer, audio player, audio focus, both
     * receivers, the video player once it has prepared, the EventBus registration and the
     * orientation listener.
     */
    @Override
    public void onDestroy() {
        // The timer is stopped before releasePlayer nulls mMediaPlayer, because MusicTimeTask
        // reads the position from that player on every run.
        stopTimer();
        releasePlayer();
        mAudioManager.abandonAudioFocus(audioFocusChangeListener);
        unregisterReceiver(musicBoxReceiver);
        unregisterReceiver(changeVolumeReceiver);
        super.onDestroy();
        if (isPlay) {
            videoPlayer.getCurrentPlayer().release();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    /**
     * Rotation reaches the video player only after the video has prepared and while the activity
     * is not paused.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Stops the audio if it is playing, releases it and sets the field to null; the garbage
     * collection request is only a hint to the runtime.
     */
    public void releasePlayer() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        System.gc();
    }

    /**
     * Attaches error and seek handlers to the audio player; mMediaPlayer must already be created.
     */
    private void setPlayerListener() {
        mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // The buffering spinner goes and the button shows play again, so a tap retries.
                // Both branches return true, marking the error as handled. Only the toast text
                // differs, depending on whether the network is available.
                loadingHandler.hideLoading();
                play.setImageResource(R.mipmap.guide_play_icon_yellow);
                if (!NetworkUtils.isAvailable(GuideDetailActivity.this)) {
                    ToastUtil.showToast("网络不可用,请检查网络");
                    return true;
                }
                ToastUtil.showToast("播放错误");
                return true;
            }
        });
        // Hides the buffering spinner once a seek completes.
        mMediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                loadingHandler.hideLoading();
            }
        });
    }

    /**
     * Shares the item's name, short text and image with the link from member_share through
     * UmengShareUtils; success and failure are reported with toasts, while start and cancel do
     * nothing.
     */
    private void shareNews(String url) {
        UmengShareUtils.shareUrl(this, good.goods_name.toString(), good.goods_jingle.toString(),
                url, good.goods_image_url, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.showToastbottom("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.showToastbottom("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
    }
}
