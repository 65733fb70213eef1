/*
 * Binds MyPointActivity's points label and goods list to views in its layout and sends taps on the
 * back icon to onViewClicked. unbind drops those references and removes the listener.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class MyPointActivity_ViewBinding implements Unbinder {
    private MyPointActivity target;

    private View view7f090251;

    @UiThread
    public MyPointActivity_ViewBinding(MyPointActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPointActivity_ViewBinding(final MyPointActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type.
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
        target.changeList = Utils.findRequiredViewAsType(source, R.id.rv_change_list, "field 'changeList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_point_back, "method 'onViewClicked'");
        // The view is kept so that unbind can remove its listener later.
        view7f090251 = view;
        // The debouncing listener ignores rapid repeat taps before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPointActivity target = this.target;
        // A second unbind fails fast instead of working on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPoint = null;
        target.changeList = null;

        view7f090251.setOnClickListener(null);
        view7f090251 = null;
    }
}
