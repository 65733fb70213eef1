/*
 * Connects three view fields of VideoTopicFragment to views in its inflated layout, and releases
 * them on unbind.
 */
package com.torrato.english.ui.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.torrato.english.R;

public class VideoTopicFragment_ViewBinding implements Unbinder {
    private VideoTopicFragment target;

    @UiThread
    public VideoTopicFragment_ViewBinding(VideoTopicFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // quoted field name is used in that error.
        target.videoRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'videoRecycleView'", RecyclerView.class);
        target.noVideo = Utils.findRequiredViewAsType(source, R.id.rl_no_video, "field 'noVideo'", RelativeLayout.class);
        target.labelsView = Utils.findRequiredViewAsType(source, R.id.rv_video_type, "field 'labelsView'", LabelsView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoTopicFragment target = this.target;
        // A second unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoRecycleView = null;
        target.noVideo = null;
        target.labelsView = null;
    }
}
