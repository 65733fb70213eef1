/*
 * Shows the video results of a search as a paged list with pull-to-refresh and load-more. getData
 * sends the current keyword, member id, goods type and page to MemberModel.SearchGoodslist. Its
 * callback fills goodsModels, which the CourseAdapter displays, and then advances curpage.
 * Pull-to-refresh, an EventBus event with flag 2 and the adapter's load-more hook all call
 * getData. The first two reset curpage to 1 before they do.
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
import com.torrato.english.ui.course.activity.SearchActivity;
import com.torrato.english.ui.course.activity.VideoDetailActivity;
import com.torrato.english.ui.course.adapter.CourseAdapter;

import foundation.base.fragment.BaseFragment;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;
import foundation.util.Constant;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchVideoFragment extends BaseFragment {
    @BindView(R.id.rv_video_list)
    RecyclerView videoRecycleView;
    @BindView(R.id.rl_no_video)
    RelativeLayout noVideo;
    private View rootView;
    private SwipeRefreshLayout swipeLayout;
    private ArrayList<GoodsModel> goodsModels = new ArrayList<>();
    CourseAdapter courseAdapter;
    /**
     * Holds the next page to request. It starts at 1 and grows by one after each non-null
     * response, so page 1 means the list is being rebuilt.
     */
    private int curpage = 1;
    /**
     * Re-read from Constant.search_key on every getData call, so a reload uses whatever search
     * text is current.
     */
    private String keyword = "";
    private String goods_type = "2";
    private SearchActivity searchActivity;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_search_video);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The check keeps a repeated onCreateView on the same instance from registering twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The cast fails if any activity other than SearchActivity hosts the fragment. Its a_id is
        // sent with every query.
        searchActivity = (SearchActivity) getActivity();
        curpage = 1;
        // The request starts before initView runs. The response handlers use courseAdapter and
        // swipeLayout, which only initView assigns.
        getData(curpage);
        initView();
        initSwipeView();
        LogUtils.i("SearchVideoFragment_onCreateView");
        return rootView;
    }

    public void getData(int page) {
        keyword = Constant.search_key;
        new MemberModel().SearchGoodslist("0", String.valueOf(DatasStore.getCurMember().member_id), keyword, goods_type, searchActivity.a_id, String.valueOf(page), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                ArrayList<GoodsModel> models = (ArrayList<GoodsModel>) o;
                // A null result only stops the refresh spinner below; the list, page counter and
                // empty view keep their state.
                if (models != null) {
                    // Page 1 replaces the list and turns load-more back on, undoing the switch-off
                    // made by a refresh or a flag-2 event.
                    if (SearchVideoFragment.this.curpage == 1) {
                        goodsModels.clear();
                        courseAdapter.setEnableLoadMore(true);
                    }
                    // For example, after page 1 succeeds curpage is 2, so the next load-more asks
                    // for page 2.
                    SearchVideoFragment.this.curpage = SearchVideoFragment.this.curpage + 1;
                    goodsModels.addAll(models);
                    courseAdapter.notifyDataSetChanged();
                    // An empty page tells the adapter there is nothing more to load. A non-empty
                    // page lets it ask again.
                    if (models.size() == 0) {
                        courseAdapter.loadMoreEnd();
                    } else {
                        courseAdapter.loadMoreComplete();
                    }
                    // The empty view replaces the whole swipe layout only when no results are held
                    // at all.
                    if(goodsModels.size()==0){
                        noVideo.setVisibility(View.VISIBLE);
                        swipeLayout.setVisibility(View.GONE);
                    }else {
                        noVideo.setVisibility(View.GONE);
                        swipeLayout.setVisibility(View.VISIBLE);
                    }
                }
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure the list stays as it was, and the adapter's load-more footer shows
                // its failed state.
                swipeLayout.setRefreshing(false);
                courseAdapter.loadMoreFail();
                ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }
        });

    }

    private void initView() {
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.video_swipe_layout);
        videoRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        courseAdapter = new CourseAdapter(getContext(), R.layout.item_course, goodsModels, ClassifyEnums.VIDEO.getCode());
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsModel model = courseAdapter.getData().get(position);
            Intent intent = new Intent(getContext(), VideoDetailActivity.class);
            intent.putExtra("good",model);
            startActivity(intent);
        });
        videoRecycleView.setAdapter(courseAdapter);
        // Load-more requests curpage, which the last successful response has already advanced.
        courseAdapter.setOnLoadMoreListener(() -> getData(curpage), videoRecycleView);
    }

    private void initSwipeView() {
        swipeLayout.setColorSchemeResources(R.color.swiperefresh);
        swipeLayout.setOnRefreshListener(() -> {
            curpage =  1;
            // Load-more stays off until the page-1 response turns it back on, so scrolling cannot
            // request a later page during a refresh.
            courseAdapter.setEnableLoadMore(false);
            getData(curpage);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventModel event) {
        // Flag 2 reloads from page 1 the same way pull-to-refresh does. Other flags are ignored.
        if (event.eventFlag == 2) {
            curpage = 1;
            courseAdapter.setEnableLoadMore(false);
            getData(curpage);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
