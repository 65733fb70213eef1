/*
 * Shows a course's details: it reads the item passed in the "good" intent extra and uses only its
 * goods_id to fetch full details and the current member's info from the server. The fetched item
 * is stored in `good`, which the favourite, share and enter handlers read, so those handlers do
 * nothing until the detail request has succeeded. Views are looked up in initView, which ends by
 * calling initData, and initData starts both network requests through getData. Every action except
 * back first checks the login state and opens LoginActivity when no one is logged in.
 */
package com.torrato.english.ui.course.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.donkingliang.labels.LabelsView;
import com.torrato.english.R;
import com.torrato.english.UmengShareUtils;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.AttributeModel;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.fragment.AnimationMeetingDialogFragment;
import com.torrato.english.ui.login.LoginActivity;
import com.torrato.english.ui.mine.activity.MemberAddActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import foundation.base.activity.BaseActivity;
import foundation.base.activity.BaseWebViewActivity;
import foundation.glide.GlideUtil;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Description  动画课程详情页
 */
public class AnimationDetailActivity extends BaseActivity implements View.OnClickListener {
    View view;
    @BindView(R.id.ig_animation_collect)
    ImageView collect;
    @BindView(R.id.ig_animation_img)
    ImageView animationImg;
    @BindView(R.id.tv_animation_title)
    TextView animationTitle;
    @BindView(R.id.tv_people_num)
    TextView peopleNum;
    @BindView(R.id.tv_course_level)
    TextView level;
    @BindView(R.id.tv_course_detail)
    TextView courseDetail;
    @BindView(R.id.tv_open_vip)
    TextView openVip;
    @BindView(R.id.tv_call_teacher)
    TextView callTeacher;
    @BindView(R.id.tv_enter_course)
    TextView enterCourse;
    @BindView(R.id.lv_sign_list)
    LabelsView labelsView;
    /**
     * The item from the intent extra; only its goods_id is read, as the key for the detail
     * request.
     */
    GoodsModel goodsModel;
    private ArrayList<String> signModels = new ArrayList<>();
    /**
     * Full detail result from goods_details; null until that request succeeds. The favourite
     * toggle changes is_fav here locally after a server call succeeds, so the icon and this field
     * stay in step.
     */
    public GoodsModel good;
    public GoodsModel goodsModelInfo = new GoodsModel();
    public String dayInfo = "";
    public String timeInfo = "";
    public String sumInfo = "";
    /**
     * Share link most recently returned by member_share, passed straight to shareNews.
     */
    String url = "";

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_animation_detail);
    }

    //  初始化view
    private void initView() {
        // These lookups point the fields at the current layout's views, which matters after
        // onConfigurationChanged replaces the content view.
        collect = findViewById(R.id.ig_animation_collect);
        animationImg = findViewById(R.id.ig_animation_img);
        animationTitle = findViewById(R.id.tv_animation_title);
        peopleNum = findViewById(R.id.tv_people_num);
        level = findViewById(R.id.tv_course_level);
        courseDetail = findViewById(R.id.tv_course_detail);
        openVip = findViewById(R.id.tv_open_vip);
        callTeacher = findViewById(R.id.tv_call_teacher);
        enterCourse = findViewById(R.id.tv_enter_course);
        labelsView = findViewById(R.id.lv_sign_list);

        findViewById(R.id.rl_setting_back).setOnClickListener(this);
        findViewById(R.id.ig_animation_share).setOnClickListener(this);
        findViewById(R.id.ig_animation_collect).setOnClickListener(this);
        openVip.setOnClickListener(this);
        callTeacher.setOnClickListener(this);
        enterCourse.setOnClickListener(this);

        // initData is called here as well as in onCreate, so on start the detail and member
        // requests are sent twice.
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "good" extra must be present, because initData reads goodsModel.goods_id without a
        // null check.
        goodsModel = (GoodsModel) getIntent().getSerializableExtra("good");
        // This runs before initView, so it depends on openVip, callTeacher and enterCourse already
        // being set when onCreate returns from super.
        initData();
        initView();
    }

    private void initData() {
        // The two requests are asynchronous, so the visibility changes below take effect before
        // any response arrives.
        getData(String.valueOf(goodsModel.goods_id));
        // The VIP button starts hidden and the teacher and enter buttons start shown, whatever the
        // membership. member_info success later sets the same state for VIP members.
        openVip.setVisibility(View.GONE);
        callTeacher.setVisibility(View.VISIBLE);
        enterCourse.setVisibility(View.VISIBLE);
    }

    // 当configration改变的时候  重新加载界面保证view全部显示在屏幕之内
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout is rebuilt and initView runs again, so the fields point at the new views and
        // the course data is fetched again to fill them.
        setContentView(createView());
        showNavigationBar(false);
        initView();
    }

    public void getData(final String goods_id) {
        // Two independent requests start here: course details for the current member_id, and
        // member info keyed by the stored member key. Their callbacks may run in either order.
        new MemberModel().goods_details(goods_id, String.valueOf(DatasStore.getCurMember().member_id), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object t) {
                good = (GoodsModel) t;
                if (null != good) {
                    // Clearing first keeps a reload from adding the attribute labels twice.
                    signModels.clear();
                    for (AttributeModel attributeModel : good.getAdvModel()) {
                        signModels.add(attributeModel.attr_value_name);
                    }
                    LogUtils.i(good.goods_image_url);
                    // Per the wasabeef transformation's arguments, the image gets a corner radius
                    // of 10 and a margin of 0 on all four corners.
                    GlideUtil.getInstance().loadImage(AnimationDetailActivity.this,
                            animationImg,
                            good.goods_image_url,
                            R.mipmap.white_bg,
                            R.mipmap.bg_jifen,
                            new RoundedCornersTransformation(
                                    AnimationDetailActivity.this,
                                    10,
                                    0, RoundedCornersTransformation.CornerType.ALL));
                    animationTitle.setText(good.goods_name.toString());
                    peopleNum.setText(String.valueOf(good.goods_click));
                    level.setText(good.gc_name.toString());
                    courseDetail.setText(good.goods_jingle.toString());
                    labelsView.setLabels(signModels);
                    // Only is_fav == 1 shows the filled icon; 0 or any other value shows the empty
                    // one.
                    if (good.is_fav == 1) {
                        collect.setImageResource(R.mipmap.collect_yellow);
                    } else {
                        collect.setImageResource(R.mipmap.collect_unyellow);
                    }
                }
            }

            @Override
            public void failed(ResultsModel model) {
                // Failures whose message is exactly the login prompt are silent; any other error
                // message is shown as a toast.
                if (!model.getErrorMsg().equals("请登录")) {
                    ToastUtil.showToastbottom(model.getErrorMsg());
                }
            }
        });

        new MemberModel().member_info(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object t) {
                memberModel = (MemberModel) t;
                // Only member_isvip == 1 changes the buttons; other values leave the state set by
                // initData.
                if (memberModel.member_isvip == 1) {
                    openVip.setVisibility(View.GONE);
                    callTeacher.setVisibility(View.VISIBLE);
                    enterCourse.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failed(ResultsModel model) {
                if (!model.getErrorMsg().equals("请登录")) {
                    ToastUtil.showToastbottom(model.getErrorMsg());
                }
            }
        });
    }

    /**
     * Reads goods_name, goods_jingle and goods_image_url from `good`, so it must only run after
     * the detail load; the share click guards this with a null check.
     */
    private void shareNews(String url) {
        UmengShareUtils.shareUrl(this,
                good.goods_name.toString(),
                good.goods_jingle.toString(),
                url,
                good.goods_image_url,
                new UMShareListener() {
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

    private MemberModel memberModel;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_setting_back:
                finish();
                break;
            case R.id.ig_animation_collect:
                // Toggling needs both a login and loaded details; without details the click is
                // ignored.
                if (DatasStore.isLogin()) {
                    if (good == null) {
                        return;
                    }
                    // is_fav 0 sends favorites_add and 1 sends favorites_del; any other value
                    // sends nothing. The icon and flag change only on success, so a failed call
                    // leaves both as they were.
                    if (good.is_fav == 0) {
                        new MemberModel().favorites_add(DatasStore.getCurMember().key, String.valueOf(good.goods_id), new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {
                            }

                            @Override
                            public void successful(Object t) {
                                collect.setImageResource(R.mipmap.collect_yellow);
                                good.is_fav = 1;
                                ToastUtil.showToastbottom("收藏成功");
                            }

                            @Override
                            public void failed(ResultsModel model) {
                                ToastUtil.showToastbottom(model.getErrorMsg());
                            }
                        });
                    } else if (good.is_fav == 1) {
                        new MemberModel().favorites_del(DatasStore.getCurMember().key, String.valueOf(good.goods_id), new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {
                            }

                            @Override
                            public void successful(Object t) {
                                collect.setImageResource(R.mipmap.collect_unyellow);
                                good.is_fav = 0;
                                ToastUtil.showToastbottom("已取消收藏");
                            }

                            @Override
                            public void failed(ResultsModel model) {
                                ToastUtil.showToastbottom(model.getErrorMsg());
                            }
                        });
                    }
                } else {
                    LoginActivity.into(this);
                }
                break;
            case R.id.ig_animation_share:
                if (DatasStore.isLogin()) {
                    if (good == null) {
                        return;
                    }
                    // The share link comes from the server per member and goods id, and sharing
                    // starts only once that call succeeds.
                    new MemberModel().member_share(
                            String.valueOf(DatasStore.getCurMember().member_id),
                            String.valueOf(good.goods_id),
                            new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {

                                }

                                @Override
                                public void successful(Object t) {
                                    url = (String) t;
                                    shareNews(url);
                                }

                                @Override
                                public void failed(ResultsModel model) {
                                    ToastUtil.showToastbottom(model.getErrorMsg());
                                }
                            });
                } else {
                    LoginActivity.into(this);
                }

                break;
            case R.id.tv_open_vip:
                if (DatasStore.isLogin()) {
                    MemberAddActivity.into(this);
                } else {
                    LoginActivity.into(this);
                }
                break;
            case R.id.tv_call_teacher:
                if (DatasStore.isLogin()) {
                    AnimationMeetingDialogFragment animationMeetingDialogFragment
                            = new AnimationMeetingDialogFragment();
                    // The dialog opens under the tag "courseMeeting1" on the platform fragment
                    // manager.
                    animationMeetingDialogFragment.show(getFragmentManager(), "courseMeeting1");
                } else {
                    LoginActivity.into(this);
                }
                break;
            case R.id.tv_enter_course:
                if (DatasStore.isLogin()) {
                    if (good == null) {
                        return;
                    }
                    // The URL is goods_href followed by a query string of the member's id, key,
                    // name and nick, joined as-is. For example, href "h" with member_id 5 gives
                    // "h?member_id=5&key=…". The page title is goods_name, and the final 1 is
                    // passed through unchanged.
                    BaseWebViewActivity.loadUrl(AnimationDetailActivity.this,
                            good.goods_href
                                    + "?member_id=" + DatasStore.getCurMember().member_id
                                    + "&key=" + DatasStore.getCurMember().key
                                    + "&member_name=" + DatasStore.getCurMember().member_name
                                    + "&member_nick=" + DatasStore.getCurMember().member_nick
                            , "" + good.goods_name
                            , 1);
                } else {
                    LoginActivity.into(this);
                }
                break;
            default:
        }
    }
}
