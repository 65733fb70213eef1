/*
 * Fills SearchAnimationFragment's list and empty-state fields from an inflated layout and clears
 * them on unbind. The constructor must run before either field is read.
 */
package com.torrato.english.ui.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class SearchAnimationFragment_ViewBinding implements Unbinder {
  private SearchAnimationFragment target;

  @UiThread
  public SearchAnimationFragment_ViewBinding(SearchAnimationFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws here with the field named in the message.
    target.animationRecycleView = Utils.findRequiredViewAsType(source, R.id.rview_animation_list, "field 'animationRecycleView'", RecyclerView.class);
    target.noClass = Utils.findRequiredViewAsType(source, R.id.rl_no_animation, "field 'noClass'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAnimationFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationRecycleView = null;
    target.noClass = null;
  }
}
