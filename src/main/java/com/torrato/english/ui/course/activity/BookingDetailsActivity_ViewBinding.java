/*
 * Connects BookingDetailsActivity's views and click handling to a given root view, and disconnects
 * them again on unbind. The constructor looks up each required view by ID, casts it and stores it
 * in the activity's field. On five IDs it installs a debouncing listener that forwards to
 * onViewClicked, which then switches on the view ID. The clickable views are also held here, so
 * unbind can detach their listeners after nulling the activity's fields. A second unbind throws,
 * because target is already null by then.
 */
package com.torrato.english.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class BookingDetailsActivity_ViewBinding implements Unbinder {

    private BookingDetailsActivity target;
    /**
     * The finish and operation views have no field in the activity, so only these references let
     * unbind reach their listeners.
     */
    private View bottomSelectIvView;
    private View bottomCollectTvView;
    private View bottomShareTvView;
    private View playBackFinishView;
    private View playBackOperationView;

    @UiThread
    public BookingDetailsActivity_ViewBinding(BookingDetailsActivity bookingDetailsActivity) {
        // Uses the window's decor view as the root for lookups, so the activity's content view
        // must already be set.
        this(bookingDetailsActivity, bookingDetailsActivity.getWindow().getDecorView());
    }


    @UiThread
    public BookingDetailsActivity_ViewBinding(BookingDetailsActivity target, View source) {
        this.target = target;
        View view;
        // A missing ID or a view of the wrong type makes this throw, and the quoted description
        // becomes part of the error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.bottom_select_iv, "field 'bottomSelectIv' and method 'onViewClicked'");
        target.bottomSelectIv = Utils.castView(view, R.id.bottom_select_iv, "field 'bottomSelectIv'", ImageView.class);
        bottomSelectIvView = view;
        // The debouncing listener ignores a click that arrives before the previous accepted click
        // has been released, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Text-only views get a field but no listener.
        target.bottomNumTv = Utils.findRequiredViewAsType(source, R.id.bottom_num_tv, "field 'bottomNumTv'",
                TextView.class);

        view = Utils.findRequiredView(source, R.id.bottom_collect_tv, "field 'bottomCollectTv' and method 'onViewClicked'");
        target.bottomCollectTv = Utils.castView(view, R.id.bottom_collect_tv, "field 'bottomCollectTv'", TextView.class);
        bottomCollectTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.bottom_share_tv, "field 'bottomShareTv' and method 'onViewClicked'");
        target.bottomShareTv = Utils.castView(view, R.id.bottom_share_tv, "field 'bottomShareTv'", TextView.class);
        bottomShareTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        target.bottomEditLayout = Utils.findRequiredViewAsType(source, R.id.bottom_edit_layout,
                "field 'bottomEditLayout'", LinearLayout.class);

        // Listener only: the activity reacts to this view solely through its ID in onViewClicked.
        view = Utils.findRequiredView(source, R.id.play_back_finish, "method 'onViewClicked'");
        playBackFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.play_back_operation, "method 'onViewClicked'");
        playBackOperationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        BookingDetailsActivity target = this.target;
        // Binding is one-shot, so a second unbind fails loudly instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerView = null;
            target.bottomSelectIv = null;
            target.bottomNumTv = null;
            target.bottomCollectTv = null;
            target.bottomShareTv = null;
            target.bottomEditLayout = null;
            // Removing the listener stops a later tap from calling onViewClicked on an activity
            // whose view fields are now null.
            bottomSelectIvView.setOnClickListener(null);
            bottomSelectIvView = null;
            bottomCollectTvView.setOnClickListener(null);
            bottomCollectTvView = null;
            bottomShareTvView.setOnClickListener(null);
            bottomShareTvView = null;
            playBackFinishView.setOnClickListener(null);
            playBackFinishView = null;
            playBackOperationView.setOnClickListener(null);
            playBackOperationView = null;
        }
    }
}
