/*
 * Binds MyMemberVipActivity's date text and web view by id and forwards clicks on the back icon
 * and the renew text to onViewClicked. The two clickable views have no fields, so their references
 * live here until unbind detaches the listeners. unbind also nulls the fields, and it throws if
 * called a second time.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class MyMemberVipActivity_ViewBinding implements Unbinder {
  private MyMemberVipActivity target;

  private View ivVipBackView;
  private View keepView;

  @UiThread
  public MyMemberVipActivity_ViewBinding(MyMemberVipActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMemberVipActivity_ViewBinding(final MyMemberVipActivity target, View source) {
    this.target = target;

    View view;
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip_back, "method 'onViewClicked'");
    ivVipBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reuses the local view variable, since the back icon's reference is already saved in
    // ivVipBackView.
    view = Utils.findRequiredView(source, R.id.tv_keep_member, "method 'onViewClicked'");
    keepView = view;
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
    MyMemberVipActivity target = this.target;
    // Nulling target before the cleanup means a second call fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.web = null;

    ivVipBackView.setOnClickListener(null);
    ivVipBackView = null;
    keepView.setOnClickListener(null);
    keepView = null;
  }
}
