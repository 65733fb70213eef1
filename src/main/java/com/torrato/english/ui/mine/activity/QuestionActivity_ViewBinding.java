/*
 * Connects QuestionActivity's question list field and two click targets, the back icon and the
 * service icon, to views found in its layout. Both taps go to the same onViewClicked, which
 * branches on view id. unbind clears the field and both listeners.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class QuestionActivity_ViewBinding implements Unbinder {
    private QuestionActivity target;

    private View view7f0901f0;
    private View view7f090253;

    @UiThread
    public QuestionActivity_ViewBinding(QuestionActivity target) {
        // Searches from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
        this.target = target;

        View view;
        // Throws if rv_question is missing or is not a RecyclerView.
        target.questionRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'questionRecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ig_question_back, "method 'onViewClicked'");
        // Each clickable view is kept in a field so that unbind can remove its listener.
        view7f0901f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_server, "method 'onViewClicked'");
        view7f090253 = view;
        // Like the back icon, the service icon gets a debouncing listener that forwards to the
        // shared onViewClicked.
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
        QuestionActivity target = this.target;
        // Guards against a second unbind, which would otherwise work on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.questionRecycleView = null;

        view7f0901f0.setOnClickListener(null);
        view7f0901f0 = null;
        view7f090253.setOnClickListener(null);
        view7f090253 = null;
    }
}
