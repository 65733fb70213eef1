/*
 * Connects MessageDetailedActivity's three text fields and its back-button handler to views in the
 * layout. The constructor looks up each view by id and fails if a view is missing or of the wrong
 * type. unbind clears the fields and the listener and works only once.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class MessageDetailedActivity_ViewBinding implements Unbinder {
  private MessageDetailedActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View view2131296740;

  @UiThread
  public MessageDetailedActivity_ViewBinding(MessageDetailedActivity target) {
    // Searches for the ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailedActivity_ViewBinding(final MessageDetailedActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'content'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'title'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ig_icon_back, "method 'onViewClicked'");
    view2131296740 = view;
    // Forwards each accepted click to onViewClicked, which finishes the activity for this id.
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
    MessageDetailedActivity target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.title = null;
    target.tvTime = null;

    view2131296740.setOnClickListener(null);
    view2131296740 = null;
  }
}
