/*
 * Binds the reply screen's twelve view fields by looking up each layout id under a root view,
 * checking its type and storing it in the activity. Three views get debounced click listeners, and
 * every one of them forwards to the activity's single onViewClicked, which must tell them apart by
 * view id. The listener views are kept in fields only so that unbind can detach them. Unbind then
 * nulls every bound field and can run just once per binding.
 */
package com.torrato.english.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class CommentReplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CommentReplyActivity target;

  private View view2131296486;

  private View view2131297154;

  private View view2131296482;

  @UiThread
  public CommentReplyActivity_ViewBinding(CommentReplyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentReplyActivity_ViewBinding(final CommentReplyActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws an IllegalStateException that names the quoted field if the id is
    // missing or holds another view type, so a layout change fails here at bind time.
    target.commentReplyRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_reply_recycler_view, "field 'commentReplyRecyclerView'", RecyclerView.class);
    target.commentSwipeLayout = Utils.findRequiredViewAsType(source, R.id.comment_swipe_layout, "field 'commentSwipeLayout'", SwipeRefreshLayout.class);
    target.commentPortrait = Utils.findRequiredViewAsType(source, R.id.comment_portrait, "field 'commentPortrait'", ImageView.class);
    target.commentUserId = Utils.findRequiredViewAsType(source, R.id.comment_user_id, "field 'commentUserId'", TextView.class);
    // This id is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.comment_is_good, "field 'commentIsGood' and method 'onViewClicked'");
    target.commentIsGood = Utils.castView(view, R.id.comment_is_good, "field 'commentIsGood'", ImageView.class);
    view2131296486 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentGoodNum = Utils.findRequiredViewAsType(source, R.id.comment_good_num, "field 'commentGoodNum'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    target.commentReplyTime = Utils.findRequiredViewAsType(source, R.id.comment_reply_time, "field 'commentReplyTime'", TextView.class);
    target.commentBlackDot = Utils.findRequiredViewAsType(source, R.id.comment_black_dot, "field 'commentBlackDot'", TextView.class);
    target.commentReplyNum = Utils.findRequiredViewAsType(source, R.id.comment_reply_num, "field 'commentReplyNum'", TextView.class);
    target.commentDel = Utils.findRequiredViewAsType(source, R.id.comment_del, "field 'commentDel'", ImageView.class);
    target.commentReplyTitle = Utils.findRequiredViewAsType(source, R.id.comment_reply_title, "field 'commentReplyTitle'", TextView.class);
    // Click-only view: no activity field is set, only its listener and the reference that unbind
    // needs.
    view = Utils.findRequiredView(source, R.id.replay_layout, "method 'onViewClicked'");
    view2131297154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_focus_back, "method 'onViewClicked'");
    view2131296482 = view;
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
    CommentReplyActivity target = this.target;
    // A repeated unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentReplyRecyclerView = null;
    target.commentSwipeLayout = null;
    target.commentPortrait = null;
    target.commentUserId = null;
    target.commentIsGood = null;
    target.commentGoodNum = null;
    target.commentContent = null;
    target.commentReplyTime = null;
    target.commentBlackDot = null;
    target.commentReplyNum = null;
    target.commentDel = null;
    target.commentReplyTitle = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity after unbind.
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131297154.setOnClickListener(null);
    view2131297154 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
  }
}
