/*
 * Shows teacher search results as a paged, pull-to-refresh list and opens TeacherDetailActivity
 * for a tapped teacher, who is passed as the "member" extra. Each request sends the global search
 * keyword, the member id, the host activity's a_id and the page. A successful reply for the
 * current page is appended to the shared list and advances curpage. Load-more stays off until the
 * first page arrives. A swipe refresh, or an EventBus event with flag 3, restarts from page 1 so
 * that the next reply replaces the list.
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
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.EventModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.activity.SearchActivity;
import com.torrato.english.ui.course.activity.TeacherDetailActivity;
import com.torrato.english.ui.course.adapter.TeacherAdapter;

import foundation.base.fragment.BaseFragment;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;
import foundation.util.Constant;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchTeacherFragment extends BaseFragment {
    @BindView(R.id.rv_teacher_list)
    RecyclerView teacherRecycleView;
    @BindView(R.id.rl_no_teacher)
    RelativeLayout noTeacher;
    TeacherAdapter teacherAdapter;
    private SwipeRefreshLayout swipeLayout;
    /**
     * The rows shown by teacherAdapter. getData clears and extends this list and then notifies the
     * adapter.
     */
    private ArrayList<MemberModel> memberModels = new ArrayList<>();
    private View rootView;
    private int curpage = 1;
    private SearchActivity searchActivity;
    private String keyword = "";


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_search_teacher);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The guard prevents a second registration, which EventBus would reject, if the view is
        // rebuilt for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        searchActivity = (SearchActivity) getActivity();
        curpage = 1;
        getData(curpage);
        initView();
        initSwipeView();
        LogUtils.i("SearchTeacherFragment_onCreateView");
        return rootView;
    }


    public void getData(int page) {
        // The keyword is taken from the global search key at each call, so refreshes follow the
        // latest search text.
        keyword = Constant.search_key;
        new MemberModel().SearchTeacherList("0", String.valueOf(DatasStore.getCurMember().member_id), keyword, searchActivity.a_id, String.valueOf(page), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                // An earlier page's answer, left pending by a refresh, is dropped.
                if (page != curpage) { return; }
                ArrayList<MemberModel> list = (ArrayList<MemberModel>) object;
                if (list != null) {
                    if (curpage == 1) {
                        memberModels.clear();
                        // Turns load-more back on after it was disabled at start-up or by a
                        // refresh.
                        teacherAdapter.setEnableLoadMore(true);
                    }
                    curpage++;
                    memberModels.addAll(list);
                    teacherAdapter.notifyDataSetChanged();
                    if (list.size() == 0) {
                        teacherAdapter.loadMoreEnd();
                    } else {
                        teacherAdapter.loadMoreComplete();
                    }
                    // An empty overall result hides the swipe area and shows the no-teacher view.
                    if (memberModels.size() == 0) {
                        noTeacher.setVisibility(View.VISIBLE);
                        swipeLayout.setVisibility(View.GONE);
                    } else {
                        noTeacher.setVisibility(View.GONE);
                        swipeLayout.setVisibility(View.VISIBLE);
                    }
                }
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // curpage is not advanced on failure, so the next load-more repeats the same page.
                swipeLayout.setRefreshing(false);
                teacherAdapter.loadMoreFail();
                ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }
        });

    }


    private void initView() {
        swipeLayout = rootView.findViewById(R.id.teacher_swipe_layout);
        teacherRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        teacherAdapter = new TeacherAdapter(getContext(), R.layout.item_teacher, memberModels);
        teacherAdapter.setOnItemClickListener((adapter, view, position) -> {
            MemberModel memberModel = teacherAdapter.getData().get(position);
            Intent intent = new Intent(getContext(), TeacherDetailActivity.class);
            intent.putExtra("member", memberModel);
            startActivity(intent);
        });
        teacherRecycleView.setAdapter(teacherAdapter);
        // Load-more fetches curpage, which the last successful reply has already moved one past
        // the page it held.
        teacherAdapter.setOnLoadMoreListener(() -> getData(curpage), teacherRecycleView);
    }

    private void initSwipeView() {
        // Load-more starts disabled, and only the first page-1 reply enables it, so it cannot fire
        // before any rows exist.
        teacherAdapter.setEnableLoadMore(false);
        swipeLayout.setColorSchemeResources(R.color.swiperefresh);
        swipeLayout.setOnRefreshListener(() -> {
            curpage = 1;
            teacherAdapter.setEnableLoadMore(false);
            getData(curpage);
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventModel eventModel) {
        // Only flag 3 reloads this list; the reload starts from page 1 with load-more off, the
        // same as a swipe refresh.
        if (eventModel.eventFlag == 3) {
            curpage = 1;
            teacherAdapter.setEnableLoadMore(false);
            getData(curpage);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops events from reaching the fragment once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
