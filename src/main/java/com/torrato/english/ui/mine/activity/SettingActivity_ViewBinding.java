/*
 * Connects SettingActivity's layout to its fields and its click handler. The constructor looks up
 * the cache TextView and nine clickable views inside the source view. It hooks each clickable view
 * to target.onViewClicked through a debouncing listener, so the activity's one handler switches on
 * the view id. unbind reverses all of this by clearing the field, every listener and every stored
 * view, and it may run only once per binding.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and uses that null to detect that the
   * bindings were already cleared.
   */
  private SettingActivity target;

  /**
   * Each View field keeps one clicked view so that unbind can later detach its listener. Each one
   * is set in the constructor and nulled only by unbind.
   */
  private View view2131296759;

  private View view2131297487;

  private View view2131297525;

  private View view2131297170;

  private View view2131297609;

  private View view2131297611;

  private View view2131297629;

  private View view2131297455;

  private View view2131296391;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window
    // hierarchy. The window's content must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if R.id.tv_cache is missing or is not a TextView, and the
    // quoted text names the field in that error.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    // The one local view is reused for each lookup, so the matching field keeps each reference
    // after the next lookup overwrites the local.
    view = Utils.findRequiredView(source, R.id.ig_setting_back, "method 'onViewClicked'");
    view2131296759 = view;
    // The debouncing listener drops a rapid second click, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_mobile, "method 'onViewClicked'");
    view2131297487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_password, "method 'onViewClicked'");
    view2131297525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cache, "method 'onViewClicked'");
    view2131297170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    view2131297609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    view2131297611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_suggest, "method 'onViewClicked'");
    view2131297629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    view2131297455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_logout, "method 'onViewClicked'");
    view2131296391 = view;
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
    SettingActivity target = this.target;
    // A second call throws rather than doing nothing, because the first call has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's field so it no longer holds the view once unbound.
    target.tvCache = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity.
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131297487.setOnClickListener(null);
    view2131297487 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
    view2131297609.setOnClickListener(null);
    view2131297609 = null;
    view2131297611.setOnClickListener(null);
    view2131297611 = null;
    view2131297629.setOnClickListener(null);
    view2131297629 = null;
    view2131297455.setOnClickListener(null);
    view2131297455 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
  }
}
