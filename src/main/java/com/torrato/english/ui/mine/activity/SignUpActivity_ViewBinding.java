/*
 * Binds SignUpActivity's sign image, point text and two RecyclerViews to its fields. It routes
 * clicks on the sign image, the point text and the back icon to target.onViewClicked through
 * debouncing listeners. unbind clears the four fields and the three listeners, and it throws if
 * called twice.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View view2131296772;

  private View view2131297626;

  private View view2131296852;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // im_sign_up is both a field and a click target, so it is looked up once, cast to ImageView
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.im_sign_up, "field 'sign' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, and the error message names the field
    // 'sign'.
    target.sign = Utils.castView(view, R.id.im_sign_up, "field 'sign'", ImageView.class);
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_point, "field 'signPoint' and method 'onViewClicked'");
    target.signPoint = Utils.castView(view, R.id.tv_sign_point, "field 'signPoint'", TextView.class);
    view2131297626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two lists only get their fields set, with no listener attached.
    target.dayList = Utils.findRequiredViewAsType(source, R.id.rv_day_list, "field 'dayList'", RecyclerView.class);
    target.taskList = Utils.findRequiredViewAsType(source, R.id.rv_task_item, "field 'taskList'", RecyclerView.class);
    // iv_sign_back has no field, only a listener, which is kept in view2131296852 so that unbind
    // can remove it.
    view = Utils.findRequiredView(source, R.id.iv_sign_back, "method 'onViewClicked'");
    view2131296852 = view;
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
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second call to unbind fail with IllegalStateException.
    this.target = null;

    target.sign = null;
    target.signPoint = null;
    target.dayList = null;
    target.taskList = null;

    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131297626.setOnClickListener(null);
    view2131297626 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
  }
}
