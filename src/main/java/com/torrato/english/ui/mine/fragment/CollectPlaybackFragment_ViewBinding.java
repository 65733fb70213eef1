/*
 * Connects CollectPlaybackFragment's recycler and swipe layout fields to views found by id in the
 * inflated layout. A view that is missing, or is of another type, throws at once with the field
 * named in the message. unbind() nulls both fields and may run only once, since it clears target
 * and throws if target is already null.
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

public class CollectPlaybackFragment_ViewBinding implements Unbinder {
  private CollectPlaybackFragment target;

  @UiThread
  public CollectPlaybackFragment_ViewBinding(CollectPlaybackFragment target, View source) {
    this.target = target;

    target.playbackRecycler = Utils.findRequiredViewAsType(source, R.id.playback_collect, "field 'playbackRecycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectPlaybackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playbackRecycler = null;
    target.swipeLayout = null;
  }
}
