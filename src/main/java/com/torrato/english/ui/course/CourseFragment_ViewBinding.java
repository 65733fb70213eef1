/*
 * Binds CourseFragment's view fields and click handlers to its inflated view, and undoes both in
 * unbind. The constructor looks up each required view in source and casts it to the field's type.
 * For clickable views it attaches a DebouncingOnClickListener that forwards to onViewClicked and
 * keeps the view in a private field. unbind clears the target, nulls every bound field and removes
 * every listener kept this way; calling it a second time throws IllegalStateException.
 */
package com.torrato.english.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrato.english.R;

public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null means the bindings are already cleared.
   */
  private CourseFragment target;

  /**
   * Each field below holds one clickable view, set once in the constructor, only so unbind can
   * remove its listener.
   */
  private View view2131296837;

  private View view2131296839;

  private View view2131297623;

  private View view2131297620;

  private View view2131296758;

  private View view2131296756;

  private View view2131296838;

  private View view2131296840;

  private View view2131296754;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    // The string names the field and method in the error raised when the view is missing or of
    // another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.rl_slidingtab, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ig_search_word, "field 'searchWord' and method 'onViewClicked'");
    target.searchWord = Utils.castView(view, R.id.ig_search_word, "field 'searchWord'", ImageView.class);
    view2131296758 = view;
    // The debouncing listener suppresses a repeat click that comes in quick succession, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_search_icon, "field 'searchSign' and method 'onViewClicked'");
    target.searchSign = Utils.castView(view, R.id.ig_search_icon, "field 'searchSign'", ImageView.class);
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPagerHome = Utils.findRequiredViewAsType(source, R.id.view_pager_home, "field 'viewPagerHome'", HorizontalCanScrollViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.signList = Utils.findRequiredViewAsType(source, R.id.rv_sign_class, "field 'signList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mReset' and method 'onViewClicked'");
    target.mReset = Utils.castView(view, R.id.tv_reset, "field 'mReset'", TextView.class);
    view2131297620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.tv_search, "field 'mSearch'", TextView.class);
    view2131297623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rlDrawer = Utils.findRequiredViewAsType(source, R.id.rl_drawer, "field 'rlDrawer'", RelativeLayout.class);
    // The radio buttons and the back button get click handlers but no fragment field, so only this
    // class keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.iv_item, "method 'onViewClicked'");
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item1, "method 'onViewClicked'");
    view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item2, "method 'onViewClicked'");
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item3, "method 'onViewClicked'");
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_search_back, "method 'onViewClicked'");
    view2131296754 = view;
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
    CourseFragment target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the fragment does not keep the destroyed view alive.
    target.tabLayout = null;
    target.searchWord = null;
    target.searchSign = null;
    target.viewPagerHome = null;
    target.radioGroup = null;
    target.drawerLayout = null;
    target.signList = null;
    target.mReset = null;
    target.mSearch = null;
    target.rlContent = null;
    target.rlDrawer = null;

    // Removes each listener before dropping the reference, so the views can no longer call into
    // the fragment.
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131297623.setOnClickListener(null);
    view2131297623 = null;
    view2131297620.setOnClickListener(null);
    view2131297620 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
  }
}
