package com.torrato.english.utils.RichText;

import android.view.View;

/**
 * Chained builder: each call appends one piece and returns the helper.
 */
public interface RichTextControl {
    RichTextHelper setCommonText(String str);

    RichTextHelper setSpecialText(String str, View.OnClickListener onClickListener);

    RichTextHelper setSpecialText(String str, int i, View.OnClickListener onClickListener);

    RichTextHelper setSpecialText(String str, int i, boolean z, View.OnClickListener onClickListener);
}
