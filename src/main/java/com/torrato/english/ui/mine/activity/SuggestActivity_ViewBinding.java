/*
 * Binds SuggestActivity's EditText and counter TextView to its fields. It routes clicks on the
 * back icon and the submit button to onViewClicked through debouncing listeners. unbind nulls the
 * two fields and removes both listeners, and it throws if the binding was already cleared.
 */
package com.torrato.english.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  private View view2131296761;

  private View view2131296393;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing or the view has the wrong type.
    target.suggest = Utils.findRequiredViewAsType(source, R.id.et_suggest_content, "field 'suggest'", EditText.class);
    target.input_num = Utils.findRequiredViewAsType(source, R.id.tv_input_num, "field 'input_num'", TextView.class);
    // These two views have no field and are stored only so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.ig_suggest_back, "method 'onViewClicked'");
    view2131296761 = view;
    // Debouncing keeps a quick double tap on submit from sending the feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    view2131296393 = view;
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
    SuggestActivity target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggest = null;
    target.input_num = null;

    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
  }
}
