/*
 * Connects an OneToManyDetailsActivity's view fields to views found under a root view, and sends
 * clicks from five of those views to the activity's single onViewClicked method. The one-argument
 * constructor uses the activity window's decor view as that root. Each lookup goes through Butter
 * Knife's Utils, which fails with a message naming the field or method when a required id is
 * missing or the view has the wrong type. The five clickable views are kept in fields so that
 * unbind can detach their listeners, and a second call to unbind throws.
 */
package com.torrato.english.ui.onetomany.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OneToManyDetailsActivity_ViewBinding implements Unbinder {
  private OneToManyDetailsActivity target;

  private View view2131297496;

  private View view2131296959;

  private View view2131296880;

  private View view2131296903;

  private View view2131296482;

  @UiThread
  public OneToManyDetailsActivity_ViewBinding(OneToManyDetailsActivity target) {
    // The decor view holds the activity's content, so these lookups only succeed after the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneToManyDetailsActivity_ViewBinding(final OneToManyDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.comment_reply_title = Utils.findRequiredViewAsType(source, R.id.comment_reply_title, "field 'comment_reply_title'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvQuota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'tvQuota'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivTeacherHead = Utils.findRequiredViewAsType(source, R.id.iv_teacher_head, "field 'ivTeacherHead'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    // The view is looked up once, then used both for the cast field and for the click listener, so
    // the field and the listener always refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_class_status, "field 'tvClassStatus' and method 'onViewClicked'");
    target.tvClassStatus = Utils.castView(view, R.id.tv_class_status, "field 'tvClassStatus'", TextView.class);
    view2131297496 = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous click has
    // been handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so the activity must tell
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teacher_info, "field 'llTeacherInfo' and method 'onViewClicked'");
    // No cast is made here, so llTeacherInfo only needs to be a field that accepts a plain View.
    target.llTeacherInfo = view;
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'goodsRecyclerView'", RecyclerView.class);
    target.mLayoutPay = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'mLayoutPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'mLayoutAliPay' and method 'onViewClicked'");
    target.mLayoutAliPay = Utils.castView(view, R.id.layout_alipay, "field 'mLayoutAliPay'", LinearLayout.class);
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weipay, "field 'mLayoutWeiPay' and method 'onViewClicked'");
    target.mLayoutWeiPay = Utils.castView(view, R.id.layout_weipay, "field 'mLayoutWeiPay'", LinearLayout.class);
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This back view is bound only to the method and has no activity field. It is kept in
    // view2131296482 only so that unbind can clear its listener.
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
    OneToManyDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call to unbind fail at the null check
    // above.
    this.target = null;

    target.comment_reply_title = null;
    target.ivTitle = null;
    target.tvClassName = null;
    target.tvQuota = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.ivTeacherHead = null;
    target.tvTeacherName = null;
    target.tvClassStatus = null;
    target.llTeacherInfo = null;
    target.goodsRecyclerView = null;
    target.mLayoutPay = null;
    target.mLayoutAliPay = null;
    target.mLayoutWeiPay = null;

    // The anonymous listeners capture the final target, so removing them means the clickable views
    // no longer keep the activity reachable after unbind.
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
  }
}
