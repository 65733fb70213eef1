/*
 * A ButterKnife view binding for AgreementActivity. It sets the activity's agreement TextView and
 * sends clicks on xy_back to onViewClicked through a debouncing listener. unbind reverses this by
 * clearing the field and the listener.
 */
package com.torrato.english.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View xyBackView;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // Uses the window's decor view as the root for looking up views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.xy_back, "method 'onViewClicked'");
    xyBackView = view;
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
    AgreementActivity target = this.target;
    // Nulling target makes a second unbind call throw, which shows the bindings are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreement = null;

    xyBackView.setOnClickListener(null);
    xyBackView = null;
  }
}
