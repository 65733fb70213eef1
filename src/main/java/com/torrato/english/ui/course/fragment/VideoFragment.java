/*
 * Shows a paged list of video goods, filtered by a category picked from a horizontal label strip
 * and by sign IDs that arrive through EventBus. onCreateView builds the views, then getType loads
 * the categories and getData loads the first page. The fields type, curpage and signs are shared
 * by label taps, pull-to-refresh, load-more and searchSigns; each resets curpage to 1 before it
 * requests a page, except load-more. getData's callback ignores responses that no longer match
 * these fields, appends the rest and advances curpage. The EventBus registration made in
 * onCreateView is released in onDestroyView.
 */
package com.torrato.english.ui.course.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.torrato.english.R;
import com.torrato.english.enums.ClassifyEnums;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.GoodsClassModel;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.event.VideoEvent;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.course.activity.VideoDetailActivity;
import com.torrato.english.ui.course.adapter.CourseAdapter;
import com.torrato.english.ui.course.adapter.LabelAdapter;
import com.torrato.english.utils.BaseScreenSwitchFragment;

import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseScreenSwitchFragment implements LabelAdapter.LabelCallBack {

    /**
     * Backs labelAdapter; after a successful getType, index 0 holds the locally made entry and the
     * server categories follow it.
     */
    private ArrayList<GoodsClassModel> listLabel = new ArrayList<>();
    /**
     * Shared with courseAdapter, which holds this same list, so it must be changed in place; it is
     * cleared only when a page-1 response is accepted.
     */
    private ArrayList<GoodsModel> goodsModels = new ArrayList<>();
    private View rootView;
    @BindView(R.id.rv_video_list)
    RecyclerView videoRecycleView;
    @BindView(R.id.rl_no_video)
    RelativeLayout noVideo;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    /**
     * Next page to request, starting at 1 and advanced only by an accepted response.
     */
    private int curpage = 1;
    private CourseAdapter courseAdapter;
    private LabelAdapter labelAdapter;
    private SwipeRefreshLayout swipeLayout;
    private MainActivity activity;
    /**
     * Current category, kept as the string form of a gc_id; the comparison in getData's callback
     * relies on it.
     */
    private String type = "0";
    /**
     * Sign filter sent with each request; searchSigns sets it and pull-to-refresh clears it.
     */
    private String signs = "";
    private String good_type = "2";

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_video);
    }

    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup mContainer, Bundle mSavedInstanceState) {
        rootView = super.onCreateView(mInflater, mContainer, mSavedInstanceState);
        // Assumes the host is MainActivity; its course and selected2 fields are used later.
        activity = (MainActivity) getActivity();
        curpage = 1;
        initView();
        initLabel();
        // Must run after initView, because it uses the swipeLayout and courseAdapter created
        // there.
        initSwipeView();
        getType(good_type);
        getData(type, curpage, signs);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void initLabel() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelAdapter = new LabelAdapter(R.layout.label_video, listLabel, this);
        rvLabel.setLayoutManager(layoutManager);
        rvLabel.setAdapter(labelAdapter);
    }

    @Override
    public void onClickCallBack(GoodsClassModel model) {
        curpage = 1;
        // Changing type makes any response still pending for the old category fail the check in
        // getData.
        type = model.gc_id + "";
        getData(type, curpage, signs);
    }


    //获取分类列表
    public void getType(String good_type) {
        MemberModel model = new MemberModel();
        model.good_class(good_type, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                listLabel.clear();
                // Unchecked cast that relies on the model returning a collection of
                // GoodsClassModel; clearing first keeps repeated loads from duplicating entries.
                listLabel.addAll((Collection<GoodsClassModel>) object);
                GoodsClassModel all = new GoodsClassModel();
                all.gc_name = "全部";
                // Only gc_name is set on this entry, and it is placed ahead of the server list.
                listLabel.add(0, all);
                labelAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // A failure whose message equals this fixed text shows no toast; any other message
                // is shown.
                if (!resultsModel.getErrorMsg().equals("请登录"))
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }
        });
    }


    //获取视频列表
    public void getData(String gc_id, int page, String signIds) {
        MemberModel model = new MemberModel();
        // The member is read at request time, so each page uses whoever is current then.
        String member_id = String.valueOf(DatasStore.getCurMember().member_id);
        String keywords = "";
        // Fixed to "2" here, separate from the good_type field used for categories.
        String goodsType = "2";
        model.SearchGoodslist(gc_id, member_id, keywords, goodsType, signIds, String.valueOf(page), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object object) {
                // An answer the screen no longer waits for (an earlier page, category or sign
                // filter, left pending by a refresh or a switch) is dropped.
                if (page != curpage || !gc_id.equals(type) || !signIds.equals(signs)) { return; }
                // The check below reads the field curpage at response time, not the page
                // argument.
                ArrayList<GoodsModel> goodsModel = (ArrayList<GoodsModel>) object;
                // A null result leaves the list and curpage unchanged, but the spinner still stops
                // below.
                if (goodsModel != null) {
                    // A page-1 response replaces the list instead of appending to it, and
                    // re-enables the load-more that refresh turned off.
                    if (curpage == 1) {
                        goodsModels.clear();
                        courseAdapter.setEnableLoadMore(true);//刷新完成后重新开启上拉加载
                    }
                    goodsModels.addAll(goodsModel);
                    courseAdapter.notifyDataSetChanged();
                    // For example, an accepted page 1 sets curpage to 2, so the next load-more
                    // asks for page 2.
                    curpage++;
                    // An empty page tells the adapter there are no more pages; otherwise load-more
                    // can fire again.
                    if (goodsModel.size() == 0) {
                        courseAdapter.loadMoreEnd();
                    } else {
                        courseAdapter.loadMoreComplete();
                    }
                    // The empty view depends on the whole list, not this page, so an empty later
                    // page keeps the earlier items visible.
                    if (goodsModels.size() == 0) {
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
            public void failed(ResultsModel resultsModel) {
                // Existing items stay on failure, and curpage is not advanced, so a retried
                // load-more asks for the same page.
                if (goodsModels.size() == 0) {
                        noVideo.setVisibility(View.VISIBLE);
                        videoRecycleView.setVisibility(View.GONE);
                }
                swipeLayout.setRefreshing(false);
                courseAdapter.loadMoreFail();
                if (!resultsModel.getErrorMsg().equals("请登录"))
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }

        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Builds a new adapter over the same goodsModels list, so loaded items survive the change.
        initView();
    }

    private void initView() {
        //SwipeRefreshLayout
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.video_swipe_layout);
        screenChecked(videoRecycleView);
        courseAdapter = new CourseAdapter(getContext(), R.layout.item_input, goodsModels, ClassifyEnums.VIDEO.getCode());
        //点击进入详情
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the adapter's data, which is goodsModels.
            GoodsModel good = courseAdapter.getData().get(position);
            // The chosen good goes both to the activity's field and into the intent extra "good".
            activity.course = good;
            Intent intent = new Intent(getContext(), VideoDetailActivity.class);
            intent.putExtra("good", good);
            startActivity(intent);
        });
        videoRecycleView.setAdapter(courseAdapter);
        //加载更多
        courseAdapter.setOnLoadMoreListener(() -> getData(type, curpage, signs), videoRecycleView);
    }

    private void initSwipeView() {
        // Load-more stays off until a page-1 response turns it back on in getData.
        courseAdapter.setEnableLoadMore(false);
        swipeLayout.setColorSchemeResources(R.color.primary_color);
        swipeLayout.setOnRefreshListener(() -> {
            // Refresh drops the sign filter and the activity's selection; the literal "" passed
            // below equals the cleared signs, so the response passes the check.
            signs = "";
            curpage = 1;
            courseAdapter.setEnableLoadMore(false);
            activity.selected2.clear();
            getData(type, curpage, "");
            // Categories are fetched again only when the strip is still empty.
            if (listLabel.size() == 0) {
                getType(good_type);
            }
        });
    }

    public void searchSigns(String signs) {
        this.signs = signs;
        curpage = 1;
        getData(type, curpage, signs);
    }


    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, which registers again when the view is
        // rebuilt.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoEvent event) {
        // Only events whose flag is 2 apply a sign search here.
        if (event.flag == 2) {
            searchSigns(event.signIds);
        }
    }
}
