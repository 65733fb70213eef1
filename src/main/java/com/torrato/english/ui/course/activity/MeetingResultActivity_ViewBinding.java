/*
 * Binds the meeting result activity's nine view fields under a root view and gives the done button
 * a debounced listener that calls the activity's onViewClicked. The button is held in a field only
 * so unbind can remove its listener. Unbind then nulls every field and throws if it is called
 * again.
 */
package com.torrato.english.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class MeetingResultActivity_ViewBinding implements Unbinder {
  private MeetingResultActivity target;

  private View view2131296389;

  @UiThread
  public MeetingResultActivity_ViewBinding(MeetingResultActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingResultActivity_ViewBinding(final MeetingResultActivity target, View source) {
    this.target = target;

    View view;
    target.courseDay = Utils.findRequiredViewAsType(source, R.id.tv_course_day, "field 'courseDay'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'courseTime'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'money'", TextView.class);
    target.talk2 = Utils.findRequiredViewAsType(source, R.id.tv_talk2, "field 'talk2'", TextView.class);
    // The tv_talk1 id is bound as a RelativeLayout, and the type check makes binding throw if the
    // layout puts another class there.
    target.talk1 = Utils.findRequiredViewAsType(source, R.id.tv_talk1, "field 'talk1'", RelativeLayout.class);
    target.chatImg = Utils.findRequiredViewAsType(source, R.id.ig_chat_img, "field 'chatImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_chat_title, "field 'title'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.tv_chat_num, "field 'num'", TextView.class);
    target.chatRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_chat_sign, "field 'chatRecycleView'", RecyclerView.class);
    // Click-only: no field is set, and the view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.bt_done, "method 'onViewClicked'");
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingResultActivity target = this.target;
    // The null check makes a second unbind throw instead of touching a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseDay = null;
    target.courseTime = null;
    target.money = null;
    target.talk2 = null;
    target.talk1 = null;
    target.chatImg = null;
    target.title = null;
    target.num = null;
    target.chatRecycleView = null;

    // Detaching the listener keeps the done button from calling into the activity after unbind.
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
  }
}
