/*
 * Binds TopicActivity's two radio buttons, radio group and pager into its fields from a source
 * view. It also routes clicks on the back icon to onViewClicked through a debounced listener.
 * unbind clears those fields and the listener, and it may be called only once.
 */
package com.torrato.english.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;
import com.torrato.english.ui.mine.utils.NoScrollViewPager;

public class TopicActivity_ViewBinding implements Unbinder {
    private TopicActivity target;

    /**
     * Holds the back icon, which has no field in the activity, so unbind can remove its listener.
     */
    private View view2131296861;

    @UiThread
    public TopicActivity_ViewBinding(TopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicActivity_ViewBinding(final TopicActivity target, View source) {
        this.target = target;

        View view;
        target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
        target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
        target.orderRg = Utils.findRequiredViewAsType(source, R.id.order_rg, "field 'orderRg'", RadioGroup.class);
        // The lookup also fails if the found view is not a NoScrollViewPager.
        target.viewPagerMessage = Utils.findRequiredViewAsType(source, R.id.view_pager_message, "field 'viewPagerMessage'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_topic_back, "method 'onViewClicked'");
        view2131296861 = view;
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
        TopicActivity target = this.target;
        // A null target means unbind already ran, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rb1 = null;
        target.rb2 = null;
        target.orderRg = null;
        target.viewPagerMessage = null;

        // Detaching the listener drops the anonymous object that captures the activity.
        view2131296861.setOnClickListener(null);
        view2131296861 = null;
    }
}
