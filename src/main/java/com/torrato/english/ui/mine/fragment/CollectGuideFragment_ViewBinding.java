/*
 * Connects CollectGuideFragment's list and refresh fields to views inside a given root, and later
 * clears them. The constructor requires both ids to exist in the source view. unbind nulls the
 * fields and may run only once: a second call finds target null and throws.
 */
package com.torrato.english.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class CollectGuideFragment_ViewBinding implements Unbinder {
    private CollectGuideFragment target;

    @UiThread
    public CollectGuideFragment_ViewBinding(CollectGuideFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the view is missing or of another type.
        target.ziXunList = Utils.findRequiredViewAsType(source, R.id.animation_collect, "field 'ziXunList'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectGuideFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ziXunList = null;
        target.swipeLayout = null;
    }
}
