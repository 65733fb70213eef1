/*
 * Connects FocusActivity to its layout: it stores the SwipeRefreshLayout and the RecyclerView in
 * the activity's fields, and sends clicks on the back icon through a debounced listener to
 * onViewClicked. The back view is kept so that unbind can remove its listener. unbind nulls the
 * activity's fields and its own references. A second call throws IllegalStateException.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class FocusActivity_ViewBinding implements Unbinder {
    private FocusActivity target;

    private View igFocusBackView;

    @UiThread
    public FocusActivity_ViewBinding(FocusActivity target) {
        // Searches the window's decor view, so the ids must belong to the activity's current
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FocusActivity_ViewBinding(final FocusActivity target, View source) {
        this.target = target;

        View view;
        // Throws if swipe_refresh_focus or rl_focus_teacher is missing or has another type, so
        // both views are present whenever the activity's code runs.
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_focus, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.messageRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_focus_teacher, "field 'messageRecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ig_focus_back, "method 'onViewClicked'");
        igFocusBackView = view;
        // The debouncing wrapper lets only one of several rapid clicks through before its reset
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FocusActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefresh = null;
        target.messageRecycleView = null;

        // Detaching the listener releases the handler, which holds the activity.
        igFocusBackView.setOnClickListener(null);
        igFocusBackView = null;
    }
}
