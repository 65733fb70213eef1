/*
 * Runs a course item's detail screen that holds a video player and a separate audio player, along
 * with likes, favorites, comments, tags, sharing and booking. onCreate reads the item from the
 * intent and requests member info, and that callback then loads the details that fill the views
 * and, on the first load, set up the video player. The audio track plays on an IjkMediaPlayer
 * while a Timer broadcasts its position each second, and a receiver in this activity turns that
 * into the played-time label and seek bar. A single playStatus value is shared by audio and video
 * and decides what the overlay play button does and shows. Audio focus changes and an
 * incoming-call broadcast pause playback, and share, booking and audio ask for login unless the
 * item's goods_commend equals 1.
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
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.torrato.english.R;
import com.torrato.english.UmengShareUtils;
import com.torrato.english.enums.PlayStatus;
import com.torrato.english.floatingeditor.EditorCallback;
import com.torrato.english.floatingeditor.EditorHolder;
import com.torrato.english.floatingeditor.FloatEditorActivity;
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
import com.torrato.english.ui.course.fragment.VideoMeetingDialogFragment;
import com.torrato.english.ui.login.LoginActivity;
import com.torrato.english.ui.mine.activity.MyMemberActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import foundation.LoadingHandler;
import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtil;
import foundation.toast.ToastUtil;
import foundation.util.BadgeView;
import foundation.util.StringUtil;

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

public class VideoDetailActivity extends BaseActivity {

    //视屏播放
    private int likeNum = 0;
    /**
     * Item passed in through the "good" intent extra and read in onCreate; it supplies goods_id
     * for every detail request and goods_commend, which lets several actions skip the login check
     * when it equals 1.
     */
    private GoodsModel goodsModel;
    /**
     * Label texts rebuilt from the detail's attribute list on each load.
     */
    private ArrayList<String> signModels = new ArrayList<>();
    private BadgeView badgeViewLike;
    private BadgeView badgeViewComment;
    private String url = "";
    private LoadingHandler loadingHandler;
    public GoodsModel goodsModelInfo = new GoodsModel();
    /**
     * Server copy of the item from the latest successful getData; it stays null until the first
     * answer arrives, which is why click handlers and playMusic check it.
     */
    public GoodsModel good;
    public String dayInfo = "";
    public String timeInfo = "";
    public String sumInfo = "";
    /**
     * The adapter is given this same list instance, so getData refills it in place and then only
     * needs notifyDataSetChanged.
     */
    private List<GoodCommentModel> commentModelList = new ArrayList<>();
    private VideoCommentAdapter commentAdapter;
    private Boolean isLooked = false;

    private MemberModel memberModel;
    /**
     * One status shared by the audio and video players; it picks the branch taken by the overlay
     * play button and the icon setPlayIcon shows.
     */
    private PlayStatus playStatus = PlayStatus.INIT;
    private ChangeVolumeReceiver changeVolumeReceiver;
    private int member_isvip = 0; //是vip？

    @BindView(R.id.land_video)
    MyStandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.sl_video)
    NestedScrollView nestedScrollView;

    @BindView(R.id.tv_video_text_web)
    WebView mVideoTextView;
    @BindView(R.id.iv_good_fill)
    ImageView ivGoodFill;

    @BindView(R.id.iv_comment_num)
    ImageView ivCommentNum;
    @BindView(R.id.tv_video_title)
    TextView videoTitle;
    @BindView(R.id.tv_people_num)
    TextView peopleNum;
    @BindView(R.id.tv_video_detail)
    TextView courseDetail;
    @BindView(R.id.rl_no_video)
    RelativeLayout noVideo;
    @BindView(R.id.tv_video_hint)
    TextView tv_video_hint;

    @BindView(R.id.iv_course_play)
    ImageView mIvCoursePlay;
    @BindView(R.id.iv_no_video)
    ImageView mivNoVideo;

    @BindView(R.id.lv_sign_list)
    LabelsView labelsView;

    @BindView(R.id.rv_comment_video)
    RecyclerView rvCommentVideo;
    private OrientationUtils orientationUtils;
    @BindView(R.id.ig_video_collect)
    ImageView collect;
    /**
     * Set once the video has been prepared; it gates rotation handling and the release of the
     * video player in onDestroy.
     */
    private boolean isPlay;
    /**
     * True between onPause and onResume, so rotation changes are ignored while the screen is in
     * the background.
     */
    private boolean isPause;

    //音频播放
    private AudioManager mAudioManager;
    /**
     * Audio player for the item's audio_name; created in onCreate and set to null by
     * releasePlayer.
     */
    private IjkMediaPlayer mMediaPlayer;
    @BindView(R.id.music_duration_played)
    TextView musicDurationPlayed;
    @BindView(R.id.music_duration)
    TextView musicDuration;
    public SeekBar mProgress;
    /**
     * True when audio was paused mid-track, so the next play tap resumes with start() instead of
     * loading the source again; it is cleared on resume and on completion.
     */
    private boolean isContinue;
    /**
     * Set only by a transient focus loss, so regaining focus resumes audio only in that case and
     * not after a permanent loss or a user pause.
     */
    private boolean mPausedByTransientLossOfFocus;
    @BindView(R.id.iv_play)
    ImageView play;

    /**
     * Drives MusicTimeTask. stopTimer nulls both fields because a cancelled Timer cannot schedule
     * again and a TimerTask cannot be scheduled twice.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    private MusicBoxReceiver musicBoxReceiver;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_video_detail);
    }

    /**
     * The order matters here: initView must run before setSeekBarListener because it assigns
     * mProgress, and the IjkMediaPlayer must exist before setPlayerListener attaches listeners to
     * it. The receivers registered here, for the position broadcast and the call actions, are
     * unregistered in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsModel = (GoodsModel) getIntent().getSerializableExtra("good");
        playStatus = PlayStatus.INIT;
        getMemberInfo();
        initView();
        musicBoxReceiver = new MusicBoxReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("VideoDetailActivity");
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        this.registerReceiver(musicBoxReceiver, filter);

        changeVolumeReceiver = new ChangeVolumeReceiver();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("ReceivedCall");//监听打电话
        filter1.addAction("HangUpVideo");//监听挂电话
        registerReceiver(changeVolumeReceiver, filter1);

        mMediaPlayer = new IjkMediaPlayer();
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        setSeekBarListener();
        setPlayerListener();
        initWebView();
        initRvCommentVideo();
        initGoodComment();
    }

    /**
     * Builds two badges, one on the comment icon and one on the like icon. Both start empty and
     * are filled by setGoodCommentShow and setLikeShow after the details load. The like badge has
     * a transparent background and the comment badge a red one.
     */
    private void initGoodComment() {
        badgeViewComment = new BadgeView(this, ivCommentNum);
        badgeViewComment.setTextColor(Color.WHITE);
        badgeViewComment.setBadgePosition(2);
        badgeViewComment.setTextSize(9);
        badgeViewComment.setBadgeBackgroundColor(Color.RED);

        // 点赞数初始化
        badgeViewLike = new BadgeView(this, ivGoodFill);
        badgeViewLike.setTextColor(Color.WHITE);
        badgeViewLike.setBadgePosition(2);
        badgeViewLike.setTextSize(9);
        badgeViewLike.setBadgeBackgroundColor(Color.TRANSPARENT);
    }

    private void initRvCommentVideo() {
        commentAdapter = new VideoCommentAdapter(goodsModel.goods_id + "", commentModelList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvCommentVideo.setLayoutManager(layoutManager);
        rvCommentVideo.setAdapter(commentAdapter);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Sets up the WebView that shows the page at class_course_url. It uses a wide viewport with
     * initial scale 1 and overview mode off, allows pinch zoom without on-screen buttons, enables
     * JavaScript and DOM storage, and from API 21 allows mixed content in compatibility mode.
     */
    private void initWebView() {
        WebSettings webSettings = mVideoTextView.getSettings();
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSaveFormData(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //不显示webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        //设置支持离线缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置WebView是否应该使用其屏幕的宽度
        webSettings.setUseWideViewPort(true);
        mVideoTextView.setInitialScale(1);

        webSettings.setJavaScriptEnabled(true);
        //设置是否阻止网络图像
        webSettings.setBlockNetworkImage(false);
        //设置是否支持JavaScript locale storage
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置是否支持多窗口
        webSettings.setSupportMultipleWindows(true);
        //api 21 及以上以兼容模式允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Runs on the main thread. Only an event whose eventFlag is 102 reloads the details; any other
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventModel eventModel) {
        if (eventModel.eventFlag == 102) {
            getData(goodsModel.goods_id + "");
        }
    }

    /**
     * 改变平铺后的播放按钮
     */
    private void setPlayIcon() {
        // INIT hides the overlay button. A playing status shows icon_course_play and a paused
        // status shows icon_course_pause, so the icon follows playStatus for whichever player was
        // used last.
        mIvCoursePlay.setVisibility(playStatus == PlayStatus.INIT ? View.GONE : View.VISIBLE);
        if (playStatus == PlayStatus.MUSIC_PLAY || playStatus == PlayStatus.VIDEO_PLAY) {
            mIvCoursePlay.setImageResource(R.mipmap.icon_course_play);
        } else if (playStatus == PlayStatus.MUSIC_PAUSE || playStatus == PlayStatus.VIDEO_PAUSE) {
            mIvCoursePlay.setImageResource(R.mipmap.icon_course_pause);
        }
    }

    /**
     * Fetches the item's details for the current member. On success it fills the comment list,
     * labels, like and comment badges, title, view count, text page, cover image and favorite icon
     * from the answer. It runs after member info, after a new comment is posted, on event 102 and
     * on each resume.
     */
    public void getData(String goods_id) {
        new MemberModel().goods_details(goods_id, String.valueOf(DatasStore.getCurMember().member_id), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object object) {
                good = (GoodsModel) object;
                if (good != null) {
                    // Both lists are cleared before refilling, so repeated loads replace their
                    // contents rather than append to them.
                    signModels.clear();
                    commentModelList.clear();
                    commentModelList.addAll(good.getGoods_evaluate_list());
                    commentAdapter.notifyDataSetChanged();
                    for (AttributeModel attributeModel : good.getAdvModel()) {
                        signModels.add(attributeModel.attr_value_name);
                    }
                    int commentNum = good.evaluation_count;  //评论数
                    setGoodCommentShow(commentNum);

                    // likeNum keeps a local copy of the like count, so a like toggle can move the
                    // badge by one without a reload.
                    likeNum = good.click_sum;
                    int isLiked = good.is_click;
                    setLikeShow(likeNum, isLiked);

                    videoTitle.setText(good.goods_name.toString());
                    peopleNum.setText(String.valueOf(good.goods_click));
                    courseDetail.setText(good.goods_jingle.toString());
                    // When there are no attributes, the label view is hidden.
                    if (signModels != null && signModels.size() != 0) {
                        labelsView.setLabels(signModels);
                    } else {
                        labelsView.setVisibility(View.GONE);
                    }
                    if (good.is_fav == 1) {
                        collect.setImageResource(R.mipmap.collect_red);
                    } else {
                        collect.setImageResource(R.mipmap.collect_unred);
                    }
                    if (!TextUtils.isEmpty(good.class_course_url))             //内容
                        mVideoTextView.loadUrl(good.class_course_url);
                    GlideUtil.getInstance().loadImage(VideoDetailActivity.this, mivNoVideo, good.goods_image_url, false);
                    // The player is set up on the first load only; later reloads (each resume, a
                    // new comment, event 102) keep it and its playback.
                    if (orientationUtils == null) {
                        initVideo();
                    }
                }
            }

            @Override
            public void failed(ResultsModel errorModel) {
                // A failure is shown as a toast, except when its message equals the fixed string
                // compared here; that one is skipped silently.
                if (!errorModel.getErrorMsg().equals("请登录")) {
                    ToastUtil.showToastbottom(errorModel.getErrorMsg());
                }
            }

        });
    }


    /**
     * 获取用户信息
     */
    public void getMemberInfo() {
        // Requests the member's profile with the stored member key and keeps member_isvip from it.
        // Because onResume calls this too, coming back to the screen reloads the profile and then
        // the details.
        new MemberModel().member_info(DatasStore.getCurMember().key,
                new BaseModel.BaseModelIB() {

                    @Override
                    public void StartOp() {
                    }

                    @Override
                    public void successful(Object object) {
                        memberModel = (MemberModel) object;
                        member_isvip = memberModel.member_isvip;
                        // Details load only after member info answers, on failure as well.
                        getData(String.valueOf(goodsModel.goods_id));
                    }

                    @Override
                    public void failed(ResultsModel errorModel) {
                        // On failure, an item with goods_commend equal to 1 still shows the video
                        // player and hides the no-video panel. Other items get the error toast
                        // unless the message is the fixed one.
                        if (goodsModel.goods_commend == 1) {
                            noVideo.setVisibility(View.GONE);
                            videoPlayer.setVisibility(View.VISIBLE);
                        } else if (!errorModel.getErrorMsg().equals("请登录")) {
                            ToastUtil.showToastbottom(errorModel.getErrorMsg());
                        }
                        getData(String.valueOf(goodsModel.goods_id));
                    }
                });
    }

    /**
     * A like count of zero hides the badge, and any other count shows it through getNumString.
     * isLiked 0 picks the empty icon and any other value the filled one. The badges are
     * null-checked because onDestroy clears them.
     */
    private void setLikeShow(int likeNum, int isLiked) {
        if (likeNum == 0) {
            if (badgeViewLike != null)
                badgeViewLike.hide();
        } else {
            if (badgeViewLike != null) {
                String txt = getNumString(likeNum);
                badgeViewLike.setText(txt);
                badgeViewLike.show();
            }
        }
        if (isLiked == 0) {
            ivGoodFill.setImageResource(R.mipmap.icon_white_prize);
        } else {
            ivGoodFill.setImageResource(R.mipmap.icon_comment_prize_1);
        }
    }

    private void setGoodCommentShow(int commentNum) {
        if (commentNum == 0) {
            if (badgeViewComment != null)
                badgeViewComment.hide();
        } else {
            if (badgeViewComment != null) {
                String txt = getNumString(commentNum);
                badgeViewComment.setText(txt);
                badgeViewComment.show();
            }
        }
    }

    /**
     * Shortens counts with integer division: 999 stays "999", 1500 gives "1k", 9999 gives "9k" and
     * 25000 gives "2w". Negative values fall into the first branch and print as they are.
     */
    @NonNull
    private String getNumString(int num) {
        String txt = "";
        if (num < 1000) {
            txt = num + "";
        } else if (num < 10000) {
            txt = num / 1000 + "k";
        } else {
            txt = num / 10000 + "w";
        }
        return txt;
    }

    /**
     * Creates the loading-dialog helper and finds the audio seek bar. The scroll listener logs the
     * scroll direction and refreshes the overlay play icon when the page reaches its bottom.
     */
    private void initView() {
        loadingHandler = new LoadingHandler(this);
        mProgress = findViewById(R.id.play_seek);

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    Log.i(TAG, "Scroll DOWN");
                }
                if (scrollY < oldScrollY) {
                    Log.i(TAG, "Scroll UP");
                }
                if (scrollY == 0) {
                    Log.i(TAG, "TOP SCROLL");
                }
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height. For example, 2400 px of content in an 1800 px view reaches it at scrollY
                // 600.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    setPlayIcon();
                }
            }
        });
    }

    /**
     * Builds the video player from good, so it may run only after the details have loaded. The
     * cover comes from goods_image_url and the stream from video_name, with caching off.
     * Orientation handling starts disabled and is switched on in onPrepared, so rotating before
     * the video is ready does not go full screen.
     */
    private void initVideo() {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideUtil.getInstance().loadImage(this, imageView, good.goods_image_url, false);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        orientationUtils = new OrientationUtils(this, videoPlayer);
        orientationUtils.setEnable(false);
        new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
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
                        // Marks the video as playing and sets isPlay, which later lets rotation
                        // handling and onDestroy act on the player.
                        orientationUtils.setEnable(true);
                        playStatus = PlayStatus.VIDEO_PLAY;
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Leaving full screen returns the orientation helper to portrait.
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        StringUtil.isNotEmpty(good.goods_trysee_minutes);
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the screen is locked, orientation changes are disabled, so
                // onConfigurationChanged does not rotate the locked player.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(videoPlayer);

        // Full screen is entered by hand: the helper rotates first, then the player opens its
        // full-screen window.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(VideoDetailActivity.this, true, true);
            }
        });
        videoPlayer.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.clickStartIcon();
            }
        });
        videoPlayer.setIsTouchWiget(true);
        // The progress listener only logs the values it receives.
        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                Log.e("------------->", "progress=" + progress + "     secProgress=" + secProgress + "     currentPosition=" + currentPosition + "     duration=" + duration);
                int MaxTime = currentPosition / 1000;
            }
        });
    }

    /**
     * Handles every tappable view on the screen. Actions that use good stop early while it is
     * null. Collect always needs login, while share, booking and audio need it only when
     * goods_commend differs from 1.
     */
    @OnClick({R.id.ig_icon_back, R.id.ig_video_share, R.id.ig_video_collect, R.id.iv_play, R.id.iv_good_fill, R.id.iv_course_play,
            R.id.txt_edit_comment, R.id.tv_become_vip, R.id.tv_reservation, R.id.to_all_comment_iv, R.id.to_all_comment_tv,
            R.id.iv_comment_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_icon_back:
                finish();
                break;
            case R.id.ig_video_collect:
                // Collect, share, like, booking and the comments act on good, so they do nothing
                // until the detail has loaded.
                if (DatasStore.isLogin()) {
                    if (good == null) break;
                    // is_fav 0 adds a favorite and 1 removes it. On success the icon and the local
                    // is_fav flip, so the next tap sends the opposite request without a reload.
                    if (good.is_fav == 0) {
                        new MemberModel().favorites_add(DatasStore.getCurMember().key, String.valueOf(good.goods_id), new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {
                            }

                            @Override
                            public void successful(Object object) {
                                collect.setImageResource(R.mipmap.collect_red);
                                good.is_fav = 1;
                                ToastUtil.showToastbottom("收藏成功");
                            }

                            @Override
                            public void failed(ResultsModel errorModel) {
                                ToastUtil.showToastbottom(errorModel.getErrorMsg());
                            }
                        });
                    } else if (good.is_fav == 1) {
                        new MemberModel().favorites_del(DatasStore.getCurMember().key, String.valueOf(good.goods_id), new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {
                            }

                            @Override
                            public void successful(Object object) {
                                collect.setImageResource(R.mipmap.collect_unred);
                                good.is_fav = 0;
                                ToastUtil.showToastbottom("已取消收藏");
                            }

                            @Override
                            public void failed(ResultsModel errorModel) {
                                ToastUtil.showToastbottom(errorModel.getErrorMsg());
                            }
                        });
                    }
                } else {
                    LoginActivity.into(this);
                }
                break;
            case R.id.ig_video_share:
                if (!DatasStore.isLogin() && goodsModel.goods_commend != 1) {
                    LoginActivity.into(this);
                } else {
                    if (good == null) break;
                    new MemberModel().member_share(String.valueOf(DatasStore.getCurMember().member_id), String.valueOf(good.goods_id), new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                        }

                        @Override
                        public void successful(Object object) {
                            // The server answers with the share link, which shareNews sends along
                            // with the item's name, tagline and image.
                            url = (String) object;
                            shareNews(url);
                        }

                        @Override
                        public void failed(ResultsModel errorModel) {
                            ToastUtil.showToastbottom(errorModel.getErrorMsg());
                        }
                    });

                }
                break;
            case R.id.iv_course_play:
                GSYBaseVideoPlayer currentPlayer = videoPlayer.getCurrentPlayer();
                // INIT and both audio statuses go to the audio toggle, a paused video resumes and
                // a playing video pauses. So a first tap before any playback starts the audio, not
                // the video.
                if (playStatus == PlayStatus.INIT || playStatus == PlayStatus.MUSIC_PAUSE || playStatus == PlayStatus.MUSIC_PLAY) {
                    playMinus();
                } else if (playStatus == PlayStatus.INIT || playStatus == PlayStatus.VIDEO_PAUSE) {
                    currentPlayer.onVideoResume();
                    playStatus = PlayStatus.VIDEO_PLAY;
                } else if (playStatus == PlayStatus.INIT || playStatus == PlayStatus.VIDEO_PLAY) {
                    playStatus = PlayStatus.VIDEO_PAUSE;
                    currentPlayer.onVideoPause();
                }
                setPlayIcon();
                break;
            case R.id.iv_good_fill:
                if (good == null) break;
                // Liking toggles the same way. is_click 0 sends a like and on success adds one to
                // likeNum; otherwise it cancels and subtracts one. is_click is updated locally so
                // the next tap sends the opposite call. Example: with 4 likes and not yet liked, a
                // tap shows a badge of "5" and the filled icon.
                if (good.is_click == 0) {
                    new CommentModel().goods_click("" + good.goods_id, new BaseModel.BaseModelIB() {
                        @Override
                        public void successful(Object object) {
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
                    CommentModel commentModel = new CommentModel();
                    commentModel.cancel_click("" + good.goods_id, new BaseModel.BaseModelIB() {
                        @Override
                        public void successful(Object object) {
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
                break;
            case R.id.iv_play:
                playMinus();
                break;
            case R.id.tv_become_vip:
                // Opens the member page for a logged-in user and the login screen otherwise.
                if (DatasStore.isLogin())
                    MyMemberActivity.into(VideoDetailActivity.this);
                else
                    LoginActivity.into(VideoDetailActivity.this);
                break;
            case R.id.tv_reservation:
                if (!DatasStore.isLogin() && goodsModel.goods_commend != 1) {
                    LoginActivity.into(this);
                } else {
                    if (good == null) break;
                    VideoMeetingDialogFragment courseMeeting = new VideoMeetingDialogFragment();
                    courseMeeting.show(getFragmentManager(), "courseMeeting2");
                }
                break;
            case R.id.to_all_comment_iv:
            case R.id.to_all_comment_tv:
                if (good == null) break;
                CommentAllActivity.launchActivity(this, good.goods_id + "");
                break;
            case R.id.txt_edit_comment:
                if (good == null) break;
                // Opens a floating editor built from the item_comment_edit layout. Empty input is
                // dropped; otherwise the trimmed text is posted, and a successful post reloads the
                // details to refresh the comments and their count.
                FloatEditorActivity.openEditor(this, new EditorCallback() {
                    @Override
                    public void onSubmit(String content) {
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        CommentModel commentModel = new CommentModel();
                        commentModel.goods_evaluate("" + good.goods_id, content.trim(), new BaseModel.BaseModelIB() {
                            @Override
                            public void successful(Object object) {
                                ToastUtil.showToast("评论成功！");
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

                    @Override
                    public void onAttached(ViewGroup rootView) {
                        // Sets the input's hint once the editor view is attached.
                        TextView commentInput = rootView.findViewById(R.id.ed_comment_input);
                        commentInput.setHint("请输入评论内容");
                    }

                    @Override
                    public void onCancel() {
                    }
                }, new EditorHolder(
                        R.layout.item_comment_edit,
                        0,
                        R.id.tv_comment_send,
                        R.id.ed_comment_input));
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the audio. If it is playing, it pauses and marks the pause as resumable. Otherwise
     * the old timer is dropped first; a resumable pause then continues with a fresh timer, and any
     * other state loads the track from scratch through playMusic. Audio focus is requested on
     * every start or resume.
     */
    private void playMinus() {
        if (!DatasStore.isLogin() && goodsModel.goods_commend != 1) {
            LoginActivity.into(this);
        } else {
            if (mMediaPlayer.isPlaying()) {
                play.setImageResource(R.mipmap.icon_play1);
                mMediaPlayer.pause();
                playStatus = PlayStatus.MUSIC_PAUSE;
                isContinue = true;
            } else {
                play.setImageResource(R.mipmap.icon_pause);
                stopTimer();
                if (isContinue) {
                    startTimer();
                    mMediaPlayer.start();
                    playStatus = PlayStatus.MUSIC_PLAY;
                    isContinue = false;
                } else {
                    playMusic();
                }
                mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    /**
     * Loads and starts the track at good.audio_name. reset returns the player to idle so a new
     * source can be set after an earlier track or a stop. prepareAsync returns at once, and
     * onPrepared starts playback, sets the duration label and seek bar maximum in whole seconds,
     * and starts the position timer.
     */
    private void playMusic() {
        try {
            if (good == null) {
                ToastUtil.showToast("播放数据异常，请重试！");
                return;
            }
            loadingHandler.showLoading("缓冲中...");
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(good.audio_name);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    mMediaPlayer.start();
                    playStatus = PlayStatus.MUSIC_PLAY;
                    mMediaPlayer.setSpeed(1f);
                    // Example: a 185000 ms track shows "03:05" and gives the seek bar a maximum of
                    // 185.
                    musicDuration.setText(secondToMinute((int) (mMediaPlayer.getDuration() / 1000)));
                    mProgress.setMax((int) (mMediaPlayer.getDuration() / 1000));
                    loadingHandler.hideLoading();
                    play.setEnabled(true);
                    startTimer();
                }
            });
            mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    // After completion the player is stopped and isContinue is cleared, so the
                    // next tap goes through playMusic and prepares the source again.
                    play.setImageResource(R.mipmap.icon_play1);
                    mMediaPlayer.stop();
                    isContinue = false;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 启动计时器
    private void startTimer() {
        // Schedules MusicTimeTask at once and then every 1000 ms. Shown callers run stopTimer
        // first, since scheduling the same task twice or using a cancelled Timer throws
        // IllegalStateException.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new MusicTimeTask();
        }
        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, 0, 1000);
    }

    // 停止计时器
    private void stopTimer() {
        // Cancels and forgets both objects, so the next startTimer builds new ones.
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
     * Formats seconds as mm:ss with zero padding. 125 gives "02:05", 3725 gives "62:05" because
     * minutes are not split into hours, and zero or negative input gives "00:00".
     */
    private String secondToMinute(int second) {
        String minute = "";
        if (second <= 0) {
            minute = "00:00";
        } else {
            int minute_ = second / 60;
            int second_ = second % 60;
            if (minute_ < 10) {
                minute = "0" + minute_;
            } else {
                minute = "" + minute_;
            }
            minute += ":";
            if (second_ < 10) {
                minute += "0" + second_;
            } else {
                minute += "" + second_;
            }
        }
        return minute;
    }

    /**
     * Runs on the Timer's background thread and does not touch views. It sends the current audio
     * position in milliseconds as a sticky broadcast with action "VideoDetailActivity", and
     * MusicBoxReceiver turns that into UI updates on the main thread.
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
     * Receives the position broadcast on the main thread and converts milliseconds to whole
     * seconds for both the label and the seek bar, matching the maximum set in onPrepared.
     * Example: 65400 ms shows "01:05" and progress 65. The position is read only while the
     * played-time label has text; otherwise 0 is shown.
     */
    public class MusicBoxReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "VideoDetailActivity":
                    long duration = 0;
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
     * Makes the seek bar display-only: it cannot be clicked, focused or dragged. Its maximum of
     * 100 is replaced in onPrepared.
     */
    private void setSeekBarListener() {
        mProgress.setIndeterminate(false);
        mProgress.setProgress(0);
        mProgress.setMax(100);
        mProgress.setClickable(false);
        mProgress.setEnabled(false);
        mProgress.setSelected(false);
        mProgress.setFocusable(false);
    }

    /**
     * GAIN resumes the audio only after a transient loss, with a fresh timer and a new focus
     * request. LOSS pauses and clears the transient flag, so focus coming back does not restart
     * playback, while a transient loss or ducking pauses and sets the flag. Each pause sets
     * isContinue, so a tap resumes from the same position.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.e("onAudioFocusChange", "OnAudioFocusChangeListener");
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:// 恢复播放
                    if (!mMediaPlayer.isPlaying() && mPausedByTransientLossOfFocus) {
                        mPausedByTransientLossOfFocus = false;
                        play.setImageResource(R.mipmap.icon_pause);
                        stopTimer();
                        startTimer();
                        mMediaPlayer.start();
                        playStatus = PlayStatus.MUSIC_PLAY;
                        isContinue = false;
                        mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:// 长时间失去焦点，暂停播放
                    mPausedByTransientLossOfFocus = false;
                    play.setImageResource(R.mipmap.icon_play1);
                    mMediaPlayer.pause();
                    playStatus = PlayStatus.MUSIC_PAUSE;
                    isContinue = true;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:// 暂时失去焦点
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    mPausedByTransientLossOfFocus = true;
                    play.setImageResource(R.mipmap.icon_play1);
                    mMediaPlayer.pause();
                    playStatus = PlayStatus.MUSIC_PAUSE;
                    isContinue = true;
                    break;
            }
        }
    };

    /**
     * Pauses the video whenever the screen leaves the foreground and records VIDEO_PAUSE whichever
     * player was used, so the next overlay tap takes the video-resume branch. The audio player is
     * not touched here.
     */
    @Override
    protected void onPause() {
        videoPlayer.getCurrentPlayer().onVideoPause();
        playStatus = PlayStatus.VIDEO_PAUSE;
        super.onPause();
        isPause = true;
    }

    /**
     * Each return to the screen fetches member info again, which then reloads the details.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        getMemberInfo();
    }

    /**
     * Back first returns to portrait and pauses the audio so it can resume. If the player was in
     * its full-screen window, backFromWindowFull leaves it and the back press is consumed;
     * otherwise the activity closes.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            play.setImageResource(R.mipmap.icon_play1);
            mMediaPlayer.pause();
            playStatus = PlayStatus.MUSIC_PAUSE;
            isContinue = true;
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * stopTimer runs before releasePlayer because MusicTimeTask reads mMediaPlayer, which
     * releasePlayer sets to null. Both receivers were registered in onCreate. The video player is
     * released only if it was ever prepared.
     */
    @Override
    public void onDestroy() {
        stopTimer();
        releasePlayer();
        mAudioManager.abandonAudioFocus(audioFocusChangeListener);
        this.unregisterReceiver(musicBoxReceiver);
        this.unregisterReceiver(changeVolumeReceiver);
        super.onDestroy();
        badgeViewLike = null;
        badgeViewComment = null;

        if (isPlay) {
            videoPlayer.getCurrentPlayer().release();
            playStatus = PlayStatus.VIDEO_PAUSE;
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    /**
     * Passes rotation to the player only while the video has started and the screen is in the
     * foreground.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * 释放
     */
    public void releasePlayer() {
        // Stops a playing track before releasing the player, then nulls the field so later null
        // checks, such as the one in onBackPressed, see it as gone.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        System.gc();
    }

    private void setPlayerListener() {
        // Both error cases show a toast and return true; the message depends on whether the
        // network is reachable.
        mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                if (!NetworkUtils.isAvailable(VideoDetailActivity.this)) {
                    ToastUtil.showToast("网络不可用,请检查网络");
                    return true;
                } else {
                    ToastUtil.showToast("播放错误");
                    return true;
                }
            }
        });

        // Hides the loading dialog when a seek finishes.
        mMediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                loadingHandler.hideLoading();
            }
        });

    }

    /**
     * Shares the item with its name, tagline and cover image. Success and failure each show a
     * toast, while start and cancel do nothing.
     */
    private void shareNews(String url) {
        UmengShareUtils.shareUrl(this, good.goods_name.toString(), good.goods_jingle.toString(), url, good.goods_image_url, new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtil.showToastbottom("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtil.showToastbottom("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }

        });
    }


    /**
     * On the incoming-call action it pauses the audio so it can resume, and pauses the video if it
     * is in a playing state, updating playStatus for each.
     */
    public class ChangeVolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ReceivedCall":
                    //interrupt music play
                    if (mMediaPlayer.isPlaying()) {
                        play.setImageResource(R.mipmap.icon_play1);
                        mMediaPlayer.pause();
                        playStatus = PlayStatus.MUSIC_PAUSE;
                        isContinue = true;
                    }

                    //如果是视频播放，则暂停播放
                    if (videoPlayer.getCurrentPlayer().isInPlayingState()) {
                        videoPlayer.onVideoPause();
                        playStatus = PlayStatus.VIDEO_PAUSE;
                    }
                    break;
            }
        }
    }
}
