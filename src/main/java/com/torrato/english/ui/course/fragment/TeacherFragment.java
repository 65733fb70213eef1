/*
 * Lists teachers page by page inside the main activity, filtered by a class label and by sign ids.
 * getType loads the class labels into a horizontal label list. getData calls
 * MemberModel.SearchTeacherList with the current class (type), sign ids and page, and its callback
 * rebuilds or extends memberModels for the TeacherAdapter and advances curpage. Label taps,
 * TeacherEvent flag 3, pull-to-refresh and load-more all lead back to getData. initView must run
 * before initSwipeView and before any response arrives, since both use teacherAdapter and
 * swipeLayout.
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
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.GoodsClassModel;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.event.TeacherEvent;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.course.activity.TeacherDetailActivity;
import com.torrato.english.ui.course.adapter.LabelAdapter;
import com.torrato.english.ui.course.adapter.TeacherAdapter;
import com.torrato.english.utils.BaseScreenSwitchFragment;

import foundation.toast.ToastUtil;
import foundation.util.Constant;

import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherFragment extends BaseScreenSwitchFragment implements LabelAdapter.LabelCallBack {
    @BindView(R.id.rv_teacher_list)
    RecyclerView teacherRecycleView;
    @BindView(R.id.rl_no_teacher)
    RelativeLayout noTeacher;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    private View rootView;
    private SwipeRefreshLayout swipeLayout;
    private ArrayList<MemberModel> memberModels = new ArrayList<>();
    private TeacherAdapter teacherAdapter;
    /**
     * Holds the next page to request. It is reset to 1 whenever the filter changes and raised by
     * one after each non-null response.
     */
    private int curpage = 1;


    private MainActivity activity;
    public GoodsModel course;


    /**
     * Class id sent as the first argument of SearchTeacherList. It starts as "0" and becomes the
     * gc_id of the tapped label.
     */
    private String type = "0";
    /**
     * Sign-id filter that load-more pages keep using. searchSigns sets it and pull-to-refresh
     * clears it.
     */
    private String signs = "";
    private String good_type = "3";
    private ArrayList<GoodsClassModel> listLabel = new ArrayList<>();
    private LabelAdapter labelAdapter;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_teacher);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        curpage = 1;
        // initView runs first because initSwipeView and the request callbacks use the
        // teacherAdapter and swipeLayout it assigns.
        initView();
        initLabel();
        initSwipeView();
        getType(good_type);
        getData(type, curpage, signs);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void initLabel() {

        LinearLayoutManager rLinearLayoutManager = new LinearLayoutManager(getActivity());
        rLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelAdapter = new LabelAdapter(R.layout.label_teacher, listLabel,this);
        rvLabel.setLayoutManager(rLinearLayoutManager);
        rvLabel.setAdapter(labelAdapter);
    }

    @Override
    public void onClickCallBack(GoodsClassModel model) {
        curpage = 1;
        type = model.gc_id + "";
        getData(type, curpage, signs);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Re-read on every start. The cast fails if the host is not MainActivity, and the refresh
        // and item-click handlers depend on this reference.
        activity = (MainActivity) getActivity();
        course = activity.course;
    }

    public void getType(String type) {
        new MemberModel().good_class(type, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                listLabel.clear();
                // The server's labels replace the old list. A "全部" entry with default field values
                // is then inserted at index 0, so it always comes first.
                listLabel.addAll((Collection<? extends GoodsClassModel>) o);
                GoodsClassModel kModel = new GoodsClassModel();
                kModel.gc_name = "全部";
                listLabel.add(0, kModel);
                labelAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // Errors are toasted unless the message is exactly "请登录".
                if (!resultsModel.getErrorMsg().equals("请登录"))
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }
        });
    }

    public void getData(String type, int page, String signIds) {
        new MemberModel().SearchTeacherList(type, String.valueOf(DatasStore.getCurMember().member_id), "",  signIds, String.valueOf(page), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {

                ArrayList<MemberModel> models = (ArrayList<MemberModel>) o;
                if (models != null) {
                    // A page-1 response replaces the list and re-enables load-more, which
                    // initSwipeView and refresh switch off.
                    if (TeacherFragment.this.curpage == 1) {
                        memberModels.clear();
                        teacherAdapter.setEnableLoadMore(true);
                    }

                    TeacherFragment.this.memberModels.addAll(models);
                    TeacherFragment.this.teacherAdapter.notifyDataSetChanged();

                    // Advanced only after a non-null response. For example, a successful page 3
                    // makes the next load-more request page 4.
                    TeacherFragment.this.curpage++;

                    if (models.size() == 0) {
                        teacherAdapter.loadMoreEnd();
                    } else {
                        teacherAdapter.loadMoreComplete();
                    }

                    if (TeacherFragment.this.memberModels.size() == 0) {
                        noTeacher.setVisibility(View.VISIBLE);
                        teacherRecycleView.setVisibility(View.GONE);
                    } else {
                        noTeacher.setVisibility(View.GONE);
                        teacherRecycleView.setVisibility(View.VISIBLE);
                    }
                }
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // A failure shows the empty view only when nothing was loaded before. Rows already
                // shown stay visible.
                if (memberModels.size() == 0) {
                    noTeacher.setVisibility(View.VISIBLE);
                    teacherRecycleView.setVisibility(View.GONE);
                }
                swipeLayout.setRefreshing(false);
                teacherAdapter.loadMoreFail();
                if (!resultsModel.getErrorMsg().equals("请登录"))
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Builds a new adapter over the same memberModels list. The refresh and load-more lambdas
        // read the teacherAdapter field, so from then on they use the new adapter.
        initView();
    }

    private void initView() {
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.teacher_swipe_layout);
        screenChecked(teacherRecycleView);
        teacherAdapter = new TeacherAdapter(getContext(), R.layout.item_teacher, memberModels);
        teacherAdapter.setOnItemClickListener((adapter, view, position) -> {
            MemberModel model = teacherAdapter.getData().get(position);
            Intent intent = new Intent(getContext(), TeacherDetailActivity.class);

            // The host's course is attached only while Constant.reservation is set. The flag is
            // cleared after the launch, so the next tap sends only the member.
            if (Constant.reservation) {
                intent.putExtra("course",activity.course);
            }
            intent.putExtra("member",model);

            startActivity(intent);
            Constant.reservation = false;
        });
        teacherRecycleView.setAdapter(teacherAdapter);
        teacherAdapter.setOnLoadMoreListener(() -> getData(type, curpage, signs), teacherRecycleView);
    }

    private void initSwipeView() {
        // Load-more starts switched off so it cannot fire before the first page arrives. The
        // page-1 response turns it on.
        teacherAdapter.setEnableLoadMore(false);
        swipeLayout.setColorSchemeResources(R.color.primary_color);
        swipeLayout.setOnRefreshListener(() -> {
            // Refresh clears the sign filter both here and in activity.selected3 and restarts at
            // page 1. It refetches the labels only if none are held, for example after getType
            // failed.
            signs = "";
            curpage = 1;
            teacherAdapter.setEnableLoadMore(false);
            activity.selected3.clear();
            getData(type, curpage, "");
            if(listLabel.size()==0){
                getType(good_type);
            }
        });
    }

    public void searchSigns(String signIds) {

        // Stored so that later load-more pages keep the same filter.
        this.signs = signIds;
        curpage = 1;
        getData(type, curpage, signIds);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TeacherEvent event){
        // Only flag 3 is handled. Its signIds replace the current filter and paging restarts.
        if (event.flag == 3) {
            searchSigns(event.signIds);
        }
    }

}
