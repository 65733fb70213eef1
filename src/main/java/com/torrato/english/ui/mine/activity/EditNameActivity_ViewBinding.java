/*
 * Binds EditNameActivity's name field to the et_edit_name EditText, using the decor view as the
 * search root when it is given only the activity. unbind clears the field and the target; a
 * repeated call throws IllegalStateException.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class EditNameActivity_ViewBinding implements Unbinder {
    private EditNameActivity target;

    @UiThread
    public EditNameActivity_ViewBinding(EditNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditNameActivity_ViewBinding(EditNameActivity target, View source) {
        this.target = target;

        // The lookup throws if et_edit_name is missing or is not an EditText.
        target.name = Utils.findRequiredViewAsType(source, R.id.et_edit_name, "field 'name'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
    }
}
