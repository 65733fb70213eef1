/*
 * Gives activities one helper that switches a RecyclerView between landscape and portrait grid
 * layouts. screenChecked reads the current orientation from AppContext, then pairs a vertical
 * GridLayoutManager with a spacing decoration that uses the same column count, so a subclass can
 * call it again after a configuration change to rebuild the grid.
 */
package com.torrato.english.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.torrato.english.enums.ScreenEnums;
import com.torrato.english.system.AppContext;

import foundation.base.activity.BaseActivity;
import foundation.util.DpUtil;
import foundation.util.GridSpacingItemDecoration;

import java.util.Objects;

public class BaseScreenSwitchActivity extends BaseActivity {


    /**
     * Decoration added on the last call, kept so the next call can remove it before adding a new
     * one; without this each call would stack another layer of spacing.
     */
    private GridSpacingItemDecoration decoration;

    /**
     * 根据设备横竖屏设置RecyclerView的列表
     *
     * @param recyclerView
     */
    protected void screenChecked(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        recyclerView.removeItemDecoration(decoration);
        if (AppContext.isLandscape(Objects.requireNonNull(this))) {
            decoration = new GridSpacingItemDecoration(ScreenEnums.LANDSCAPE.getCode(), DpUtil.dip2px(10), false);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setLayoutManager(new GridLayoutManager(Objects.requireNonNull(this), ScreenEnums.LANDSCAPE.getCode(), GridLayoutManager.VERTICAL, false));
        } else {
            decoration = new GridSpacingItemDecoration(ScreenEnums.PORTRAIT.getCode(), DpUtil.dip2px(10), false);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setLayoutManager(new GridLayoutManager(Objects.requireNonNull(this), ScreenEnums.PORTRAIT.getCode(), GridLayoutManager.VERTICAL, false));
        }
    }
}
