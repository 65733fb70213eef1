/*
 * Binds six views of the curriculum fragment's layout into fields of a CurriculumFragment and
 * clears them again. The constructor looks up each view by id under the given root view and casts
 * it to the field's type. unbind nulls the same fields and can run only once per binding.
 */
package com.torrato.english.ui.curriculum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class CurriculumFragment_ViewBinding implements Unbinder {
  private CurriculumFragment target;

  @UiThread
  public CurriculumFragment_ViewBinding(CurriculumFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is missing from the layout or
    // the view has another type.
    target.course = Utils.findRequiredViewAsType(source, R.id.rl_course, "field 'course'", RelativeLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.todayRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'todayRecycleView'", RecyclerView.class);
    target.oneToManyRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_one_to_many, "field 'oneToManyRecycleView'", RecyclerView.class);
    target.noClass = Utils.findRequiredViewAsType(source, R.id.rl_no_class, "field 'noClass'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields makes any second unbind hit the null check
    // above and throw, rather than silently clearing again.
    this.target = null;

    target.course = null;
    target.radioGroup = null;
    target.todayRecycleView = null;
    target.oneToManyRecycleView = null;
    target.noClass = null;
    target.scrollView = null;
  }
}
