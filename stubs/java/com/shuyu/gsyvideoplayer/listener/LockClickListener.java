// Stand-in for GSYVideoPlayer (video player): a plain class that lets the app's code run; only the members this app calls.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Stand-in for GSYVideoPlayer's LockClickListener: called when the full-screen lock button is tapped.
 */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
