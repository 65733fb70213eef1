/*
 * Binds ServerActivity's call button and number label to its layout and sends taps on the call
 * button and back icon to onViewClicked. unbind reverses this.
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

public class ServerActivity_ViewBinding implements Unbinder {
    private ServerActivity target;

    private View view7f090083;
    private View view7f0901f0;

    @UiThread
    public ServerActivity_ViewBinding(ServerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServerActivity_ViewBinding(final ServerActivity target, View source) {
        this.target = target;

        View view;
        // The call button is both a field and a click target, so it is found once as a plain view
        // and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.bt_call_server, "field 'call' and method 'onViewClicked'");
        // castView throws if the view found is not a TextView.
        target.call = Utils.castView(view, R.id.bt_call_server, "field 'call'", TextView.class);
        view7f090083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.num = Utils.findRequiredViewAsType(source, R.id.tv_call_num, "field 'num'", TextView.class);
        // The back icon has no field; its view is kept only so that unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.ig_question_back, "method 'onViewClicked'");
        view7f0901f0 = view;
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
        ServerActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.call = null;
        target.num = null;

        view7f090083.setOnClickListener(null);
        view7f090083 = null;
        view7f0901f0.setOnClickListener(null);
        view7f0901f0 = null;
    }
}
