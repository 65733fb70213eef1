/*
 * A ViewPager whose paging by touch can be turned off at run time; the single isScroll flag gates
 * both touch hooks.
 */
package com.torrato.english.ui.mine.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的 ViewPager：setScroll(false) 时不响应左右滑动。
 */
public class NoScrollViewPager extends ViewPager {
    private boolean isScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, the pager never intercepts, so touches go on to its children;
        // super is not even called.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // False here also stops the pager from consuming touches that reach it directly, so no
        // drag moves the page.
        return isScroll && super.onTouchEvent(ev);
    }
}
