/*
 * A ButterKnife view binding for ForgetPassActivity. It finds each required view in the source
 * tree, casts it to its declared type and stores it on the activity. The back, back2, get-code,
 * next and done views also get debouncing click listeners. Every one of those listeners calls the
 * same onViewClicked, which has to tell the views apart by id. unbind clears every field and
 * detaches those listeners, and it may be called only once.
 */
package com.torrato.english.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  /**
   * References to the clickable views, kept only so that unbind can remove their listeners.
   */
  private View rsBackView;
  private View rsBack2View;
  private View rsGetCodeView;
  private View rsNextView;
  private View rsDoneView;

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // Uses the activity's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted description names the field or
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rs_back, "field 'back' and method 'onViewClicked'");
    // castView throws if the found view is not a RelativeLayout, so the layout's view types must
    // match the fields.
    target.back = Utils.castView(view, R.id.rs_back, "field 'back'", RelativeLayout.class);
    rsBackView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rs_back2, "field 'back2' and method 'onViewClicked'");
    target.back2 = Utils.castView(view, R.id.rs_back2, "field 'back2'", RelativeLayout.class);
    rsBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound by type only and get no click handler.
    target.resetPassword = Utils.findRequiredViewAsType(source, R.id.reset_password, "field 'resetPassword'", LinearLayout.class);
    target.rsCode = Utils.findRequiredViewAsType(source, R.id.rs_code, "field 'rsCode'", LinearLayout.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.rs_login_phone, "field 'loginPhone'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.rs_login_password, "field 'loginPassword'", EditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    // checkCode is a TextView here, while the other input fields are EditTexts.
    target.checkCode = Utils.findRequiredViewAsType(source, R.id.rs_check_code, "field 'checkCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rs_get_code, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.rs_get_code, "field 'getCode'", TextView.class);
    rsGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rs_next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.rs_next, "field 'next'", Button.class);
    rsNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rs_done, "field 'done' and method 'onViewClicked'");
    target.done = Utils.castView(view, R.id.rs_done, "field 'done'", Button.class);
    rsDoneView = view;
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
    ForgetPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer refers to these views.
    target.back = null;
    target.back2 = null;
    target.resetPassword = null;
    target.rsCode = null;
    target.loginPhone = null;
    target.loginPassword = null;
    target.confirmPassword = null;
    target.checkCode = null;
    target.getCode = null;
    target.next = null;
    target.done = null;

    // Removes each listener before dropping the stored view reference, so later clicks do not
    // reach the activity.
    rsBackView.setOnClickListener(null);
    rsBackView = null;
    rsBack2View.setOnClickListener(null);
    rsBack2View = null;
    rsGetCodeView.setOnClickListener(null);
    rsGetCodeView = null;
    rsNextView.setOnClickListener(null);
    rsNextView = null;
    rsDoneView.setOnClickListener(null);
    rsDoneView = null;
  }
}
