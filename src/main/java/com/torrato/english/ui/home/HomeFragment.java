/*
 * Builds the home screen from server data: a banner carousel, horizontal lists of video courses,
 * guide courses, teachers and one-to-many live courses, plus an unread-message badge. onCreateView
 * binds the views, registers a connectivity receiver and wires each RecyclerView adapter to a
 * field list. getMessage and getData then run on resume, on swipe-to-refresh, when the network
 * comes back and on rotation. The network callbacks clear and refill those same lists and notify
 * the adapters. Clicks open detail activities, open the login screen when not logged in, or switch
 * MainActivity to its course page at a chosen tab.
 */
package com.torrato.english.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.AdvModel;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.OneToManyModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.course.CourseFragment;
import com.torrato.english.ui.course.activity.GuideDetailActivity;
import com.torrato.english.ui.course.activity.TeacherDetailActivity;
import com.torrato.english.ui.course.activity.VideoDetailActivity;
import com.torrato.english.ui.home.adapter.AnimationAdapter;
import com.torrato.english.ui.home.adapter.GoodTeacherAdapter;
import com.torrato.english.ui.home.adapter.OneToManyAdapter;
import com.torrato.english.ui.home.adapter.VideoAdapter;
import com.torrato.english.ui.login.LoginActivity;
import com.torrato.english.ui.mine.activity.MessageNewActivity;
import com.torrato.english.ui.mine.activity.SignUpActivity;
import com.torrato.english.ui.onetomany.activity.OneToManyAcvitity;
import com.torrato.english.ui.onetomany.activity.OneToManyDetailsActivity;

