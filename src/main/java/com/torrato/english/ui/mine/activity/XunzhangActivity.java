/*
 * Shows a paged grid of badge records and the total number of badges earned. onCreate requests
 * page 1 through MemberModel.student_evaluation_badge_v2, then builds the adapter and the
 * pull-to-refresh. Each successful response appends to snsFriendModels (clearing it first when
 * curpage is 1), advances curpage and recomputes the total from the adapter's data.
 * Pull-to-refresh resets curpage to 1. The grid has 3 columns in landscape and the portrait enum's
 * count otherwise, and it is rebuilt on configuration changes.
 */
package com.torrato.english.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.english.R;
import com.torrato.english.enums.ScreenEnums;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.JiangzhuangModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.AppContext;
import com.torrato.english.ui.mine.adapter.XunzhangAdapter;

import foundation.base.activity.BaseActivity;
import foundation.status.StatusBarUtil;
import foundation.toast.ToastUtil;
import foundation.util.DpUtil;
import foundation.util.GridSpacingItemDecoration;
import foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class XunzhangActivity extends BaseActivity {
    @BindView(R.id.rl_xunzhang_teacher)
    RecyclerView messageRecycleView;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.swipe_refresh_xunzhang)
    SwipeRefreshLayout swipeRefresh;
    private XunzhangAdapter teacherAdapter;
    /**
     * The next page to request, counted from 1. It is reset to 1 on refresh and incremented after
     * each non-null response.
     */
    private int curpage = 1;
    /**
     * The adapter's backing list, which is always updated in place.
     */
    private ArrayList<JiangzhuangModel> snsFriendModels = new ArrayList<>();

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_xunzhang);
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request starts before initView, but successful uses teacherAdapter. This relies on
        // the response being delivered after initView has run.
        getDealList(String.valueOf(curpage));
        initView();
        initSwipeRefresh();
    }

    private void initSwipeRefresh() {
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.swiperefresh));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off while page 1 reloads, so it cannot append to a list
                // that is about to be cleared.
                curpage = 1;
                teacherAdapter.setEnableLoadMore(false);
                getDealList(String.valueOf(curpage));
            }
        });
    }

    public static void into(Context context) {
        Intent intent = new Intent(context, XunzhangActivity.class);
        context.startActivity(intent);
    }

    /**
     * The parameter curpage shadows the field, so the callback reads and advances the field
     * through XunzhangActivity.this.
     */
    private void getDealList(String curpage) {

        new MemberModel().student_evaluation_badge_v2(curpage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object object) {
                ArrayList<JiangzhuangModel> models = (ArrayList<JiangzhuangModel>) object;
                // A null result leaves the list and the total unchanged but still stops the
                // refresh spinner.
                if (models != null) {
                    // The field is checked before it is incremented, so page 1 replaces the list
                    // and later pages append. For example, curpage 1 clears the list, adds the
                    // items and becomes 2; the next call with "2" appends and makes it 3.
                    if (XunzhangActivity.this.curpage == 1) {
                        snsFriendModels.clear();
                        teacherAdapter.setEnableLoadMore(false);
                    }
                    XunzhangActivity.this.curpage++;
                    snsFriendModels.addAll(models);
                    teacherAdapter.notifyDataSetChanged();
                    initCount(teacherAdapter);
                }
                swipeRefresh.setRefreshing(false);

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                swipeRefresh.setRefreshing(false);
                // loadMoreFail marks the adapter's load-more as failed.
                teacherAdapter.loadMoreFail();
                ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }

        });
    }

    /**
     * Sums seval_badge_count over every loaded item, counting an empty value as 0. Counts "2", ""
     * and "3" give "已获得5枚徽章". A non-numeric count makes parseInt throw NumberFormatException.
     */
    private void initCount(XunzhangAdapter teacherAdapter) {
        if (teacherAdapter == null) return;
        final List<JiangzhuangModel> data = teacherAdapter.getData();
        int count = 0;
        // Null or empty data shows 0 directly, without looping.
        if (data == null || data.size() == 0) {
            tv_count.setText("已获得0枚徽章");
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            String seval_badge_count = StringUtil.isEmpty(data.get(i).seval_badge_count) ? "0" : data.get(i).seval_badge_count;
            int aCount = Integer.parseInt(seval_badge_count);
            count += aCount;
        }
        tv_count.setText("已获得" + count + "枚徽章");
    }

    private void initView() {
        screenChecked(messageRecycleView);
        teacherAdapter = new XunzhangAdapter(this, R.layout.item_xunzhang, snsFriendModels);
        messageRecycleView.setAdapter(teacherAdapter);
        // The adapter shows this view while the list is empty.
        teacherAdapter.setEmptyView(initEmptyView());
        StatusBarUtil.setTranslucentStatus(this);
    }

    @OnClick(R.id.ig_xunzhang_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_xunzhang_back:
                finish();
                break;
        }
    }

    private View initEmptyView() {
        View emptyView = inflateContentView(R.layout.empty_layout);
        ((ImageView) emptyView.findViewById(R.id.empty_iv)).setImageResource(R.mipmap.search_empty);
        ((TextView) emptyView.findViewById(R.id.empty_tv)).setText("没有关注的教师");
        return emptyView;
    }

    /**
     * Picks the column count from the orientation: 3 in landscape, otherwise
     * ScreenEnums.PORTRAIT.getCode(). It uses 10dp spacing converted to pixels, and each call sets
     * a new layout manager and adds a new decoration.
     */
    protected void screenChecked(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.removeItemDecoration(null);
        if (AppContext.isLandscape(Objects.requireNonNull(this))) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DpUtil.dip2px(10.0F), false));
            recyclerView.setLayoutManager(new GridLayoutManager(Objects.requireNonNull(this), 3, GridLayoutManager.VERTICAL, false));

        } else {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(ScreenEnums.PORTRAIT.getCode(), DpUtil.dip2px(10.0F), false));
            recyclerView.setLayoutManager(new GridLayoutManager(Objects.requireNonNull(this), ScreenEnums.PORTRAIT.getCode(), GridLayoutManager.VERTICAL, false));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only when the activity handles the configuration change itself. It rebuilds the
        // grid for the new orientation and keeps the loaded data and curpage.
        screenChecked(messageRecycleView);
    }
}
