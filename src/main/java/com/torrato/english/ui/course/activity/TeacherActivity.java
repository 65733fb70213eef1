/*
 * Lists teachers from the server page by page, filtered by category labels, and returns the tapped
 * teacher to the caller as the activity result. onCreate starts the label request, builds the list
 * and pull-to-refresh, then asks for page 1 of category "0". Label taps, pull-to-refresh and
 * load-more all lead into getData. It shares curpage, type and sign with them: curpage is the next
 * page to ask for, type is the category being shown, and sign is the selected label.
 */
package com.torrato.english.ui.course.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.GoodsClassModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.AppContext;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.adapter.TeacherAdapter;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class TeacherActivity extends BaseActivity {
    @BindView(R.id.rv_teacher_list)
    RecyclerView           teacherRecycleView;
    @BindView(R.id.rl_no_teacher)
    RelativeLayout         noTeacher;
    @BindView(R.id.rv_teacher_type)
    LabelsView             labelsView;                    //标签
    private SwipeRefreshLayout   swipeLayout;                 //下拉更新布局
    private TeacherAdapter       teacherAdapter;              //助理列表适配器
    private ArrayList<MemberModel> memberModels = new ArrayList<>();//助理列表数据
    /**
     * Next page to request. onCreate, label taps and refresh reset it to 1, and getData raises it
     * by one after each page it keeps.
     */
    private int curpage = 1;
    /**
     * Index into label and mcids of the selected label; getType and refresh apply it again to the
     * label view.
     */
    private int sign    = 0;  //设置初始状态为第一个
    /**
     * Category id of the pages on screen. "0" matches the "全部" entry that getType puts first in
     * mcids, and getData's callback drops answers for any other id.
     */
    private String       type  = "0";
    private ArrayList<String> label = new ArrayList<>();   //标签
    /**
     * Kept index-aligned with label, so the position of a tapped label picks its id here.
     */
    private ArrayList<String> mcids = new ArrayList<>();   //类型id
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_teacher);
    }

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getType();
        // initView must run before initSwipeView, which uses the adapter and the swipeLayout that
        // initView sets.
        initView();
        initSwipeView();
        curpage = 1;//设置当前页初始为第一页
        getData(type, curpage);
    }

    /**
     * Rebuilding swaps the layout manager for the new orientation and makes a new adapter over the
     * same memberModels, so loaded rows stay. The refresh listener reads the teacherAdapter field,
     * so it then works on the new adapter.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //监听横竖屏切换
        initView();
    }

    @OnClick(R.id.ig_focus_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * 获取标签
     */
    public void getType() {
        new MemberModel().good_class("3", new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object retModel) {
                ArrayList<GoodsClassModel> list = (ArrayList<GoodsClassModel>) retModel;
                // Each answer rebuilds both lists from scratch with "全部"/"0" first, so position 0
                // means all categories and position n+1 is the nth category returned.
                label.clear();
                mcids.clear();
                label.add("全部");
                mcids.add("0");
                for (GoodsClassModel model : list) {
                    label.add(model.gc_name);
                    mcids.add(String.valueOf(model.gc_id));
                }
                labelsView.setLabels(label);
                // Applies the saved selection again, which is 0 on the first load.
                labelsView.setSelects(sign);
                //点击事件
                labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                    @Override
                    public void onLabelClick(TextView label, Object data, int position) {
                        // Starts over at page 1 of the tapped category. type must hold that id by
                        // the time the answer arrives, because getData's callback compares gc_id
                        // with type.
                        curpage = 1;
                        sign = position;
                        getData(mcids.get(position), curpage);
                        type = mcids.get(position);
                    }
                });
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // An error message of "请登录" gets no toast; any other message is shown.
                if (!resultsModel.getErrorMsg().equals("请登录")) {
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                }
            }

            @Override
            public void StartOp() {

            }
        });
    }

    /**
     * 获取列表
     */
    public void getData(String gc_id, int page) {
        // Asks for one page of category gc_id for the current member. The callback then uses
        // curpage and type to decide whether the answer still applies.
        new MemberModel().SearchTeacherList(gc_id, String.valueOf(DatasStore.getCurMember().member_id), "", "", String.valueOf(page), new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object retModel) {
                // A late answer for another page or label than the one now awaited is dropped.
                if (page != curpage || !gc_id.equals(type)) {
                    return;
                }
                ArrayList<MemberModel> list = (ArrayList<MemberModel>) retModel;
                if (list != null) {
                    //第一页的时候清空数据
                    if (curpage == 1) {
                        memberModels.clear();
                        // Page 1 turns load-more back on, because initSwipeView and refresh switch
                        // it off before they ask for page 1.
                        teacherAdapter.setEnableLoadMore(true);
                    }
                    memberModels.addAll(list);
                    teacherAdapter.notifyDataSetChanged();
                    // Example: keeping page 1 leaves curpage at 2, so the next load-more calls
                    // getData(type, 2), and that answer is kept only while curpage is still 2.
                    curpage++;
                    // An empty page ends load-more. Any rows mark it complete, so the next scroll
                    // to the end can ask again.
                    if (list.size() == 0) {
                        teacherAdapter.loadMoreEnd();
                    } else {
                        teacherAdapter.loadMoreComplete();
                    }
                    // The empty view depends on the whole list built up so far, not only on this
                    // page.
                    if (memberModels.size() == 0) {
                        noTeacher.setVisibility(View.VISIBLE);
                    } else {
                        noTeacher.setVisibility(View.GONE);
                    }
                }
                // Also runs when list is null, which leaves the rows and curpage unchanged.
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // A failure leaves curpage as it is, so the next load-more asks for the same page
                // again.
                swipeLayout.setRefreshing(false);
                teacherAdapter.loadMoreFail();
                if (!resultsModel.getErrorMsg().equals("请登录")) {
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                }
            }

            @Override
            public void StartOp() {

            }
        });
    }
    private void initView() {
        swipeLayout = findViewById(R.id.teacher_swipe_layout);
        // Portrait shows a single vertical column; landscape shows a two-column grid.
        if (!AppContext.getInstance().isLandscape(this)) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            //设置布局管理器
            teacherRecycleView.setLayoutManager(layoutManager);
        } else {
            teacherRecycleView.setLayoutManager(new GridLayoutManager(this, 2));
        }

        teacherAdapter = new TeacherAdapter(this, R.layout.item_teacher, memberModels);
        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the chosen teacher back to the caller in the "memberModel" extra with
                // RESULT_OK, then closes the activity.
                MemberModel model = memberModels.get(position);
                Intent intent = new Intent();
                intent.putExtra("memberModel",model);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        //设置适配器
        teacherRecycleView.setAdapter(teacherAdapter);
        //设置加载更多
        teacherAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for curpage, which getData has already moved past the last kept page.
                getData(type, curpage);
            }
        }, teacherRecycleView);
    }

    /**
     * 设置下拉刷新
     */
    private void initSwipeView() {
        // Load-more stays off until page 1 arrives and getData turns it on.
        teacherAdapter.setEnableLoadMore(false);
        swipeLayout.setColorSchemeResources(R.color.primary_color);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 1 of the current type and selects its label again.
                curpage = 1;
                teacherAdapter.setEnableLoadMore(false);
                labelsView.setSelects(sign);
                //刷新列表
                getData(type, curpage);
            }
        });
    }



}
