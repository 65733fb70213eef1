/*
 * Connects MainActivity's view fields to views in its layout and sends taps on the four tab
 * containers to MainActivity.onClick, in the style of Butter Knife. The constructor looks up each
 * view by id, checks its type and assigns it to the target field. The four tab views are also kept
 * in this binder so unbind can detach their listeners after the target fields are cleared. unbind
 * may run only once per binding, since it empties target and a second call throws.
 */
package com.torrato.english.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * Held here because unbind nulls the target's fields first and still needs these views to remove
   * their click listeners.
   */
  private View tabRL0ViewRef;
  private View tabRL1ViewRef;
  private View tabRL2ViewRef;
  private View tabRL3ViewRef;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when no view with
    // this id exists.
    view = Utils.findRequiredView(source, R.id.tabRL0, "field 'tabRL0' and method 'onClick'");
    // castView rejects the view unless it is a LinearLayout.
    target.tabRL0 = Utils.castView(view, R.id.tabRL0, "field 'tabRL0'", LinearLayout.class);
    tabRL0ViewRef = view;
    // All four tabs forward to the same onClick, which must tell them apart by view; the
    // debouncing listener filters rapid repeat taps first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabRL1, "field 'tabRL1' and method 'onClick'");
    target.tabRL1 = Utils.castView(view, R.id.tabRL1, "field 'tabRL1'", LinearLayout.class);
    tabRL1ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabRL2, "field 'tabRL2' and method 'onClick'");
    target.tabRL2 = Utils.castView(view, R.id.tabRL2, "field 'tabRL2'", LinearLayout.class);
    tabRL2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabRL3, "field 'tabRL3' and method 'onClick'");
    target.tabRL3 = Utils.castView(view, R.id.tabRL3, "field 'tabRL3'", LinearLayout.class);
    tabRL3ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views get no listeners, so unbind only nulls their fields.
    target.contentFL = Utils.findRequiredViewAsType(source, R.id.contentFL, "field 'contentFL'", FrameLayout.class);
    target.iv_0 = Utils.findRequiredViewAsType(source, R.id.iv_0, "field 'iv_0'", ImageView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottomLl, "field 'bottomLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so a second call hits the check above.
    this.target = null;

    target.tabRL0 = null;
    target.tabRL1 = null;
    target.tabRL2 = null;
    target.tabRL3 = null;
    target.contentFL = null;
    target.iv_0 = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.bottomLl = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    tabRL0ViewRef.setOnClickListener(null);
    tabRL0ViewRef = null;
    tabRL1ViewRef.setOnClickListener(null);
    tabRL1ViewRef = null;
    tabRL2ViewRef.setOnClickListener(null);
    tabRL2ViewRef = null;
    tabRL3ViewRef.setOnClickListener(null);
    tabRL3ViewRef = null;
  }
}
