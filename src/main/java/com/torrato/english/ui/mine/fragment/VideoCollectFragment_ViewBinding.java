/*
 * Binds the favourites RecyclerView and swipe-refresh layout into the fragment's fields by view id
 * when constructed, and clears both on unbind. A second unbind throws, because the target
 * reference is cleared on the first call.
 */
package com.torrato.english.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class VideoCollectFragment_ViewBinding implements Unbinder {
    private VideoCollectFragment target;

    @UiThread
    public VideoCollectFragment_ViewBinding(VideoCollectFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has the wrong
        // type.
        target.ziXunList = Utils.findRequiredViewAsType(source, R.id.animation_collect, "field 'ziXunList'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoCollectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind reach the exception above.
        this.target = null;

        target.ziXunList = null;
        target.swipeLayout = null;
    }
}
