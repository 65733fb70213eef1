/*
 * Shows a paged, pull-to-refresh list of goods of type "5", filtered by a class id picked in a
 * horizontal label RecyclerView and by a sign id string delivered through EventBus. onCreateView
 * registers for events, requests the labels, builds both lists and the refresh gesture, then loads
 * page 1. Label taps, refresh, load-more and searchSigns all adjust the shared fields curpage,
 * gc_id and signs and then call getData, whose handler drops answers that no longer match them.
 * Tapping an item stores it on MainActivity.course and opens GuideDetailActivity with it;
 * onDestroy unregisters from EventBus.
 */
package com.torrato.english.ui.course.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.english.R;
import com.torrato.english.enums.ClassifyEnums;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.EventModel;
import com.torrato.english.model.english.GoodsClassModel;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.course.CourseFragment;
import com.torrato.english.ui.course.activity.GuideDetailActivity;
import com.torrato.english.ui.course.adapter.CourseAdapter;
import com.torrato.english.utils.BaseScreenSwitchFragment;

import foundation.toast.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideFragment extends BaseScreenSwitchFragment {
    private View rootView;
    private SwipeRefreshLayout swipeLayout;
    /**
     * The label view currently highlighted, kept so a tap on another label can unselect it.
     */
    private TextView tvLabel;
    @BindView(R.id.rv_video_list)
    RecyclerView videoRecycleView;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.rl_no_video)
    RelativeLayout noVideo;
    private CourseAdapter courseAdapter;
    private ArrayList<GoodsClassModel> listLabel = new ArrayList<>();
    private ArrayList<GoodsModel> goodsModels = new ArrayList<>();
    private RecyclerView.Adapter labelAdapter;
    private MainActivity activity;
    private int curpage = 1;
    /**
     * Position of the selected label; onBindViewHolder uses it to restore the highlight when rows
     * are rebound.
     */
    private int labelId = 0;
    private String good_type = "5";
    /**
     * gc_id and signs are the active filters; getData's handler compares them with the request's
     * arguments to discard stale answers.
     */
    private String gc_id = "0";
    private String signs = "";

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_guide);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        activity = (MainActivity) getActivity();
        // EventBus refuses to register the same subscriber twice, so the check guards against a
        // view being created again for this fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        curpage = 1;
        getType(good_type);
        initView();
        initLabel();
        initSwipeView();
        getData(gc_id, curpage, signs);
        return rootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the list adapter over the same goodsModels list and wires its listeners again.
        initView();
    }

    private void initLabel() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabel.setLayoutManager(layoutManager);
        // Each label row uses CourseFragment.ViewHolder and shows listLabel's gc_name; it reads
        // the listLabel field, so it sees the list that getType assigns.
        labelAdapter = new RecyclerView.Adapter<CourseFragment.ViewHolder>() {
            @NonNull
            @Override
            public CourseFragment.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.label_guide, parent, false);
                return new CourseFragment.ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull CourseFragment.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
                holder.tvLabel.setText(listLabel.get(position).gc_name);
                holder.tvLabel.setOnClickListener(v -> {
                    // A tap moves the highlight from the previous view to this one and reloads
                    // page 1 for the tapped label, keeping the current sign filter.
                    curpage = 1;
                    labelId = position;
                    if (tvLabel != null)
                        tvLabel.setSelected(false);
                    tvLabel = holder.tvLabel;
                    holder.tvLabel.setSelected(true);
                    gc_id = listLabel.get(position).gc_id + "";
                    getData(gc_id, curpage, signs);
                });
                // Reapplies the highlight on rebind and records which view now shows it; a reused
                // row of another label is cleared.
                if (labelId == position) {
                    tvLabel = holder.tvLabel;
                    holder.tvLabel.setSelected(true);
                } else {
                    holder.tvLabel.setSelected(false);
                }
            }

            @Override
            public int getItemCount() {
                return listLabel.size();
            }
        };
        rvLabel.setAdapter(labelAdapter);
    }

    //获取标签列表
    public void getType(String type) {
        new MemberModel().good_class(type, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object body) {
                // The old list is emptied and then replaced by the received list, with an extra
                // "全部" entry inserted at position 0.
                listLabel.clear();
                listLabel = (ArrayList<GoodsClassModel>) body;
                GoodsClassModel goodsClassModels = new GoodsClassModel();
                goodsClassModels.gc_name = "全部";
                listLabel.add(0, goodsClassModels);
                labelAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel body) {
                // A "请登录" error is not shown as a toast; any other error message is.
                if (!body.getErrorMsg().equals("请登录"))
                    ToastUtil.showToastbottom(body.getErrorMsg());
            }
        });
    }

    public void getData(String good_class, int page, String signId) {
        // Passes the class id, the current member's id, "", good_type "5", the sign filter and the
        // page number as a string.
        new MemberModel().SearchGoodslist(good_class, String.valueOf(DatasStore.getCurMember().member_id), "", good_type,
                signId, String.valueOf(page), new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object body) {
                        // An answer the screen no longer waits for (an earlier page, label or sign
                        // filter, left pending by a refresh or a switch) is dropped.
                        if (page != curpage || !good_class.equals(gc_id) || !signId.equals(signs)) { return; }
                        ArrayList<GoodsModel> goodsModels = (ArrayList<GoodsModel>) body;
                        if (goodsModels != null) {
                            // Page 1 replaces the list and re-enables load-more, which
                            // initSwipeView and refresh switch off before the request.
                            if (curpage == 1) {
                                GuideFragment.this.goodsModels.clear();
                                courseAdapter.setEnableLoadMore(true);
                            }
                            GuideFragment.this.goodsModels.addAll(goodsModels);
                            courseAdapter.notifyDataSetChanged();
                            // Worked case: after page 1 arrives curpage becomes 2, so the next
                            // load-more asks for page 2.
                            curpage++;

                            if (goodsModels.size() == 0) {
                                courseAdapter.loadMoreEnd();
                            } else {
                                courseAdapter.loadMoreComplete();
                            }

                            // The empty view and the list are toggled together, based on the whole
                            // accumulated list.
                            if (GuideFragment.this.goodsModels.size() == 0) {
                                noVideo.setVisibility(View.VISIBLE);
                                videoRecycleView.setVisibility(View.GONE);
                            } else {
                                noVideo.setVisibility(View.GONE);
                                videoRecycleView.setVisibility(View.VISIBLE);
                            }
                        }
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void failed(ResultsModel body) {
                        // Here goodsModels is the fragment's list, so on failure the empty view
                        // appears only if nothing has been loaded yet.
                        if (goodsModels.size() == 0) {
                            noVideo.setVisibility(View.VISIBLE);
                            videoRecycleView.setVisibility(View.GONE);
                        }
                        swipeLayout.setRefreshing(false);
                        courseAdapter.loadMoreFail();
                        if (!body.getErrorMsg().equals("请登录"))
                            ToastUtil.showToastbottom(body.getErrorMsg());
                    }
                });
    }


    private void initView() {
        //找到下拉刷新
        swipeLayout = rootView.findViewById(R.id.video_swipe_layout);

        // The list view is passed to screenChecked before its adapter is set.
        screenChecked(videoRecycleView);

        //实例化列表adapter
        courseAdapter = new CourseAdapter(getContext(), R.layout.item_course, goodsModels,
                ClassifyEnums.GUIDE.getCode());
        //列表点击事件
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsModel goodsModel = courseAdapter.getData().get(position);
            // Stores the tapped good on MainActivity before opening the detail screen with the
            // same good under the extra "good".
            activity.course = goodsModel;
            Intent intent = new Intent(getContext(), GuideDetailActivity.class);
            intent.putExtra("good", goodsModel);
            startActivity(intent);
        });
        //设置adapter
        videoRecycleView.setAdapter(courseAdapter);

        //adapter上拉加载
        courseAdapter.setOnLoadMoreListener(() -> getData(gc_id, curpage, signs), videoRecycleView);
    }

    private void initSwipeView() {
        courseAdapter.setEnableLoadMore(false);
        swipeLayout.setColorSchemeResources(R.color.swiperefresh);
        swipeLayout.setOnRefreshListener(() -> {
            // A refresh drops the sign filter, clears MainActivity's selected2 and reloads page 1
            // of the current label.
            signs = "";
            curpage = 1;
            courseAdapter.setEnableLoadMore(false);
            activity.selected2.clear();
            getData(gc_id, curpage, "");
            // listLabel stays empty only until a getType call succeeds, because success always
            // inserts the "全部" entry, so the labels are fetched again only in that case.
            if (listLabel.size() == 0) {
                getType(good_type);
            }
        });
    }

    public void searchSigns(String signId) {
        // A new sign filter keeps the current label and restarts at page 1.
        signs = signId;
        curpage = 1;
        getData(gc_id, curpage, signId);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventModel model) {
        // Runs on the main thread; only events with eventFlag 5 are handled, and they apply their
        // signIds as the sign filter.
        if (model.eventFlag == 5) {
            searchSigns(model.signIds);
        }
    }
}
