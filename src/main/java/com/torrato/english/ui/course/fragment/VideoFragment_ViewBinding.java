/*
 * Looks up three views in the fragment's layout by id, stores them in its fields, and clears them
 * again when unbind is called. unbind works once; a second call throws IllegalStateException.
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

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // The lookup fails if the view is missing or of a different type, and the message names the
    // field.
    target.videoRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'videoRecycleView'", RecyclerView.class);
    target.noVideo = Utils.findRequiredViewAsType(source, R.id.rl_no_video, "field 'noVideo'", RelativeLayout.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a second call reaches the throw above.
    this.target = null;

    target.videoRecycleView = null;
    target.noVideo = null;
    target.rvLabel = null;
  }
}
