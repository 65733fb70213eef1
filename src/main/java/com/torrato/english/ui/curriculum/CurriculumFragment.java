/*
 * Shows the user's courses in two tabs: today's course orders (order_type 1) and one-to-many
 * course orders (order_type 2). The radio group sets order_type and calls the matching loader.
 * onResume, pull-to-refresh and network reconnects reload the tab order_type selects, and each
 * loader drops answers that arrive after the tab has changed. On a today item, tapping the row
 * opens its meeting detail, and the rate button opens the evaluation screen. The ask button checks
 * the course state, stores the teacher's name and avatar in the local database, and offers a voice
 * or video choice that opens a live meeting. A connectivity receiver is registered on MainActivity
 * in onCreate and unregistered in onDestroy.
 */
package com.torrato.english.ui.curriculum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrato.english.R;
import com.torrato.english.bean.UserInfo;
import com.torrato.english.meet.MeetHelper;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.MyCourseOrderList;
import com.torrato.english.model.english.OrderGoodsModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.curriculum.activity.CourseEvaluationActivity;
import com.torrato.english.ui.curriculum.activity.MeetingDetailActivity;
import com.torrato.english.ui.curriculum.adapter.MyCourseAdapter;
import com.torrato.english.ui.curriculum.adapter.OneToManyOrderAdapter;
import com.torrato.english.ui.onetomany.activity.OneToManyDetailsActivity;
import com.torrato.english.utils.UserInfoDbUtils;

import crossoverone.statuslib.StatusUtil;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;
import foundation.util.DimensUtils;
import foundation.widget.BottomView;
import foundation.widget.recyclerView.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程
 */
public class CurriculumFragment extends BaseFragment {

    private View rootView;
    @BindView(R.id.rl_course)
    RelativeLayout course;
    @BindView(R.id.rl_no_class)
    RelativeLayout noClass;
    private SwipeRefreshLayout swipeLayout;
    private MyCourseAdapter courseAdapter;
    private OneToManyOrderAdapter oneToManyOrderAdapter;
    @BindView(R.id.rl_class)
    RecyclerView todayRecycleView;
    @BindView(R.id.rl_one_to_many)
    RecyclerView oneToManyRecycleView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Backing list of the today adapter. It is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing it.
     */
    private ArrayList<OrderGoodsModel> goodModels = new ArrayList<>();
    /**
     * Backing list of the one-to-many adapter; its item click handler also reads it by position.
     */
    private ArrayList<MyCourseOrderList> oneToManys = new ArrayList<>();
    private ArrayList<OrderGoodsModel> goodModelsOther = new ArrayList<>();
    private int currentPage = 1;
    /**
     * 1 selects the today tab and 2 selects the one-to-many tab. It decides which loader runs and
     * which answers are kept.
     */
    private int order_type = 1;
    private IntentFilter intentFilter;
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * Set to false by the first connectivity broadcast with a working network after registration,
     * so only later broadcasts reload data. Reset to true in onDestroy.
     */
    private boolean first = true;
    private MainActivity mainActivity;


