/*
 * A plain RatingBar subclass with only the layout-inflation constructor; all rating behaviour is
 * the platform's.
 */
package com.torrato.english.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 评分星星（布局里用），setRating / getRating 沿用 RatingBar。
 */
public class MaterialRatingBar extends RatingBar {

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
