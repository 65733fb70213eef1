/*
 * Binds the ten annotated view fields of AnimationDetailActivity to views found by id under a root
 * view, and nulls them all again on unbind.
 */
package com.torrato.english.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.torrato.english.R;

public class AnimationDetailActivity_ViewBinding implements Unbinder {
  private AnimationDetailActivity target;

  @UiThread
  public AnimationDetailActivity_ViewBinding(AnimationDetailActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnimationDetailActivity_ViewBinding(AnimationDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or has the wrong type, and the quoted field
    // name appears in that error.
    target.collect = Utils.findRequiredViewAsType(source, R.id.ig_animation_collect, "field 'collect'", ImageView.class);
    target.animationImg = Utils.findRequiredViewAsType(source, R.id.ig_animation_img, "field 'animationImg'", ImageView.class);
    target.animationTitle = Utils.findRequiredViewAsType(source, R.id.tv_animation_title, "field 'animationTitle'", TextView.class);
    target.peopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'peopleNum'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.tv_course_level, "field 'level'", TextView.class);
    target.courseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'courseDetail'", TextView.class);
    target.openVip = Utils.findRequiredViewAsType(source, R.id.tv_open_vip, "field 'openVip'", TextView.class);
    target.callTeacher = Utils.findRequiredViewAsType(source, R.id.tv_call_teacher, "field 'callTeacher'", TextView.class);
    target.enterCourse = Utils.findRequiredViewAsType(source, R.id.tv_enter_course, "field 'enterCourse'", TextView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.lv_sign_list, "field 'labelsView'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimationDetailActivity target = this.target;
    // unbind works only once: target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collect = null;
    target.animationImg = null;
    target.animationTitle = null;
    target.peopleNum = null;
    target.level = null;
    target.courseDetail = null;
    target.openVip = null;
    target.callTeacher = null;
    target.enterCourse = null;
    target.labelsView = null;
  }
}
