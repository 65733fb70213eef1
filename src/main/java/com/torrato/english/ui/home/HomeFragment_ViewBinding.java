/*
 * Connects a HomeFragment to the views of its layout. The constructor finds twelve views by id in
 * the source view and stores them in the fragment's fields. It also attaches a click listener to
 * eleven more views, and each listener forwards the click to the fragment's onViewClicked. unbind
 * reverses both steps by nulling the fragment's fields and detaching each listener, and it may run
 * only once per binding. The constructor must run on the UI thread, and the source view must
 * contain every id it asks for.
 */
package com.torrato.english.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.torrato.english.R;

import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

/**
 * Implements Unbinder so the owner can release every view reference through one unbind call once
 * the fragment's views go away.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it stays non-null from construction until unbind, and a null value
     * afterwards is what marks the bindings as cleared.
     */
    private HomeFragment target;

    /**
     * These eleven fields keep each clickable view only so that unbind can remove its listener;
     * the fragment itself gets no field for them.
     */
    private View view2131296760;
    private View view2131296747;
    private View view2131296831;
    private View view2131296713;
    private View view2131297460;
    private View view2131296842;
    private View view2131296843;
    private View view2131297224;
    private View view2131297197;
    private View view2131297194;
    private View view2131297193;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // One local is reused for each clickable view, and it is copied into its own field before
        // the next lookup overwrites it.
        View view;
        target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
        target.name1 = Utils.findRequiredViewAsType(source, R.id.tv_class_name1, "field 'name1'", TextView.class);
        target.name2 = Utils.findRequiredViewAsType(source, R.id.tv_class_name2, "field 'name2'", TextView.class);
        target.name3 = Utils.findRequiredViewAsType(source, R.id.tv_class_name3, "field 'name3'", TextView.class);
        target.videoRecycleView = Utils.findRequiredViewAsType(source, R.id.rview_video, "field 'videoRecycleView'", RecyclerView.class);
        target.animationRecycleView = Utils.findRequiredViewAsType(source, R.id.rview_animation, "field 'animationRecycleView'", RecyclerView.class);
        target.teacherRecycleView = Utils.findRequiredViewAsType(source, R.id.rview_teacher, "field 'teacherRecycleView'", RecyclerView.class);
        target.oneToManyRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview_output, "field 'oneToManyRecycleView'", RecyclerView.class);
        target.superSwipeView = Utils.findRequiredViewAsType(source, R.id.super_swipe_view, "field 'superSwipeView'", SuperSwipeRefreshLayout.class);
        target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'mContentBanner'", BGABanner.class);
        target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
        target.iv_bannner_bg = Utils.findRequiredViewAsType(source, R.id.iv_bannner_bg, "field 'iv_bannner_bg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ig_sign_up, "method 'onViewClicked'");
        view2131296760 = view;
        // DebouncingOnClickListener ignores a further click that arrives before it re-enables
        // itself on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eleven listeners call the same method, so onViewClicked has to tell the
                // views apart by the view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ig_message, "method 'onViewClicked'");
        view2131296747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home_study, "method 'onViewClicked'");
        view2131296831 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_input, "method 'onViewClicked'");
        view2131296713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_animation_more, "method 'onViewClicked'");
        view2131297460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more_teacher, "method 'onViewClicked'");
        view2131296842 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more_teacher1, "method 'onViewClicked'");
        view2131296843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_study, "method 'onViewClicked'");
        view2131297224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_input, "method 'onViewClicked'");
        view2131297197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_home_plus, "method 'onViewClicked'");
        view2131297194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_home_1vn, "method 'onViewClicked'");
        view2131297193 = view;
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
        HomeFragment target = this.target;
        // A second call finds target already null and fails instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first so the guard above trips on any later call, while the local
        // copy is still used below.
        this.target = null;

        // Nulling the fragment's fields drops its hold on the view tree, which can then be
        // collected even while the fragment lives on.
        target.tvMessageNum = null;
        target.name1 = null;
        target.name2 = null;
        target.name3 = null;
        target.videoRecycleView = null;
        target.animationRecycleView = null;
        target.teacherRecycleView = null;
        target.oneToManyRecycleView = null;
        target.superSwipeView = null;
        target.mContentBanner = null;
        target.rl_banner = null;
        target.iv_bannner_bg = null;

        // Each listener is an inner class that captures target, so removing it stops the views
        // from keeping the fragment reachable.
        view2131296760.setOnClickListener(null);
        view2131296760 = null;
        view2131296747.setOnClickListener(null);
        view2131296747 = null;
        view2131296831.setOnClickListener(null);
        view2131296831 = null;
        view2131296713.setOnClickListener(null);
        view2131296713 = null;
        view2131297460.setOnClickListener(null);
        view2131297460 = null;
        view2131296842.setOnClickListener(null);
        view2131296842 = null;
        view2131296843.setOnClickListener(null);
        view2131296843 = null;
        view2131297224.setOnClickListener(null);
        view2131297224 = null;
        view2131297197.setOnClickListener(null);
        view2131297197 = null;
        view2131297194.setOnClickListener(null);
        view2131297194 = null;
        view2131297193.setOnClickListener(null);
        view2131297193 = null;
    }
}
