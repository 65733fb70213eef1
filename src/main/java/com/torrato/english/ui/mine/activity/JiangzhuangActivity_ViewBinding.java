/*
 * Connects JiangzhuangActivity's annotated fields and back-button handler to views in its layout.
 * The constructor looks up the swipe layout and the list by id, then attaches a debouncing click
 * listener that forwards to onViewClicked. unbind reverses this and works only once.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class JiangzhuangActivity_ViewBinding implements Unbinder {
  private JiangzhuangActivity target;

  /**
   * Holds the back-button view so unbind can detach its click listener.
   */
  private View view2131296743;

  @UiThread
  public JiangzhuangActivity_ViewBinding(JiangzhuangActivity target) {
    // Searches for the ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiangzhuangActivity_ViewBinding(final JiangzhuangActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_jiangzhuang, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.messageRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_jiangzhuang_teacher, "field 'messageRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ig_jiangzhuang_back, "method 'onViewClicked'");
    view2131296743 = view;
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
    JiangzhuangActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.messageRecycleView = null;

    // Removing the listener stops the view from keeping a reference back to the activity.
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
  }
}
