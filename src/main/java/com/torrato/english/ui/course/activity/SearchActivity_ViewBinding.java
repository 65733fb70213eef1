/*
 * Connects a SearchActivity to its layout. The constructors look up six views (text box, history
 * panel, results panel, history list, tab strip and pager) and assign them to the activity's
 * fields. They also attach click listeners to the back, clear and search icons, all forwarding to
 * onViewClicked, which branches on the view id. unbind clears every field and listener and can
 * succeed only once per binding.
 */
package com.torrato.english.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrato.english.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The three icon views are kept so unbind can detach their listeners.
   */
  private View view2131296754;

  private View view2131296755;

  private View view2131296757;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'content'", EditText.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'history'", RelativeLayout.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'result'", RelativeLayout.class);
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'searchHistory'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.search_tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.search_vp = Utils.findRequiredViewAsType(source, R.id.vp_search_result, "field 'search_vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ig_search_back, "method 'onViewClicked'");
    view2131296754 = view;
    // All three listeners debounce rapid taps and call the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_search_clean, "method 'onViewClicked'");
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_search_image, "method 'onViewClicked'");
    view2131296757 = view;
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
    SearchActivity target = this.target;
    // A second unbind throws rather than touching the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.history = null;
    target.result = null;
    target.searchHistory = null;
    target.tabLayout = null;
    target.search_vp = null;

    // Listeners are removed before the references are dropped, so the icons no longer call back
    // into the released activity.
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
  }
}
