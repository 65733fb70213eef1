/*
 * Connects MessageNewActivity's annotated fields and click handler to its layout. The constructor
 * looks up the tab layout and the pager by id and stores them in the activity's fields. It then
 * puts a debouncing click listener on the back icon and on the back row, and both listeners
 * forward to onViewClicked. The two clicked views are kept so that unbind can detach their
 * listeners. unbind can succeed only once: it clears the target and every bound field.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrato.english.R;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class MessageNewActivity_ViewBinding implements Unbinder {
    private MessageNewActivity target;

    private View view7f080085;

    private View view7f0800da;

    @UiThread
    public MessageNewActivity_ViewBinding(MessageNewActivity target) {
        // This form searches the window's decor view, so it needs the activity's content view to
        // be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageNewActivity_ViewBinding(final MessageNewActivity target,
            View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing or the view has a different type, and names the
        // field in the message.
        target.messageTab = Utils.findRequiredViewAsType(source, R.id.message_tab, "field 'messageTab'", SlidingTabLayout.class);
        target.messageViewPager = Utils.findRequiredViewAsType(source, R.id.message_view_pager, "field 'messageViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ig_icon_back, "method 'onViewClicked'");
        view7f080085 = view;
        // The debouncing listener ignores repeated taps in quick succession, so a double tap
        // cannot call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mes_back, "method 'onViewClicked'");
        view7f0800da = view;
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
        MessageNewActivity target = this.target;
        // A second call throws, because the first call has already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageTab = null;
        target.messageViewPager = null;

        // Detaching the listener means the view no longer holds a reference to the activity
        // through this binding.
        view7f080085.setOnClickListener(null);
        view7f080085 = null;
        view7f0800da.setOnClickListener(null);
        view7f0800da = null;
    }
}
