/*
 * ButterKnife binding for MessageActivity: the constructor finds the refresh layout and list by id
 * under the given root, failing on a missing view or a wrong type, and sends back-icon clicks to
 * onViewClicked. unbind() clears the fields and the listener, and it may run only once.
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

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View igIconBackView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.messageRecycleView = Utils.findRequiredViewAsType(source, R.id.my_message, "field 'messageRecycleView'", RecyclerView.class);
    // The back icon has no field; it is found only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ig_icon_back, "method 'onViewClicked'");
    igIconBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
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
    MessageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.messageRecycleView = null;

    igIconBackView.setOnClickListener(null);
    igIconBackView = null;
  }
}
