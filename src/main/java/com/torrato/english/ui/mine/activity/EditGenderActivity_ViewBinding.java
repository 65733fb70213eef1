/*
 * Binds EditGenderActivity's gender field to the et_edit_gender EditText, searching the activity's
 * decor view when it is given only the activity. unbind nulls both that field and the stored
 * target. Calling unbind again throws IllegalStateException.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class EditGenderActivity_ViewBinding implements Unbinder {
    private EditGenderActivity target;

    @UiThread
    public EditGenderActivity_ViewBinding(EditGenderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditGenderActivity_ViewBinding(EditGenderActivity target, View source) {
        this.target = target;

        // Fails with an exception if the layout lacks this id or the view is not an EditText.
        target.gender = Utils.findRequiredViewAsType(source, R.id.et_edit_gender, "field 'gender'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditGenderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gender = null;
    }
}
