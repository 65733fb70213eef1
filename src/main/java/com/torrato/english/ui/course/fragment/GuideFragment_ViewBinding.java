/*
 * ButterKnife binding that fills GuideFragment's three @BindView fields from the given root view
 * by id, failing if a view is missing or of the wrong type. unbind nulls those fields and throws
 * when called a second time.
 */
package com.torrato.english.ui.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  @UiThread
  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    target.videoRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'videoRecycleView'", RecyclerView.class);
    target.noVideo = Utils.findRequiredViewAsType(source, R.id.rl_no_video, "field 'noVideo'", RelativeLayout.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // Reaching here with a null target means unbind was already called once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw above.
    this.target = null;

    target.videoRecycleView = null;
    target.noVideo = null;
    target.rvLabel = null;
  }
}
