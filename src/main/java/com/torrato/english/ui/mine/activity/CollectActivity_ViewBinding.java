/*
 * ButterKnife binding that wires CollectActivity's annotated fields and its back-button click. The
 * constructor looks up each view by id under the given root, failing on a missing view or a wrong
 * type. unbind() clears those fields and detaches the click listener, and it may run only once.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;
import com.torrato.english.ui.mine.utils.NoScrollViewPager;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  private View collectBackView;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.line1 = Utils.findRequiredView(source, R.id.collect_line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.collect_line2, "field 'line2'");
    target.orderRg = Utils.findRequiredViewAsType(source, R.id.order_rg, "field 'orderRg'", RadioGroup.class);
    target.viewPagerMessage = Utils.findRequiredViewAsType(source, R.id.view_pager_message, "field 'viewPagerMessage'", NoScrollViewPager.class);
    // The back icon is both stored in a field and used for a click handler, so it is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.collect_back, "field 'collectBack' and method 'onViewClicked'");
    target.collectBack = Utils.castView(view, R.id.collect_back, "field 'collectBack'", ImageView.class);
    // Kept so unbind can remove the listener it set.
    collectBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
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
    CollectActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb1 = null;
    target.rb2 = null;
    target.line1 = null;
    target.line2 = null;
    target.orderRg = null;
    target.viewPagerMessage = null;
    target.collectBack = null;

    collectBackView.setOnClickListener(null);
    collectBackView = null;
  }
}
