/*
 * Wires a CollectNewActivity to its layout: the constructor looks up the pager and the tab strip
 * by id and stores them in the activity's fields. It also attaches a debounced click handler to
 * the back control that forwards to onViewClicked. unbind reverses all of this and may run only
 * once. The back view is kept in its own field so that its listener can be removed later.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrato.english.R;

public class CollectNewActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here is what marks the bindings as
     * already cleared.
     */
    private CollectNewActivity target;

    private View collectBackView;

    @UiThread
    public CollectNewActivity_ViewBinding(CollectNewActivity target) {
        // Uses the window's decor view as the search root, so every id must be present somewhere
        // in the activity's current content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectNewActivity_ViewBinding(final CollectNewActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.collect_view_pager, "field 'viewPager'", ViewPager.class);
        target.collectTab = Utils.findRequiredViewAsType(source, R.id.collect_tab, "field 'collectTab'", SlidingTabLayout.class);
        // findRequiredView throws if the id is missing; the description string only names, in that
        // error, what the view was needed for.
        view = Utils.findRequiredView(source, R.id.collect_back, "method 'onViewClicked'");
        collectBackView = view;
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
        CollectNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.collectTab = null;

        // Removing the listener drops the anonymous handler, which holds the activity as target.
        collectBackView.setOnClickListener(null);
        collectBackView = null;
    }
}
