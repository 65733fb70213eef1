/*
 * Binds EditAgeActivity's age field to the et_edit_age EditText, searching the decor view when it
 * is given only the activity. unbind clears that field and the stored target. A second call throws
 * IllegalStateException because the target is already null.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class EditAgeActivity_ViewBinding implements Unbinder {
    private EditAgeActivity target;

    @UiThread
    public EditAgeActivity_ViewBinding(EditAgeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditAgeActivity_ViewBinding(EditAgeActivity target, View source) {
        this.target = target;

        // Throws if the view is absent or is not an EditText.
        target.age = Utils.findRequiredViewAsType(source, R.id.et_edit_age, "field 'age'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditAgeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.age = null;
    }
}
