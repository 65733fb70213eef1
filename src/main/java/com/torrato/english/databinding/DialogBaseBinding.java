/*
 * Binds the dialog_base layout: it keeps final references to eight of its views and four bindable
 * variables (dtype, a click listener, message and title), and subclasses implement the setters.
 * Each getter returns the last value a setter stored, and null means the value was never set. The
 * static inflate and bind helpers pass R.layout.dialog_base to the ViewDataBinding machinery,
 * which builds and returns a subclass instance. Overloads that take no component fall back to
 * DataBindingUtil's default component.
 */
package com.torrato.english.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.english.R;

public abstract class DialogBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView cancelText1;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView confirm1;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  /**
   * The subclasses compare this against 1, 2 and 3 to choose which dialog section is shown, and
   * null is accepted.
   */
  @Bindable
  protected Integer mDtype;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The subclasses write the same message into two separate TextViews.
   */
  @Bindable
  protected String mMessage;

  @Bindable
  protected String mTitle;

  /**
   * Subclasses locate the views and pass them in, and _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  protected DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView cancelText, TextView cancelText1, TextView confirm,
      TextView confirm1, ImageView line1, RecyclerView recycler, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.cancelText = cancelText;
    this.cancelText1 = cancelText1;
    this.confirm = confirm;
    this.confirm1 = confirm1;
    this.line1 = line1;
    this.recycler = recycler;
    this.title = title;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setMessage(@Nullable String message);

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public Integer getDtype() {
    return mDtype;
  }

  public abstract void setDtype(@Nullable Integer dtype);

  /**
   * When attachToRoot is true, the inflated layout is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBaseBinding>inflateInternal(inflater, R.layout.dialog_base, root, attachToRoot, component
);
  }

  /**
   * Inflates with no parent, which is the same as the four-argument form with a null root and
   * attachToRoot false.
   */
  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBaseBinding>inflateInternal(inflater, R.layout.dialog_base, null, false, component
);
  }

  /**
   * Wraps a view that already exists; the layout id tells the binding lookup which layout the view
   * is expected to have come from.
   */
  public static DialogBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBaseBinding)bind(component, view, R.layout.dialog_base);
  }
}
