/*
 * Assigns BuySuccessActivity's nine view fields from a root view and forwards clicks on the done
 * button to onViewClicked. unbind nulls those fields and detaches that listener, and it throws if
 * called a second time.
 */
package com.torrato.english.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class BuySuccessActivity_ViewBinding implements Unbinder {


    private BuySuccessActivity target;
    /**
     * The activity has no field for the done button, so this reference is what unbind uses to
     * remove its listener.
     */
    private View btDoneView;

    @UiThread
    public BuySuccessActivity_ViewBinding(BuySuccessActivity buySuccessActivity) {
        // Uses the window's decor view as the root for lookups, so the content view must already
        // be set when this runs.
        this(buySuccessActivity, buySuccessActivity.getWindow().getDecorView());
    }

    @UiThread
    public BuySuccessActivity_ViewBinding(BuySuccessActivity target, View source) {
        this.target = target;
        // Each lookup throws if the ID is missing or the view has a different type. The quoted
        // field name is used in that error message.
        target.day = Utils.findRequiredViewAsType(source, R.id.tv_course_day, "field 'day'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'time'",
                TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.tv_talk_content, "field 'content'",
                TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_chat_title, "field 'title'",
                TextView.class);

        target.num = Utils.findRequiredViewAsType(source, R.id.tv_chat_num, "field 'num'",
                TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.ig_chat_img, "field 'img'",
                ImageView.class);
        target.chatRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_chat_sign,
                "field 'chatRecycleView'", RecyclerView.class);
        target.sum = Utils.findRequiredViewAsType(source, R.id.tv_sum_money, "field 'sum'",
                TextView.class);
        target.talk1 = Utils.findRequiredViewAsType(source, R.id.rl_talk1,
                "field 'talk1'", RelativeLayout.class);

        View view = Utils.findRequiredView(source, R.id.bt_done, "method 'onViewClicked'");
        btDoneView = view;
        // The debouncing listener drops a click that arrives before the previous accepted one has
        // been released, so a double tap finishes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        BuySuccessActivity target = this.target;
        // A second unbind throws, because target was cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.day = null;
            target.time = null;
            target.content = null;
            target.title = null;
            target.num = null;
            target.img = null;
            target.chatRecycleView = null;
            target.sum = null;
            target.talk1 = null;
            // Detaching the listener stops a late tap from calling onViewClicked after the
            // bindings are gone.
            btDoneView.setOnClickListener(null);
            btDoneView = null;
        }
    }
}
