/*
 * Builds mixed plain and clickable text in one TextView through chained calls. build clears the
 * view, then each setter appends one segment in call order. Special segments carry a ClickableSpan
 * that forwards taps to the given listener and, depending on the overload, recolors or underlines
 * the segment. Every special overload also installs LinkMovementMethod, without which taps on the
 * spans would not be delivered.
 */
package com.torrato.english.utils.RichText;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class RichTextHelper implements RichTextControl {

    /**
     * Target view that every setter appends to, so one helper builds the text of a single view.
     */
    private TextView mTv = null;

    private RichTextHelper() {
    }

    private RichTextHelper(TextView textView) {
        mTv = textView;
        // Clearing first discards any text already in the view, so segments start from empty.
        mTv.setText("");
    }

    public static RichTextHelper build(TextView target) {
        return new RichTextHelper(target);
    }


    @Override
    public RichTextHelper setCommonText(String commonText) {
        // Null or empty input throws NullPointerException rather than appending nothing.
        if (TextUtils.isEmpty(commonText)) {
            throw new NullPointerException("文字必填");
        }
        mTv.append(commonText);
        return this;
    }


    @Override
    public RichTextHelper setSpecialText(String specialText, final int color, final View.OnClickListener
            onClickListener) {
        if (TextUtils.isEmpty(specialText)) {
            throw new NullPointerException("文本必填");
        }

        SpannableString spannableString = new SpannableString(specialText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                // super applies the default link color and underline; setting the color afterwards
                // overrides only the color, so the underline stays.
                paint.setColor(color);
                //重新设置highlight color 为透明
                mTv.setHighlightColor(mTv.getResources().getColor(android.R.color.transparent));
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended after it, so later
        // plain segments stay unclickable.
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv.append(spannableString);
        mTv.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }


    @Override
    public RichTextHelper setSpecialText(String specialText, final int color, final boolean isUnder, final View.OnClickListener onClickListener) {
        if (TextUtils.isEmpty(specialText)) {
            throw new NullPointerException("文本必填");
        }

        SpannableString spannableString = new SpannableString(specialText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
                // Here the highlight is made transparent only once a tap has been handled, unlike
                // the color overload, which does it while drawing.
                mTv.setHighlightColor(mTv.getResources().getColor(android.R.color.transparent));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                // isUnder overrides the underline that super turned on; false removes it.
                ds.setUnderlineText(isUnder);
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv.append(spannableString);
        mTv.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    @Override
    public RichTextHelper setSpecialText(final String specialText, final View.OnClickListener onClickListener) {
        if (TextUtils.isEmpty(specialText)) {
            throw new NullPointerException("文本必填");
        }

        SpannableString spannableString = new SpannableString(specialText);
        // updateDrawState is not overridden, so this segment keeps the default link color and
        // underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
            }
        };

        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv.append(spannableString);
        mTv.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }
}
