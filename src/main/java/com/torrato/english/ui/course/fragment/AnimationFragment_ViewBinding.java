/*
 * Binds the three views of AnimationFragment's layout to its fields by id, failing if a view is
 * missing or of the wrong type. unbind clears those fields again.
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

public class AnimationFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private AnimationFragment target;

  @UiThread
  public AnimationFragment_ViewBinding(AnimationFragment target, View source) {
    this.target = target;

    target.animationRecycleView = Utils.findRequiredViewAsType(source, R.id.rview_animation_list, "field 'animationRecycleView'", RecyclerView.class);
    target.noClass = Utils.findRequiredViewAsType(source, R.id.rl_no_animation, "field 'noClass'", RelativeLayout.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'labelsView'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimationFragment target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationRecycleView = null;
    target.noClass = null;
    target.labelsView = null;
  }
}
