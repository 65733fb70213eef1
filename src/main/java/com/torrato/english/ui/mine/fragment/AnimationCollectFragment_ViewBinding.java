/*
 * Attaches the RecyclerView with id animation_collect from a given view to the fragment's
 * animationList field, and detaches it again on unbind.
 */
package com.torrato.english.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class AnimationCollectFragment_ViewBinding implements Unbinder {
    private AnimationCollectFragment target;

    @UiThread
    public AnimationCollectFragment_ViewBinding(AnimationCollectFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.animationList = Utils.findRequiredViewAsType(source, R.id.animation_collect, "field 'animationList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnimationCollectFragment target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.animationList = null;
    }
}
