/*
 * Connects CourseEvaluationActivity's five annotated view fields and its click handler to views in
 * its layout, and undoes this in unbind. The one-argument constructor uses the window's decor view
 * as the root for lookups. The two-argument constructor fills the fields, then gives the back view
 * and the submit view each a listener that forwards the click to onViewClicked. unbind nulls the
 * fields, detaches both listeners and can run only once.
 */
package com.torrato.english.ui.curriculum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class CourseEvaluationActivity_ViewBinding implements Unbinder {
  private CourseEvaluationActivity target;

  /**
   * Keeps the back view so unbind can remove its listener.
   */
  private View view2131296737;

  /**
   * Keeps the submit view for the same reason.
   */
  private View view2131296393;

  @UiThread
  public CourseEvaluationActivity_ViewBinding(CourseEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseEvaluationActivity_ViewBinding(final CourseEvaluationActivity target, View source) {
    this.target = target;

    View view;
    target.teacherHead = Utils.findRequiredViewAsType(source, R.id.ig_teacher_head_img, "field 'teacherHead'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.ig_teacher_name, "field 'teacherName'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.ig_teacher_gender, "field 'gender'", TextView.class);
    target.evaluation = Utils.findRequiredViewAsType(source, R.id.et_evaluation_content, "field 'evaluation'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.ig_teacher_age, "field 'age'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ig_evaluation_back, "method 'onViewClicked'");
    view2131296737 = view;
    // A debounced listener, so a quick second tap during the same click is ignored instead of
    // reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseEvaluationActivity target = this.target;
    // The target is nulled first, so a repeated unbind throws here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherHead = null;
    target.teacherName = null;
    target.gender = null;
    target.evaluation = null;
    target.age = null;

    // Removing the listeners drops their references to the target, which each anonymous listener
    // holds through the captured final parameter.
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
  }
}
