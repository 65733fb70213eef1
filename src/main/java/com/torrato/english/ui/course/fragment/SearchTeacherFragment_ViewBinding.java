/*
 * Binds the teacher search fragment's list and empty-state views. The constructor looks each view
 * up by id in the source view and stores it in the fragment's field, and unbind sets those fields
 * back to null. Butter Knife's findRequiredViewAsType throws if a view is missing or has another
 * type.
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

public class SearchTeacherFragment_ViewBinding implements Unbinder {
  private SearchTeacherFragment target;

  @UiThread
  public SearchTeacherFragment_ViewBinding(SearchTeacherFragment target, View source) {
    this.target = target;

    target.teacherRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_teacher_list, "field 'teacherRecycleView'", RecyclerView.class);
    target.noTeacher = Utils.findRequiredViewAsType(source, R.id.rl_no_teacher, "field 'noTeacher'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTeacherFragment target = this.target;
    // A second unbind finds target already null and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherRecycleView = null;
    target.noTeacher = null;
  }
}
