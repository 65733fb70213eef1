/*
 * Shows the current member's points balance and a grid of goods that can be exchanged for points.
 * onCreate picks the grid's column count from the device orientation and shows the balance passed
 * in the "point" intent extra. It then starts two member requests: one refreshes the balance text,
 * the other fills the shared pointsGoodsModels list. initView builds the adapter that displays
 * that list. initView runs again on configuration changes and rebuilds the layout manager and
 * adapter over the same list.
 */
package com.torrato.english.ui.mine.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.PointsGoodsModel;
import com.torrato.english.system.AppContext;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.mine.adapter.PointAdapter;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.DpUtil;
import foundation.util.GridSpacingItemDecoration;

import java.util.ArrayList;

public class MyPointActivity extends BaseActivity {
    /**
     * This activity owns the list and hands it to PointAdapter. getGoods replaces its contents in
     * place, so the adapter keeps reading the same instance.
     */
    private ArrayList<PointsGoodsModel> pointsGoodsModels = new ArrayList<>();
    public String warning = "";
    @BindView(R.id.tv_point)
    public TextView tvPoint;
    @BindView(R.id.rv_change_list)
    RecyclerView changeList;
    private PointAdapter pointAdapter;
    /**
     * Holds the grid column count: onCreate sets it to 2 in landscape and 1 in portrait.
     */
    private int LANDSCAPE = 2;    //  2为横向
    private int ORIENTATION_PORTRAIT = 1;
    private int ORIENTATION_LANDSCAPE = 2;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_point);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: on a landscape device LANDSCAPE becomes 2, so the grid shows two goods per row.
        if (AppContext.isLandscape(mContext)) {
            LANDSCAPE = ORIENTATION_LANDSCAPE;
        } else {
            LANDSCAPE = ORIENTATION_PORTRAIT;
        }
        // The extra is shown at once, so the screen has a value before the response from getPoint
        // replaces it.
        String point = getIntent().getStringExtra("point");
        tvPoint.setText(point);
        getPoint();
        getGoods();
        initView();
    }

    private void getGoods() {
        new MemberModel().member_points_goods(String.valueOf(DatasStore.getCurMember().key), new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object returnObj) {
                ArrayList<PointsGoodsModel> list = (ArrayList<PointsGoodsModel>) returnObj;
                // Clearing and then calling addAll keeps the list instance that PointAdapter
                // holds; notifyDataSetChanged then redraws it.
                pointsGoodsModels.clear();
                pointsGoodsModels.addAll(list);
                pointAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel result) {
                // An error message equal to "请登录" is not toasted; every other message is shown at
                // the bottom.
                if (!result.getErrorMsg().equals("请登录")) {
                    ToastUtil.showToastbottom(result.getErrorMsg());
                }
            }

            @Override
            public void StartOp() {

            }
        });
    }

    public void getPoint() {
        new MemberModel().member_points(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object returnObj) {
                String point = (String) returnObj;
                // A null result leaves the balance from the intent extra in place.
                if (point != null) {

                    tvPoint.setText(point);
                }
            }

            @Override
            public void failed(ResultsModel result) {
                // Unlike getGoods, every failure message is toasted here, including "请登录".
                ToastUtil.showToastbottom(result.getErrorMsg());
            }

            @Override
            public void StartOp() {

            }
        });
    }

    /**
     * Only stores the given text in the warning field.
     */
    public void getWarning(String warning) {
        this.warning = warning;
    }

    private void initView() {

        changeList.setLayoutManager(new GridLayoutManager(mContext, LANDSCAPE, RecyclerView.VERTICAL, false));
        // Spacing is added only when the list has no decoration yet, so repeated calls from
        // onConfigurationChanged don't stack 12dp gaps.
        if (changeList.getItemDecorationCount() == 0) {
            changeList.addItemDecoration(new GridSpacingItemDecoration(LANDSCAPE, DpUtil.dip2px(12), false));
        }
        pointAdapter = new PointAdapter(this, R.layout.item_point, pointsGoodsModels);
        changeList.setAdapter(pointAdapter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds the grid and adapter with the current LANDSCAPE value. Already loaded goods
        // stay, because pointsGoodsModels is reused.
        super.onConfigurationChanged(newConfig);
        //重新初始化列表
        initView();
    }

    @OnClick(R.id.iv_point_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_point_back:
                finish();
                break;
        }
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_FFB320;
    }
}
