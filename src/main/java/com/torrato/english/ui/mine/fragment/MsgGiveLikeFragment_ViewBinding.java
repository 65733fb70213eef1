package com.torrato.english.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.english.R;

/**
 * Binds the fragment's fields by view id. A missing view or a view of the wrong type fails here,
 * with an error naming the field.
 * Binds MsgGiveLikeFragment's swipe layout and message list from the inflated view. unbind()
 * releases them.
 */
public class MsgGiveLikeFragment_ViewBinding implements Unbinder {
  private MsgGiveLikeFragment target;

  @UiThread
  public MsgGiveLikeFragment_ViewBinding(MsgGiveLikeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.messageRecycleView = Utils.findRequiredViewAsType(source, R.id.my_message, "field 'messageRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgGiveLikeFragment target = this.target;
    // unbind works once only; a second call throws. It nulls the view fields so the fragment no
    // longer holds the views.
    // Calling unbind() a second time throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.messageRecycleView = null;
  }
}
