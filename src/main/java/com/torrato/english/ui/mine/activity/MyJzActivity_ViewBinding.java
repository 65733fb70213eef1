/*
 * Wires MyJzActivity to its layout: the constructor looks up the swipe layout, grid and title by
 * id and stores them in the activity's fields, then routes the back icon's clicks to
 * onViewClicked. unbind reverses this one time, nulling the fields and the listener, and it throws
 * if called again.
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

public class MyJzActivity_ViewBinding implements Unbinder {
  private MyJzActivity target;

  private View igIconBackView;

  @UiThread
  public MyJzActivity_ViewBinding(MyJzActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyJzActivity_ViewBinding(final MyJzActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.messageRecycleView = Utils.findRequiredViewAsType(source, R.id.my_message, "field 'messageRecycleView'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ig_icon_back, "method 'onViewClicked'");
    igIconBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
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
    MyJzActivity target = this.target;
    // Clearing target first makes a second call fail here instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.messageRecycleView = null;
    target.titleView = null;

    // The back icon's view is kept only so this listener can be removed.
    igIconBackView.setOnClickListener(null);
    igIconBackView = null;
  }
}
