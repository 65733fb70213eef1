/*
 * Binds the item_dialog_base layout: it holds the one TextView tvMale and two bindable variables,
 * info and color, whose setters are left to a subclass. The getters return the last stored value,
 * or null if none was stored. The static inflate and bind helpers pass R.layout.item_dialog_base
 * to the ViewDataBinding machinery, and the shorter overloads supply DataBindingUtil's default
 * component.
 */
package com.torrato.english.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.english.R;

public abstract class ItemDialogBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMale;

  /**
   * The subclass writes this text into tvMale.
   */
  @Bindable
  protected String mInfo;

  @Bindable
  protected Integer mColor;

  /**
   * The subclass locates tvMale and passes it in, and _localFieldCount is forwarded as-is.
   */
  protected ItemDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMale = tvMale;
  }

  @Nullable
  public String getInfo() {
    return mInfo;
  }

  public abstract void setInfo(@Nullable String info);

  @Nullable
  public Integer getColor() {
    return mColor;
  }

  public abstract void setColor(@Nullable Integer color);

  /**
   * With attachToRoot true, the new row is added to root straight away.
   */
  @NonNull
  public static ItemDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDialogBaseBinding>inflateInternal(inflater, R.layout.item_dialog_base, root, attachToRoot, component
);
  }

  /**
   * Inflates with a null parent and without attaching.
   */
  @NonNull
  public static ItemDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDialogBaseBinding>inflateInternal(inflater, R.layout.item_dialog_base, null, false, component
);
  }

  /**
   * Wraps an existing view and names item_dialog_base as the layout it should have come from.
   */
  public static ItemDialogBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialogBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDialogBaseBinding)bind(component, view, R.layout.item_dialog_base);
  }
}
