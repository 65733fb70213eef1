/*
 * Binds the teacher list, the empty-state view and the horizontal label list into the teacher
 * fragment's fields, and clears them again in unbind. Each view is found by id in the source view.
 * Butter Knife's findRequiredViewAsType throws when a view is missing or has another type.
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

public class TeacherFragment_ViewBinding implements Unbinder {
  private TeacherFragment target;

  @UiThread
  public TeacherFragment_ViewBinding(TeacherFragment target, View source) {
    this.target = target;

    target.teacherRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_teacher_list, "field 'teacherRecycleView'", RecyclerView.class);
    target.noTeacher = Utils.findRequiredViewAsType(source, R.id.rl_no_teacher, "field 'noTeacher'", RelativeLayout.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherFragment target = this.target;
    // A second unbind finds target already null and throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherRecycleView = null;
    target.noTeacher = null;
    target.rvLabel = null;
  }
}
