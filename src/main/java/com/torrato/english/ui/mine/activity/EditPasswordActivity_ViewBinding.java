/*
 * Connects EditPasswordActivity to its layout. It fills the three password EditText fields and
 * routes clicks on the back icon and the done button to the activity's single onViewClicked
 * handler. Each clickable view is kept in a field, so unbind can detach its listener after nulling
 * the activity's fields. unbind may run only once; a second call throws IllegalStateException.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class EditPasswordActivity_ViewBinding implements Unbinder {
    private EditPasswordActivity target;

    /**
     * One field per clickable view; unbind uses them to remove the listeners it attached.
     */
    private View igEditBackView;
    private View btDoneView;

    @UiThread
    public EditPasswordActivity_ViewBinding(EditPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditPasswordActivity_ViewBinding(final EditPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is absent or has the wrong type, so a layout lacking any of
        // these stops the constructor before the later lookups run.
        target.oldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'oldPassword'", EditText.class);
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'newPassword'", EditText.class);
        target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'confirmPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ig_edit_back, "method 'onViewClicked'");
        igEditBackView = view;
        // DebouncingOnClickListener ignores further clicks until its reset runs on the next
        // main-thread pass, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_done, "method 'onViewClicked'");
        btDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oldPassword = null;
        target.newPassword = null;
        target.confirmPassword = null;

        // Clearing the listeners releases the handlers, each of which captures the activity.
        igEditBackView.setOnClickListener(null);
        igEditBackView = null;
        btDoneView.setOnClickListener(null);
        btDoneView = null;
    }
}