    /**
     * Holds the sheet shown most recently, so its button handlers can dismiss it.
     */
    BottomView bottomView;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_curriculum);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity. The receiver is registered on it, so it must be
        // unregistered from the same activity in onDestroy.
        mainActivity = (MainActivity) getActivity();
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkChangeReceiver = new NetworkChangeReceiver();
        mainActivity.registerReceiver(networkChangeReceiver, intentFilter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        initSwipeView();
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh layout fills its parent, with a top margin equal to the status bar height so
        // the content starts below the status bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, StatusUtil.getStatusBarHeight(getActivity()), 0, 0);
        swipeLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reloads only the today tab. The one-to-many list stays as it was until a
        // refresh, a tab switch or a reconnect.
        currentPage = 1;
        if (order_type == 1) {
            getData();
        }
    }

    private void getOneToManyData() {
        MemberModel memberModel = new MemberModel();
        // Requests the one-to-many orders with the current member's key.
        memberModel.my_course_order_list(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object object) {
                // An answer that lands after the user switched to the today tab is dropped.
                if (order_type != 2) {
                    return;
                }
                todayRecycleView.setVisibility(View.GONE);
                oneToManyRecycleView.setVisibility(View.VISIBLE);
                ArrayList<MyCourseOrderList> oneToMany = (ArrayList<MyCourseOrderList>) object;
                // A null or empty answer keeps the list shown before. getData clears its list in
                // that case instead.
                if (null!=oneToMany&&oneToMany.size()!=0){
                    oneToManys.clear();
                    oneToManys.addAll(oneToMany);
                    oneToManyOrderAdapter.notifyDataSetChanged();
                }
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                swipeLayout.setRefreshing(false);
                // An error whose message is exactly "请登录" is not toasted; every other error
                // message is.
                if (!resultsModel.getErrorMsg().equals("请登录")) {
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                }
            }
        });
    }

    public void getData() {
        MemberModel memberModel = new MemberModel();
        // Requests the orders of type order_type, which is always 1 here because only the today
        // tab calls this.
        memberModel.order_goods_list(DatasStore.getCurMember().key, order_type, "1", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object object) {
                // An answer that lands after the user switched to the one-to-many tab is dropped.
                if (order_type != 1) {
                    return;
                }
                ArrayList<OrderGoodsModel> orderGoodsModels = (ArrayList<OrderGoodsModel>) object;
                if (null!=orderGoodsModels&&orderGoodsModels.size()!=0){
                    todayRecycleView.setVisibility(View.VISIBLE);
                    goodModels.clear();
                    goodModels.addAll(orderGoodsModels);
                    courseAdapter.notifyDataSetChanged();
                } else {
                    // An empty answer clears the courses shown before.
                    goodModels.clear();
                    courseAdapter.notifyDataSetChanged();
                }
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                swipeLayout.setRefreshing(false);
                if (!resultsModel.getErrorMsg().equals("请登录")) {
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                }
            }
        });
    }

    private void initView() {
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.animation_swipe_layout);
        // Vertical scrolling is turned off in the layout manager, so items are laid out without
        // the RecyclerView scrolling them itself. The same applies to the one-to-many list below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        todayRecycleView.setLayoutManager(linearLayoutManager);
        todayRecycleView.addItemDecoration(new SpaceItemDecoration(DimensUtils.dipToPx(getContext(), 10)));
        oneToManyRecycleView.addItemDecoration(new SpaceItemDecoration(DimensUtils.dipToPx(getContext(), 10)));
        courseAdapter = new MyCourseAdapter(getContext(), "today", R.layout.item_my_course, goodModels);
        courseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Inside an item, the ask button first checks the course state before offering a
                // call. The rate button opens the evaluation screen for that order.
                switch (view.getId()) {
                    case R.id.tv_ask_video:
                        OrderGoodsModel orderGoodsModel = courseAdapter.getData().get(position);
                        queryCourseState("" + orderGoodsModel.rec_id, orderGoodsModel);
                        break;
                    case R.id.tv_rate_video:
                        CourseEvaluationActivity.into(mActivity, courseAdapter.getData().get(position));
                        break;
                }
            }
        });
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row itself opens the meeting detail screen, passing the order under
                // "good".
                OrderGoodsModel orderGoodsModel = courseAdapter.getData().get(position);
                Intent intent = new Intent(mActivity, MeetingDetailActivity.class);
                intent.putExtra("good", orderGoodsModel);
                startActivity(intent);
            }
        });
        todayRecycleView.setAdapter(courseAdapter);


        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
        oneToManyRecycleView.setLayoutManager(linearLayoutManager1);
        oneToManyOrderAdapter = new OneToManyOrderAdapter(getContext(), "1vN", R.layout.item_one_tomany_order, oneToManys);
        oneToManyRecycleView.setAdapter(oneToManyOrderAdapter);
        oneToManyOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent oneToManyDetails = new Intent(mActivity, OneToManyDetailsActivity.class);
                oneToManyDetails.putExtra("course_id", oneToManys.get(position).course_id);
                startActivity(oneToManyDetails);
            }
        });

        // The initial visibility matches the starting order_type of 1.
        todayRecycleView.setVisibility(View.VISIBLE);
        oneToManyRecycleView.setVisibility(View.GONE);
        // Switching tabs sets the visibility and order_type first, then loads that tab. Any answer
        // still pending for the other tab is then dropped by its loader.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_today_course) {
                todayRecycleView.setVisibility(View.VISIBLE);
                oneToManyRecycleView.setVisibility(View.GONE);
                order_type = 1;
                getData();
            } else if (checkedId == R.id.radio_other_course) {
                todayRecycleView.setVisibility(View.GONE);
                oneToManyRecycleView.setVisibility(View.VISIBLE);
                order_type = 2;
                getOneToManyData();
            }
        });
    }

    private void initSwipeView() {
        // The today list comes from one request, so load-more is kept off.
        courseAdapter.setEnableLoadMore(false);
        swipeLayout.setColorSchemeResources(R.color.swiperefresh);
        swipeLayout.setOnRefreshListener(() -> {
            // Restarts paging and reloads whichever tab order_type selects.
            currentPage = 1;
            if (order_type == 1) {
                getData();
            } else {
                getOneToManyData();
            }
        });
    }

    /**
     * Asks the server for the state of order item rec_id. State 1 shows an "ended" toast. Any
     * other state saves the teacher's name and avatar under the student's member_name in the local
     * database, then opens the call sheet. The first stored row with that name is updated; if
     * there is none, a row is inserted with a null id. A null answer does nothing.
     */
    private void queryCourseState(String rec_id, OrderGoodsModel orderGoodsModels) {
        OrderGoodsModel orderGoodsModel = new OrderGoodsModel();
        orderGoodsModel.order_goods_state(rec_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object object) {
                if (null != object) {
                    OrderGoodsModel orderGoodsModel = (OrderGoodsModel) object;
                    if (orderGoodsModel.order_goods_state == 1) {
                        ToastUtil.showToast("该课程已结束!");
                    } else {
                        List<UserInfo> userInfos = UserInfoDbUtils.getInstance()
                                .queryUserInfoByQueryBuilder(orderGoodsModels.member_info.member_name);
                        // Database errors are printed and ignored, so the call sheet still opens.
                        try {
                            if (userInfos.size() != 0) {
                                UserInfoDbUtils.getInstance()
                                        .update(new UserInfo(userInfos.get(0).getId(), orderGoodsModels.member_info.member_name,
                                                orderGoodsModels.member_info.member_teacher_name, orderGoodsModels.member_info.member_teacher_avatar));
                            } else {
                                UserInfoDbUtils.getInstance()
                                        .insert(new UserInfo(null, orderGoodsModels.member_info.member_name,
                                                orderGoodsModels.member_info.member_teacher_name, orderGoodsModels.member_info.member_teacher_avatar));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showBottomView(orderGoodsModels.member_info.HX_userName, "" + orderGoodsModels.order_id);
                    }
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (!resultsModel.getErrorMsg().equals("请登录")) {
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                }
            }
        });
    }

    /**
     * Builds a new sheet on each call. The voice and video buttons each start the call and then
     * dismiss the sheet; cancel only dismisses it.
     */
    public void showBottomView(String huxingName, String order_id) {
        bottomView = new BottomView(getActivity(), R.style.BottomScheme, R.layout.select_call_type_layout);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);
        bottomView.getView().findViewById(R.id.call_voice).setOnClickListener(v -> {
            callVideo(false, huxingName, order_id);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.call_video).setOnClickListener(v -> {
            callVideo(true, huxingName, order_id);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            bottomView.dismissBottomView();
        });
    }

    private void callVideo(boolean isVideo, String huxingName, String order_id) {
        // Opens the live meeting for order_id through MeetHelper, passing "_1".
        MeetHelper.openLive(getActivity(), order_id, "_1");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. first is reset, so the first broadcast after a
        // new registration is ignored again.
        mainActivity.unregisterReceiver(networkChangeReceiver);
        first = true;
    }

    /**
     * On each connectivity broadcast, checks the active network. A broadcast without an available
     * network does nothing. Apart from the first broadcast with a working network, each one
     * reloads the tab order_type selects.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                if (first) {
                    first = false;
                } else {
                    currentPage = 1;
                    if (order_type == 1) {
                        getData();
                    } else {
                        getOneToManyData();
                    }
                }
            }
        }

    }
}
