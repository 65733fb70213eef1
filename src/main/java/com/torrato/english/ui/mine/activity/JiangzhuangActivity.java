/*
 * Shows a paged list of JiangzhuangModel items fetched through MemberModel.student_evaluation_cer,
 * with pull-to-refresh and load-more. onCreate starts the first page request, then builds the
 * RecyclerView and adapter over the shared snsFriendModels list, then wires the refresh gesture.
 * Refresh and load-more both call getDealList with curpage. Its success callback clears the list
 * when curpage is 1, appends the page and advances curpage, so the page counter and the list
 * contents move together. The back image finishes the activity.
 */
package com.torrato.english.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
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
import com.torrato.english.model.english.JiangzhuangModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.ui.mine.adapter.JiangzhuangAdapter;

import foundation.base.activity.BaseActivity;
import foundation.status.StatusBarUtil;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class JiangzhuangActivity extends BaseActivity {


    @BindView(R.id.rl_jiangzhuang_teacher)
    RecyclerView messageRecycleView;
    @BindView(R.id.swipe_refresh_jiangzhuang)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Next page number to request, starting at 1. It advances by one after each non-null response,
     * including an empty one, and pull-to-refresh resets it to 1.
     */
    private int curpage = 1;
    /**
     * Backing list shared by reference with teacherAdapter. getDealList changes it in place and
     * then notifies the adapter, so the field must keep pointing at this same list object.
     */
    private ArrayList<JiangzhuangModel> snsFriendModels = new ArrayList<>();
    private JiangzhuangAdapter teacherAdapter;


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_jiangzhuang);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDealList(String.valueOf(curpage));
        initView();
        initSwipeRefresh();
    }

    private void initSwipeRefresh() {
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.swiperefresh));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next success clear the list instead of appending to it.
                // Load-more is turned off so the load-more listener does not ask for another page
                // while the refresh is loading.
                curpage = 1;
                teacherAdapter.setEnableLoadMore(false);
                getDealList(String.valueOf(curpage));
            }
        });
    }

    public static void into(Context context){
        context.startActivity(new Intent(context,JiangzhuangActivity.class));
    }



    /**
     * Requests one page and merges it into snsFriendModels. Example: a first page of 10 items
     * clears the list, re-enables load-more, moves curpage from 1 to 2 and shows the 10 items. A
     * later page with 0 items still moves curpage on, but tells the adapter there is nothing more
     * to load.
     */
    private void getDealList(final String page) {
        MemberModel memberModel = new MemberModel();
        memberModel.student_evaluation_cer(0, page, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                // The callback hands back an untyped Object, and this cast assumes the model
                // delivers an ArrayList of JiangzhuangModel for this request.
                ArrayList<JiangzhuangModel> friendModels = (ArrayList<JiangzhuangModel>) object;
                // A null result skips every list change but still falls through to stop the
                // refresh spinner.
                if (friendModels != null) {
                    if (curpage == 1) {
                        snsFriendModels.clear();
                        // Turns load-more back on after onRefresh switched it off.
                        teacherAdapter.setEnableLoadMore(true);
                    }
                    curpage++;
                    snsFriendModels.addAll(friendModels);
                    teacherAdapter.notifyDataSetChanged();
                    // An empty page marks the end of the data. Otherwise the adapter is told this
                    // load finished, so it may ask for the next page.
                    if (friendModels.size() == 0) {
                        teacherAdapter.loadMoreEnd();
                    } else {
                        teacherAdapter.loadMoreComplete();
                    }
                }
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure curpage is left unchanged, so the next refresh or load-more asks for
                // the same page again.
                swipeRefresh.setRefreshing(false);
                teacherAdapter.loadMoreFail();
                ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }
        });
    }

    private void initView() {
        messageRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps snsFriendModels itself, so later changes to that list are what it
        // displays.
        teacherAdapter = new JiangzhuangAdapter(this, R.layout.item_jiangzhuang, snsFriendModels);
        messageRecycleView.setAdapter(teacherAdapter);
        // Displayed by the adapter while the list has no items.
        teacherAdapter.setEmptyView(initEmptyView());
        // Fires as the user scrolls toward the end of messageRecycleView and fetches whatever page
        // curpage currently points to.
        teacherAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDealList(String.valueOf(curpage));
            }
        }, messageRecycleView);
        StatusBarUtil.setTranslucentStatus(this);
    }



    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    @OnClick(R.id.ig_jiangzhuang_back)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ig_jiangzhuang_back:
                finish();
                break;
        }
    }

    private View initEmptyView() {
        View view = inflateContentView(R.layout.empty_layout);
        ImageView imageView = view.findViewById(R.id.empty_iv);
        TextView textView = view.findViewById(R.id.empty_tv);
        imageView.setImageResource(R.mipmap.search_empty);
        textView.setText("没有获得奖状");
        return view;
    }

}
