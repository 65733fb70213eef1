/*
 * Lists a teacher's evaluations page by page, using a member model passed in the intent.
 * Pull-to-refresh restarts at page one and the adapter's load-more asks for the next page. Both go
 * through one request method whose callback shares curpage: a successful non-null page clears the
 * list when it is page one, appends the items and advances curpage. An empty page ends load-more,
 * and a failure marks load-more failed and shows the error text. An empty placeholder shows while
 * the list has no items.
 */
package com.torrato.english.ui.course.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.EvaluateStoreModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.ui.course.adapter.EvaluateAdapter;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class MoreEvaluateActivity extends BaseActivity {

    @BindView(R.id.rv_evaluation)
    RecyclerView evaluationRecycleView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private EvaluateAdapter evaluateAdapter;
    private MemberModel memberModel;
    private ArrayList<EvaluateStoreModel> evaluates = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it only advances on a successful non-null result, so a
     * failed page is asked for again.
     */
    private int curpage = 1;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_evaluate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberModel = (MemberModel) getIntent().getSerializableExtra("memberModel");
        // The request starts before initView builds the adapter that its callbacks use.
        getEvaluateList();
        initView();
        initSwipeRefresh();
    }

    //下拉刷新
    private void initSwipeRefresh() {
        // Load-more stays off until a first page arrives, where the success callback turns it back
        // on.
        evaluateAdapter.setEnableLoadMore(false);
        swipeRefresh.setColorSchemeColors(MoreEvaluateActivity.this.getResources().getColor(R.color.primary_color));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting makes any answer still in flight stale: with page 2 pending, curpage
                // becomes 1, and the page 2 reply is then dropped by the page check.
                curpage = 1;
                getEvaluateList();
            }
        });
    }

    private void getEvaluateList() {
        MemberModel model = new MemberModel();
        // Captures the requested page so the callback can compare it with curpage when the answer
        // arrives.
        final int page = curpage;
        model.teacher_evaluation(String.valueOf(memberModel.member_id), String.valueOf(curpage), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                swipeRefresh.setRefreshing(false);
                // curpage is left unchanged, so the next load-more asks for the same page again.
                evaluateAdapter.loadMoreFail();
                ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }

            @Override
            public void successful(Object object) {
                // A late answer for a page other than the one now awaited is dropped.
                if (page != curpage) {
                    return;
                }
                ArrayList<EvaluateStoreModel> temp = (ArrayList<EvaluateStoreModel>) object;
                if (temp != null) {
                    if (curpage == 1) {
                        // Page one replaces the list, so a refresh does not duplicate old items.
                        evaluates.clear();
                        evaluateAdapter.setEnableLoadMore(true);
                    }
                    // Advances even when the page is empty; for example, an empty page 3 ends
                    // load-more and leaves curpage at 4.
                    curpage++;
                    evaluates.addAll(temp);
                    evaluateAdapter.notifyDataSetChanged();
                    if (temp.size() == 0) {
                        evaluateAdapter.loadMoreEnd();
                    } else {
                        evaluateAdapter.loadMoreComplete();
                    }
                }
                // The refresh spinner stops whether or not a list came back.
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void initView() {
        evaluationRecycleView.setLayoutManager(new LinearLayoutManager(this));
        evaluateAdapter = new EvaluateAdapter(R.layout.item_evaluation, evaluates);
        evaluationRecycleView.setAdapter(evaluateAdapter);
        // The adapter shows this view in place of rows while evaluates is empty.
        evaluateAdapter.setEmptyView(initEmptyView());
        //加载更多
        evaluateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // curpage already points at the next page because the last success advanced it.
                getEvaluateList();
            }
        }, evaluationRecycleView);
    }

    @OnClick(R.id.ig_icon_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_icon_back:
                finish();
                break;
        }
    }

    private View initEmptyView() {
        // Builds a separate placeholder layout, which the method then fills with the empty-search
        // image and the text.
        View emptyView = inflateContentView(R.layout.empty_layout);
        ImageView emptyIv = emptyView.findViewById(R.id.empty_iv);
        emptyIv.setImageResource(R.mipmap.search_empty);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText("无评价");
        return emptyView;
    }
}
