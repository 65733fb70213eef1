/*
 * Connects OneToManyAcvitity's annotated fields to views found under a root view, and forwards
 * clicks on the back, "all" and "today" views to its onViewClicked. The constructor does every
 * lookup at once and keeps the three clickable views. unbind uses them to detach the listeners,
 * and it clears every field. unbind may run only once.
 */
package com.torrato.english.ui.onetomany.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class OneToManyAcvitity_ViewBinding implements Unbinder {
  private OneToManyAcvitity target;

  private View view2131296482;

  private View view2131297651;

  private View view2131297459;

  @UiThread
  public OneToManyAcvitity_ViewBinding(OneToManyAcvitity target) {
    // The window's decor view is used as the root, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneToManyAcvitity_ViewBinding(final OneToManyAcvitity target, View source) {
    this.target = target;

    View view;
    target.commentReplyTitle = Utils.findRequiredViewAsType(source, R.id.comment_reply_title, "field 'commentReplyTitle'", TextView.class);
    // A required lookup throws an exception naming the field when the id is missing from the
    // layout, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131297459 = view;
    // The debouncing listener suppresses repeated taps in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_day, "field 'tvToDay' and method 'onViewClicked'");
    target.tvToDay = Utils.castView(view, R.id.tv_to_day, "field 'tvToDay'", TextView.class);
    view2131297651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.oneToManyList = Utils.findRequiredViewAsType(source, R.id.one_to_many_list, "field 'oneToManyList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.comment_focus_back, "method 'onViewClicked'");
    view2131296482 = view;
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
    OneToManyAcvitity target = this.target;
    // Because the first call clears target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentReplyTitle = null;
    target.tvAll = null;
    target.tvToDay = null;
    target.oneToManyList = null;

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // activity.
    view2131297459.setOnClickListener(null);
    view2131297459 = null;
    view2131297651.setOnClickListener(null);
    view2131297651 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
  }
}
