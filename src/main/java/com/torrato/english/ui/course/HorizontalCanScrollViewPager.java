/*
 * A ViewPager that lets any ScrollViewGroup child keep horizontal drags. ViewPager calls canScroll
 * before taking over a drag. Here it returns true for a ScrollViewGroup, so the pager leaves the
 * gesture to that view, while other views get the default check. Both type tests are logged on
 * each call.
 */
package com.torrato.english.ui.course;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.donkingliang.labels.ScrollViewGroup;

import foundation.log.LogUtils;

public class HorizontalCanScrollViewPager extends ViewPager {
    public HorizontalCanScrollViewPager(@NonNull Context context) {
        super(context,null);
    }

    public HorizontalCanScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        boolean isScrollViewGroup = v instanceof ScrollViewGroup;
        LogUtils.i(isScrollViewGroup);
        boolean isViewPager = v instanceof ViewPager;
        LogUtils.i(isViewPager);
        if (isScrollViewGroup) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

}
