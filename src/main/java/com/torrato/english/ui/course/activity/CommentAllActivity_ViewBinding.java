/*
 * Connects CommentAllActivity to its layout. It finds the recycler view and the swipe layout by id
 * and stores them in the activity's fields, then attaches debounced click listeners to the back
 * button and the comment bar, and both forward to onViewClicked. The one-argument constructor
 * searches the window's decor view, while the two-argument one searches any root it is given.
 * unbind reverses each step by clearing the fields and listeners, and it can run only once.
 */
package com.torrato.english.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class CommentAllActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private CommentAllActivity target;

    /**
     * Kept so unbind can remove the listener from the back button; the next field does the same
     * for the comment bar.
     */
    private View view2131296476;
    private View view2131296477;

    @UiThread
    public CommentAllActivity_ViewBinding(CommentAllActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentAllActivity_ViewBinding(final CommentAllActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view is of another type; the
        // quoted text names the field in that error.
        target.commentAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_all_recycler_view, "field 'commentAllRecyclerView'", RecyclerView.class);
        target.commentSwipeLayout = Utils.findRequiredViewAsType(source, R.id.comment_swipe_layout, "field 'commentSwipeLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.comment_all_back, "method 'onViewClicked'");
        view2131296476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_all_layout, "method 'onViewClicked'");
        view2131296477 = view;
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
        CommentAllActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentAllRecyclerView = null;
        target.commentSwipeLayout = null;

        view2131296476.setOnClickListener(null);
        view2131296476 = null;
        view2131296477.setOnClickListener(null);
        view2131296477 = null;
    }
}
