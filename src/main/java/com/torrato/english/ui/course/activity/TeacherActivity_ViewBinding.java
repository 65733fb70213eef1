/*
 * Connects TeacherActivity to its layout. It assigns the list, the empty view and the label view
 * from the source view, and it sends clicks on the back view to onViewClicked through a debouncing
 * listener. unbind reverses this and may run only once.
 */
package com.torrato.english.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.torrato.english.R;

public class TeacherActivity_ViewBinding implements Unbinder {
  private TeacherActivity target;

  /**
   * Holds the back view so that unbind can remove its click listener.
   */
  private View view2131296738;

  @UiThread
  public TeacherActivity_ViewBinding(TeacherActivity target) {
    // With no view given, the ids are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherActivity_ViewBinding(final TeacherActivity target, View source) {
    this.target = target;

    View view;
    target.teacherRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_teacher_list, "field 'teacherRecycleView'", RecyclerView.class);
    target.noTeacher = Utils.findRequiredViewAsType(source, R.id.rl_no_teacher, "field 'noTeacher'", RelativeLayout.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.rv_teacher_type, "field 'labelsView'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.ig_focus_back, "method 'onViewClicked'");
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherRecycleView = null;
    target.noTeacher = null;
    target.labelsView = null;

    view2131296738.setOnClickListener(null);
    view2131296738 = null;
  }
}
