/*
 * Binds XunzhangActivity's swipe-refresh layout, RecyclerView, count text and back-button click to
 * the activity, and undoes all of it on unbind. The one-argument constructor searches under the
 * window's decor view; the two-argument one fills the three fields and attaches the click
 * listener. After unbind the fields are null, the listener is removed, and a second unbind throws.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class XunzhangActivity_ViewBinding implements Unbinder {
    private XunzhangActivity target;

    /**
     * Keeps the clicked view so unbind can detach its listener later.
     */
    private View view2131296771;

    @UiThread
    public XunzhangActivity_ViewBinding(XunzhangActivity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XunzhangActivity_ViewBinding(final XunzhangActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, and the
        // quoted field name goes into the message.
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_xunzhang, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.messageRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_xunzhang_teacher, "field 'messageRecycleView'", RecyclerView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ig_xunzhang_back, "method 'onViewClicked'");
        view2131296771 = view;
        // The debouncing listener drops rapid repeat taps before forwarding the click to
        // onViewClicked.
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
        XunzhangActivity target = this.target;
        // Clearing target first makes a repeated unbind fail loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefresh = null;
        target.messageRecycleView = null;
        target.tv_count = null;

        view2131296771.setOnClickListener(null);
        view2131296771 = null;
    }
}
