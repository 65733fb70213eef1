/*
 * Connects MsgLikeCommentDetailActivity's six annotated views and its back-click handler to the
 * layout. The constructor fills the title, content, time, avatar, sender-line and unread-marker
 * fields by id, and each lookup is required. It then puts a debouncing click listener on the back
 * icon that forwards to onViewClicked. unbind clears the target, nulls every bound field and
 * removes the listener, and it can succeed only once.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class MsgLikeCommentDetailActivity_ViewBinding implements Unbinder {
    private MsgLikeCommentDetailActivity target;

    private View view7f080085;

    @UiThread
    public MsgLikeCommentDetailActivity_ViewBinding(MsgLikeCommentDetailActivity target) {
        // This form searches the window's decor view, so it needs the activity's content view to
        // be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgLikeCommentDetailActivity_ViewBinding(final MsgLikeCommentDetailActivity target,
            View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type, naming the
        // field, so a layout lacking any of these ids fails right here.
        target.content = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'content'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'title'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.msgAvatar = Utils.findRequiredViewAsType(source, R.id.msg_avatar, "field 'msgAvatar'", ImageView.class);
        target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", TextView.class);
        target.ig_reads = Utils.findRequiredViewAsType(source, R.id.ig_reads, "field 'ig_reads'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ig_icon_back, "method 'onViewClicked'");
        view7f080085 = view;
        // Repeated taps in quick succession are dropped, so finish is not called several times.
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
        MsgLikeCommentDetailActivity target = this.target;
        // A second call throws, because the first call has already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.title = null;
        target.tvTime = null;
        target.msgAvatar = null;
        target.msgTitle = null;
        target.ig_reads = null;

        // Removing the listener keeps the back icon from holding a reference to the activity after
        // unbinding.
        view7f080085.setOnClickListener(null);
        view7f080085 = null;
    }
}
