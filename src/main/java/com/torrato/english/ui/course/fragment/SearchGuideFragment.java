/*
 * Shows search results of goods type "5" as a paged, pull-to-refresh list and opens
 * GuideDetailActivity for a tapped item, which is passed as the "good" extra. Requests carry the
 * global search keyword, the member id and the host activity's a_id. Each successful answer is
 * appended to the list the adapter displays and advances curpage, so load-more fetches the
 * following page. A swipe refresh, or an EventBus event with flag 1, resets curpage to 1 so the
 * next answer replaces the list.
 */
package com.torrato.english.ui.course.fragment;

import android.content.Intent;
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
import com.torrato.english.model.english.EventModel;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.activity.GuideDetailActivity;
import com.torrato.english.ui.course.activity.SearchActivity;
import com.torrato.english.ui.course.adapter.CourseAdapter;

import foundation.base.fragment.BaseFragment;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;
import foundation.util.Constant;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchGuideFragment extends BaseFragment {

    @BindView(R.id.rv_video_list)
    RecyclerView videoRecycleView;
    @BindView(R.id.rl_no_video)
    RelativeLayout noVideo;
    CourseAdapter courseAdapter;
    private SwipeRefreshLayout swipeLayout;
    private ArrayList<GoodsModel> goodsModels = new ArrayList<>();
    private View rootView;
    /**
     * The next page to request. A reply is applied only when it answers this page, and only a
     * non-null reply advances it.
     */
    private int curpage = 1;
    private SearchActivity searchActivity;
    private String goods_type = "5";
    private String keyword = "";


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_search_video);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Guarding the registration keeps a rebuilt view of the same fragment from registering
        // twice, which EventBus refuses.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        searchActivity = (SearchActivity) getActivity();
        curpage = 1;
        getData(curpage);
        initView();
        initSwipeView();
        LogUtils.i("SearchGuideFragment_onCreateView");
        return rootView;
    }


    public void getData(int page) {
        // The keyword is read fresh on each request, so a refresh picks up changed search text.
        keyword = Constant.search_key;
        new MemberModel().SearchGoodslist("0", String.valueOf(DatasStore.getCurMember().member_id), keyword, goods_type, searchActivity.a_id, String.valueOf(page), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            // Worked example: load-more has asked for page 3 when the user refreshes, which sets
            // curpage to 1 and asks for page 1. The page 3 reply then finds 3 != 1 and is dropped.
            // The page 1 reply clears the list and switches load-more back on.
            @Override
            public void successful(Object object) {
                // An earlier page's answer, left pending by a refresh, is dropped.
                if (page != curpage) { return; }
                ArrayList<GoodsModel> list = (ArrayList<GoodsModel>) object;
                if (list != null) {
                    if (curpage == 1) {
                        goodsModels.clear();
                        courseAdapter.setEnableLoadMore(true);
                    }
                    curpage++;
                    goodsModels.addAll(list);
                    courseAdapter.notifyDataSetChanged();
                    // An empty page reports the end of the results to the adapter, and the rows
                    // already shown stay.
                    if (list.size() == 0) {
                        courseAdapter.loadMoreEnd();
                    } else {
                        courseAdapter.loadMoreComplete();
                    }
                    // With nothing in the list at all, the empty-state view replaces the swipe
                    // area.
                    if(goodsModels.size()==0){
                        noVideo.setVisibility(View.VISIBLE);
                        swipeLayout.setVisibility(View.GONE);
                    }else{
                        noVideo.setVisibility(View.GONE);
                        swipeLayout.setVisibility(View.VISIBLE);
                    }
                }
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                swipeLayout.setRefreshing(false);
                courseAdapter.loadMoreFail();
                ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }
        });

    }


    private void initView() {
        swipeLayout = rootView.findViewById(R.id.video_swipe_layout);
        videoRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        courseAdapter = new CourseAdapter(getContext(), R.layout.item_course, goodsModels,
                ClassifyEnums.GUIDE.getCode());
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsModel goodsModel = courseAdapter.getData().get(position);
            Intent intent = new Intent(getContext(), GuideDetailActivity.class);
            intent.putExtra("good", goodsModel);
            startActivity(intent);
        });

        // Load-more requests curpage, which has already been advanced past the last page received.
        courseAdapter.setOnLoadMoreListener(() -> getData(curpage), videoRecycleView);
        videoRecycleView.setAdapter(courseAdapter);
    }

    private void initSwipeView() {
        swipeLayout.setColorSchemeResources(R.color.swiperefresh);
        swipeLayout.setOnRefreshListener(() -> {
            curpage = 1;
            // Load-more stays off from the start of the refresh until page 1 arrives and switches
            // it back on.
            courseAdapter.setEnableLoadMore(false);
            getData(curpage);
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventModel eventModel) {
        // Only events with flag 1 reload this list; the reload starts from page 1, as a swipe
        // refresh does.
        if (eventModel.eventFlag == 1) {
            curpage = 1;
            courseAdapter.setEnableLoadMore(false);
            getData(curpage);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before destruction keeps events from reaching this fragment afterwards.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
