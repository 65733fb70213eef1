/*
 * Finds QuestionDetailActivity's title, answer and web view in its layout and wires the back icon
 * to onViewClicked. unbind nulls those fields and removes the click listener, so this object no
 * longer references the activity.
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

import foundation.widget.webview.SimpleWebView;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
    private QuestionDetailActivity target;

    private View view7f0901de;

    @UiThread
    public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
        // Uses the window's decor view as the default search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'title'", TextView.class);
        target.answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'answer'", TextView.class);
        // Each required lookup throws with the field name if the view is missing or has another
        // type, so layout mismatches fail at bind time.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", SimpleWebView.class);
        view = Utils.findRequiredView(source, R.id.ig_detail_back, "method 'onViewClicked'");
        // Kept so that unbind can detach the listener.
        view7f0901de = view;
        // A debouncing listener forwards the back tap to onViewClicked.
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
        QuestionDetailActivity target = this.target;
        // Calling unbind twice throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.answer = null;
        target.webview = null;

        view7f0901de.setOnClickListener(null);
        view7f0901de = null;
    }
}
