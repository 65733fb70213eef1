/*
 * Connects MemberAddActivity's annotated fields and click handler to views in its layout. The
 * constructor finds the price text and the plan list and casts the two payment rows to
 * LinearLayout. It then attaches one debouncing listener to each of the four clickable views, and
 * each forwards to onViewClicked, which tells them apart by view id. unbind clears the fields and
 * listeners and throws if called a second time.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class MemberAddActivity_ViewBinding implements Unbinder {
  private MemberAddActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners. Each is
   * assigned from the id looked up just before it in the constructor.
   */
  private View view2131297667;

  private View view2131296941;

  private View view2131296942;

  private View view2131297670;

  @UiThread
  public MemberAddActivity_ViewBinding(MemberAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberAddActivity_ViewBinding(final MemberAddActivity target, View source) {
    this.target = target;

    View view;
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'payMoney'", TextView.class);
    target.vipList = Utils.findRequiredViewAsType(source, R.id.rv_vip_list, "field 'vipList'", RecyclerView.class);
    // This view is both the ali field and a click source, so it is looked up once and then cast to
    // the field's type.
    view = Utils.findRequiredView(source, R.id.ll_pay_item1, "field 'ali' and method 'onViewClicked'");
    target.ali = Utils.castView(view, R.id.ll_pay_item1, "field 'ali'", LinearLayout.class);
    view2131296941 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_item2, "field 'wei' and method 'onViewClicked'");
    target.wei = Utils.castView(view, R.id.ll_pay_item2, "field 'wei'", LinearLayout.class);
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_back, "method 'onViewClicked'");
    view2131297667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button has no field in the activity, only a click binding.
    view = Utils.findRequiredView(source, R.id.tv_vip_now, "method 'onViewClicked'");
    view2131297670 = view;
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
    MemberAddActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of touching views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payMoney = null;
    target.vipList = null;
    target.ali = null;
    target.wei = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131297667.setOnClickListener(null);
    view2131297667 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;
  }
}
