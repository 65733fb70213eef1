/*
 * Connects a MoreEvaluateActivity to its layout. The constructors look up the swipe-refresh layout
 * and the evaluation RecyclerView, store them in the activity's fields, and attach a click
 * listener to the back icon that forwards to onViewClicked. unbind undoes this by clearing both
 * fields and the listener, and can succeed only once per binding.
 */
package com.torrato.english.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class MoreEvaluateActivity_ViewBinding implements Unbinder {
  private MoreEvaluateActivity target;

  /**
   * Kept so unbind can detach the click listener from the back icon later.
   */
  private View view2131296740;

  @UiThread
  public MoreEvaluateActivity_ViewBinding(MoreEvaluateActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreEvaluateActivity_ViewBinding(final MoreEvaluateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.evaluationRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_evaluation, "field 'evaluationRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ig_icon_back, "method 'onViewClicked'");
    view2131296740 = view;
    // The debouncing listener suppresses rapid repeated clicks, so onViewClicked is not run twice
    // for one burst of taps.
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
    MoreEvaluateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.evaluationRecycleView = null;

    view2131296740.setOnClickListener(null);
    view2131296740 = null;
  }
}