import foundation.base.activity.BaseWebViewActivity;
import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtil;
import foundation.toast.ToastUtil;
import foundation.util.DpUtil;
import foundation.util.ScreenUtils;
import foundation.widget.recyclerView.HorizontalSpaceItemDecoration;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    /**
     * Filter for connectivity-change broadcasts; the receiver it registers lives from onCreateView
     * to onDestroyView.
     */
    private IntentFilter intentFilter;
    private NetworkChangeReceiver networkChangeReceiver;
    View rootView;
    /**
     * Fixed request arguments passed to MemberModel.first and getOneToMany in getData.
     */
    private String level = "1";
    private String page = "1";
    private String iimteacher = "0";
    private String is_today = "0";
    /**
     * Each list below is owned by this fragment and shared by reference with one adapter, so it is
     * only cleared and refilled, never replaced.
     */
    private ArrayList<AdvModel> advModels = new ArrayList<>();
    private ArrayList<GoodsModel> videoLists = new ArrayList<>();
    private ArrayList<GoodsModel> animationLists = new ArrayList<>();
    private ArrayList<MemberModel> teacherLists = new ArrayList<>();
    private ArrayList<OneToManyModel> oneToManyLists = new ArrayList<>();

    @BindView(R.id.rview_video)
    RecyclerView videoRecycleView;

    @BindView(R.id.rview_animation)
    RecyclerView animationRecycleView;

    @BindView(R.id.iv_bannner_bg)
    ImageView iv_bannner_bg;

    @BindView(R.id.banner_guide_content)
    BGABanner mContentBanner;

    @BindView(R.id.rview_teacher)
    RecyclerView teacherRecycleView;

    @BindView(R.id.recyclerview_output)
    RecyclerView oneToManyRecycleView;

    @BindView(R.id.tv_class_name1)
    TextView name1;

    @BindView(R.id.tv_class_name2)
    TextView name2;

    @BindView(R.id.tv_class_name3)
    TextView name3;

    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;

    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;

    VideoAdapter videoAdapter;
    AnimationAdapter animationAdapter;
    GoodTeacherAdapter teacherAdapter;//实力派老师
    OneToManyAdapter oneToManyAdapter;
    @BindView(R.id.super_swipe_view)
    SuperSwipeRefreshLayout superSwipeView;

    /**
     * Holds a Configuration orientation constant; getData and the banner callback use it to choose
     * banner height and image field.
     */
    private int screenStatus = 1;
    CourseFragment fragment;
    Unbinder unbinder;
    /**
     * Host activity cast once; the click handlers use its tab methods and targetFragment, and it
     * registers and unregisters the receiver.
     */
    private MainActivity activity;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.home_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Throws ClassCastException if the host is not a MainActivity.
        activity = (MainActivity) getActivity();
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        // Registered here and unregistered in onDestroyView.
        activity.registerReceiver(networkChangeReceiver, intentFilter);
        // initView and initSwipeView must run after ButterKnife.bind, since they use the bound
        // views.
        superSwipeView.setVisibility(View.VISIBLE);
        initView();//初始化界面
        initSwipeView();//刷新控件
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        //最热视频列表
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        // Each list in this method scrolls horizontally and shows its own empty view when its data
        // list is empty.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向滑动
        videoRecycleView.setLayoutManager(mLinearLayoutManager);
        videoAdapter = new VideoAdapter(getActivity(), R.layout.item_video, videoLists);
        videoRecycleView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsModel good = videoAdapter.getData().get(position);
            // Stores the tapped course on the activity as well as in the intent extra.
            activity.course = good;
            Intent intent = new Intent(getContext(), VideoDetailActivity.class);
            intent.putExtra("good", good);
            startActivity(intent);
        });
        videoAdapter.setEmptyView(initEmptyView("无推荐课程"));
        //最热引导列表
        LinearLayoutManager mLinearLayoutManager1 = new LinearLayoutManager(getActivity());
        mLinearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);//横向滑动
        animationRecycleView.setLayoutManager(mLinearLayoutManager1);
        animationAdapter = new AnimationAdapter(getActivity(), R.layout.item_animation, animationLists);
        animationRecycleView.setAdapter(animationAdapter);
        animationAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsModel good = animationAdapter.getData().get(position);
            activity.course = good;
            Intent intent = new Intent(getContext(), GuideDetailActivity.class);
            intent.putExtra("good", good);
            startActivity(intent);
        });
        animationAdapter.setEmptyView(initEmptyView("无推荐课程"));
        //优秀教师列表
        LinearLayoutManager mLinearLayoutManager2 = new LinearLayoutManager(getActivity());
        mLinearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);//横向滑动
        teacherRecycleView.setLayoutManager(mLinearLayoutManager2);
        teacherAdapter = new GoodTeacherAdapter(getActivity(), R.layout.item_good_teacher, teacherLists);
        teacherRecycleView.setAdapter(teacherAdapter);
        teacherAdapter.setOnItemClickListener((adapter, view, position) -> {
            MemberModel memberModel = teacherAdapter.getData().get(position);
            Intent intent = new Intent(getContext(), TeacherDetailActivity.class);
            intent.putExtra("member", memberModel);
            startActivity(intent);
        });
        teacherAdapter.setEmptyView(initEmptyView("无推荐教师"));

        LinearLayoutManager outputLinearLayoutManager = new LinearLayoutManager(getActivity());
        outputLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向滑动
        oneToManyRecycleView.setLayoutManager(outputLinearLayoutManager);
        oneToManyRecycleView.addItemDecoration(new HorizontalSpaceItemDecoration(5));
        oneToManyAdapter = new OneToManyAdapter(getActivity(), R.layout.item_one_to_many, oneToManyLists);
        oneToManyRecycleView.setAdapter(oneToManyAdapter);
        oneToManyAdapter.setOnItemClickListener((adapter, view, position) -> {
            //1V N直播课程详情
            Intent intent = new Intent(mActivity, OneToManyDetailsActivity.class);
            // Reads from oneToManyLists, the list backing this adapter.
            intent.putExtra("course_id", oneToManyLists.get(position).course_id);
            startActivity(intent);
        });
        oneToManyAdapter.setEmptyView(initEmptyView("无推荐课程"));
    }

    public void getData() {
        // Banner height is the screen width minus 30dp, scaled by 215/496 in landscape or 240/496
        // in portrait. For example, with a 1080px-wide screen and dip2px(30) returning 90, width
        // is 990, so portrait height is 990*240/496 = 479 and landscape is 990*215/496 = 429 after
        // integer division.
        screenStatus = getResources().getConfiguration().orientation;
        if (screenStatus == Configuration.ORIENTATION_LANDSCAPE) {
            int width = ScreenUtils.getScreenWidth(mActivity) - DpUtil.dip2px(30);
            ViewGroup.LayoutParams layoutParams = rl_banner.getLayoutParams();
            // Sets the same height on the banner container, the carousel and its background image.
            layoutParams.height = width * 215 / 496;
            mContentBanner.getLayoutParams().height = width * 215 / 496;
            iv_bannner_bg.getLayoutParams().height = width * 215 / 496;
        } else {
            int width = ScreenUtils.getScreenWidth(mActivity) - DpUtil.dip2px(30);
            ViewGroup.LayoutParams layoutParams = rl_banner.getLayoutParams();
            layoutParams.height = width * 240 / 496;
            mContentBanner.getLayoutParams().height = width * 240 / 496;
            iv_bannner_bg.getLayoutParams().height = width * 240 / 496;
        }
        new MemberModel().first(level, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object back) {
                // A reply that lands after the view is unbound finds the bound views null.
                if (superSwipeView == null) {
                    return;
                }
                MemberModel memberModel = (MemberModel) back;
                advModels.clear();
                // advModels keeps the full ad objects so a click can look up the URL and title by
                // position.
                advModels.addAll(memberModel.getAdvModel());//存储Banner广告
                List data = new ArrayList<>();//广告图片
                List titleData = new ArrayList<>();//广告文字
                // Landscape uses each ad's pad_adv_pic and portrait its adv_image; titles are
                // empty strings, one per image, so both lists stay the same length.
                if (screenStatus == Configuration.ORIENTATION_LANDSCAPE) {
                    for (AdvModel advModel : memberModel.getAdvModel()) {
                        data.add(advModel.pad_adv_pic);
                        titleData.add("");
                    }
                } else {
                    for (AdvModel advModel : memberModel.getAdvModel()) {
                        data.add(advModel.adv_image);
                        titleData.add("");
                    }
                }
                // Hides the carousel when the reply has no ads.
                if (advModels.size() == 0) {
                    mContentBanner.setVisibility(View.GONE);
                } else {
                    mContentBanner.setVisibility(View.VISIBLE);
                }
                mContentBanner.setAdapter(new BGABanner.Adapter<LinearLayout, String>() {//广告轮播
                    @Override
                    public void fillBannerItem(BGABanner banner, LinearLayout itemView, @Nullable String model, int position) {
                        LinearLayout ll_img = itemView.findViewById(R.id.ll_item);
                        ImageView mImageView = itemView.findViewById(R.id.iv_image);
                        GlideUtil.getInstance().loadImage(HomeFragment.this.getActivity(), mImageView, model, false);
                    }
                });
                mContentBanner.setData(R.layout.item_banner, data, titleData);
                mContentBanner.setDelegate(new BGABanner.Delegate<LinearLayout, String>() {//广告点击事件
                    @Override
                    public void onBannerItemClick(BGABanner banner, LinearLayout itemView, @Nullable String model, int position) {
                        // The position indexes advModels directly because data was built from the
                        // same ad list in the same order.
                        AdvModel advModel = advModels.get(position);
                        BaseWebViewActivity.loadUrl(getContext(), advModel.adv_url_or_goodsid, advModel.adv_title);
                    }
                });
                // The three lists are cleared together and refilled from the matching sections of
                // the reply, then each adapter is notified.
                videoLists.clear();
                animationLists.clear();
                teacherLists.clear();
                name1.setText(memberModel.getVideo().getVideoName());//视频课程名称
                name2.setText(memberModel.getGuid().getGuide_name());//引导课程名称
                name3.setText(memberModel.getTeacher().getTeacherName());//推荐教师名称
                videoLists.addAll(memberModel.getVideo().getGoodsList());//视频课程列表
                animationLists.addAll(memberModel.getGuid().getGoodsList());//引导课程列表
                teacherLists.addAll(memberModel.getTeacher().getTeacherList());//推荐教师列表
                animationAdapter.notifyDataSetChanged();
                videoAdapter.notifyDataSetChanged();
                teacherAdapter.notifyDataSetChanged();
                // Stops the pull-to-refresh spinner once the lists are updated.
                if (superSwipeView != null) {
                    superSwipeView.setRefreshing(false);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (superSwipeView != null) {
                    superSwipeView.setRefreshing(false);
                }
                // Every failure except one whose message is exactly "请登录" is shown as a bottom
                // toast.
                if (!resultsModel.getErrorMsg().equals("请登录")) {
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                }
            }

            @Override
            public void StartOp() {

            }
        });
        new MemberModel().getOneToMany(page, is_today, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object back) {
                ArrayList<OneToManyModel> bean = (ArrayList<OneToManyModel>) back;
                oneToManyLists.clear();
                // Keeps at most four live courses: a reply of 6 items shows items 0 to 3, a reply
                // of 3 shows all 3.
                if (bean.size() <= 4) {//判断返回的数据是否不足四个，不足的显示后台提供的数量，否则显示前四个
                    oneToManyLists.addAll(bean);
                } else {
                    oneToManyLists.add(bean.get(0));
                    oneToManyLists.add(bean.get(1));
                    oneToManyLists.add(bean.get(2));
                    oneToManyLists.add(bean.get(3));
                }
                oneToManyAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (!resultsModel.getErrorMsg().equals("请登录")) {
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                }
            }

            @Override
            public void StartOp() {

            }
        });
    }

    @OnClick({R.id.ig_sign_up, R.id.home_input, R.id.ig_message//报名、种草、消息提醒
            , R.id.rl_study, R.id.rl_home_plus, R.id.iv_home_study, R.id.iv_more_teacher//四个精品课跳转套装
            , R.id.rl_input//课程输入
            , R.id.rl_home_1vn, R.id.iv_more_teacher1//1V N直播课程跳转，全部直播课程跳转
            , 2131297460
    })
    public void onViewClicked(View v) {
        // The three course-entry branches differ only in the target tab: 1 for the input entries,
        // 0 for rl_study and iv_home_study, 2 for rl_home_plus and iv_more_teacher.
        switch (v.getId()) {
            case R.id.ig_sign_up: //报名
                // Signing up needs a login; without one the login screen opens instead.
                if (DatasStore.isLogin()) {
                    SignUpActivity.into(getContext());
                } else {
                    LoginActivity.into(getContext());
                }
                break;
            case R.id.home_input: //种草
            case R.id.rl_input: //种草
                // After switching to page 1, targetFragment is cast to CourseFragment, so that
                // page must hold a CourseFragment or the cast throws.
                activity.enableTabItem(1);
                activity.selectPage(1);
                fragment = (CourseFragment) activity.targetFragment;
                // A null tabLayout means the course fragment has not created its tabs yet, so the
                // tab change is deferred through turnTo.
                if (fragment.tabLayout == null) {
                    turnTo(1);
                } else {
                    fragment.tabLayout.setCurrentTab(1);
                }
                break;
            case R.id.ig_message://消息
                if (DatasStore.isLogin()) {
                    MessageNewActivity.launch(getContext());
                } else {
                    LoginActivity.into(getContext());
                }
                break;
            case R.id.rl_study: //课堂最系统
            case R.id.iv_home_study://系统套装的图标
                activity.enableTabItem(1);
                activity.selectPage(1);
                fragment = (CourseFragment) activity.targetFragment;
                if (fragment.tabLayout == null) {
                    turnTo(0);
                } else {
                    fragment.tabLayout.setCurrentTab(0);
                }
                break;
            case R.id.rl_home_plus: //课堂最丰富
            case R.id.iv_more_teacher://精品套装的图标
                activity.enableTabItem(1);
                activity.selectPage(1);
                fragment = (CourseFragment) activity.targetFragment;
                if (fragment.tabLayout == null) {
                    turnTo(2);
                } else {
                    fragment.tabLayout.setCurrentTab(2);
                }
                break;
            case R.id.rl_home_1vn: //1V N直播课程
            case R.id.iv_more_teacher1:
                // Both the 1vN card and its "more" icon open the full live-course list.
                startActivity(new Intent(getContext(), OneToManyAcvitity.class));
                break;
        }
    }

    /**
     * Installs a one-shot listener: when CourseFragment calls changeIndex it selects the requested
     * tab and then removes itself, so a later call does not switch tabs again.
     */
    private void turnTo(int index) {
        fragment.setChangeListener(new CourseFragment.ChangeListener() {
            @Override
            public void changeIndex() {
                fragment.tabLayout.setCurrentTab(index);
                fragment.setChangeListener(null);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The receiver is unregistered before the views are unbound, so no broadcast-triggered
        // refresh runs against unbound views from here on.
        activity.unregisterReceiver(networkChangeReceiver);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the orientation before getData, which reads it again itself.
        screenStatus = getResources().getConfiguration().orientation;
        getMessage();
        getData();
    }

    private void getMessage() {
        new MemberModel().new_message(new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object back) {
                try {
                    // Counts above 99 are shown as "99", e.g. "150" becomes "99". A non-numeric
                    // reply makes valueOf throw; the exception is printed and the original string
                    // is used as is.
                    if (Integer.valueOf((String) back) > 99) {
                        back = "99";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Any value other than "0" is shown on a visible badge; "0" hides the badge.
                    if (!"0".equals((String) back)) {
                        tvMessageNum.setText((String) back);
                        tvMessageNum.setVisibility(View.VISIBLE);
                    } else {
                        tvMessageNum.setText("0");
                        tvMessageNum.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // Returns early when the views are already unbound.
                if (tvMessageNum == null) {
                    return;
                }
                tvMessageNum.setText("0");
                tvMessageNum.setVisibility(View.GONE);
            }

            @Override
            public void StartOp() {

            }
        });
    }

    private void initSwipeView() {
        // 顶部刷新样式
        superSwipeView.setColorSchemeColors(getResources().getColor(R.color.swiperefresh));
        // Only the top pull gesture is enabled; it reloads the home data but not the message
        // count.
        superSwipeView.setDirection(SuperSwipeRefreshLayout.Direction.TOP);
        superSwipeView.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                getData();
            }
        });
    }

    /**
     * Inflates a fresh empty view per call, because each adapter needs its own view instance.
     */
    private View initEmptyView(String message) {
        View emptyView = inflateContentView(R.layout.empty_layout_small);
        ImageView imageView = emptyView.findViewById(R.id.empty_iv);
        imageView.setImageResource(R.mipmap.icon_empty);
        TextView tv_content = emptyView.findViewById(R.id.empty_tv);
        tv_content.setText(message);
        return emptyView;
    }

    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectionManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
            // Reloads only when an active, available network exists, so losing connectivity
            // triggers no requests.
            if (networkInfo != null && networkInfo.isAvailable()) {
                getMessage();
                getData();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);// 表示屏幕旋转时
        // Refreshes the layout for the new orientation; getData recomputes the banner height and
        // picks the matching ad images.
        checkOrientation(newConfig.orientation);
    }

    //设置屏幕的状态
    private void checkOrientation(int orientation) {
        // Rebuilds the list adapters and refetches data so the banner uses images for the new
        // orientation.
        screenStatus = orientation;
        initView();
        getData();
    }
}
