/*
 * Binds MyMemberActivity's views by id into its fields and forwards clicks on the join icon, the
 * renew text and the back icon to onViewClicked. Views that are both a field and a click target
 * are looked up once, cast to the field's type, and kept here so unbind can remove their
 * listeners. unbind runs once: it nulls the six fields and removes the three listeners, and a
 * second call throws.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class MyMemberActivity_ViewBinding implements Unbinder {
  private MyMemberActivity target;

  /**
   * Each holder is the same view object as the matching field, where one exists, and is kept so
   * unbind can detach its listener.
   */
  private View beVipView;
  private View keepView;
  private View ivVipBackView;

  @UiThread
  public MyMemberActivity_ViewBinding(MyMemberActivity target) {
    // The search root is the window's decor view, so the lookups need the content view in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMemberActivity_ViewBinding(final MyMemberActivity target, View source) {
    this.target = target;

    View view;
    target.notVip = Utils.findRequiredViewAsType(source, R.id.tv_not_vip, "field 'notVip'", TextView.class);
    target.isVip = Utils.findRequiredViewAsType(source, R.id.ll_is_vip, "field 'isVip'", LinearLayout.class);
    // The description names both the field and the method, for the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_be_vip, "field 'beVip' and method 'onViewClicked'");
    // castView checks the view found above against ImageView instead of searching the layout
    // again.
    target.beVip = Utils.castView(view, R.id.tv_be_vip, "field 'beVip'", ImageView.class);
    beVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_keep_member, "field 'keep' and method 'onViewClicked'");
    target.keep = Utils.castView(view, R.id.tv_keep_member, "field 'keep'", TextView.class);
    keepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.web = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web'", WebView.class);
    // The back icon has no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.iv_vip_back, "method 'onViewClicked'");
    ivVipBackView = view;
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
    MyMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into the exception above rather than a second
    // cleanup pass.
    this.target = null;

    target.notVip = null;
    target.isVip = null;
    target.beVip = null;
    target.date = null;
    target.keep = null;
    target.web = null;

    beVipView.setOnClickListener(null);
    beVipView = null;
    keepView.setOnClickListener(null);
    keepView = null;
    ivVipBackView.setOnClickListener(null);
    ivVipBackView = null;
  }
}
