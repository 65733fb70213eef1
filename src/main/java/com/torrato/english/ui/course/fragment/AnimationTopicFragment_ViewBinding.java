/*
 * ButterKnife binding that fills AnimationTopicFragment's three @BindView fields from the given
 * root view by id, failing at bind time if a view is missing or of the wrong type. unbind nulls
 * those fields and may be called only once.
 */
package com.torrato.english.ui.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.torrato.english.R;

public class AnimationTopicFragment_ViewBinding implements Unbinder {
  private AnimationTopicFragment target;

  @UiThread
  public AnimationTopicFragment_ViewBinding(AnimationTopicFragment target, View source) {
    this.target = target;

    target.animationRecycleView = Utils.findRequiredViewAsType(source, R.id.rview_animation_list, "field 'animationRecycleView'", RecyclerView.class);
    target.noClass = Utils.findRequiredViewAsType(source, R.id.rl_no_animation, "field 'noClass'", RelativeLayout.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'labelsView'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimationTopicFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.animationRecycleView = null;
    target.noClass = null;
    target.labelsView = null;
  }
}
