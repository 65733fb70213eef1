package com.torrato.english.utils.RichText;

import android.view.View;

/**
 * Fluent contract for building a TextView's text piece by piece from plain and clickable segments,
 * with each call returning the helper for chaining.
 */
public interface RichTextControl {
    RichTextHelper setCommonText(String commonText);

    RichTextHelper setSpecialText(String specialText, View.OnClickListener onClickListener);

    RichTextHelper setSpecialText(String specialText, int color, View.OnClickListener onClickListener);

    RichTextHelper setSpecialText(String specialText, int color, boolean isUnder, View.OnClickListener onClickListener);
}
