// Stand-in for BubbleLayout (com.daasuu.bl): only the members this app calls.
// A FrameLayout drawn as a white rounded bubble (unless the layout gives it a background).
package com.daasuu.bl;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike the library, no arrow is drawn and the layout's arrow, colour, corner and stroke
 * attributes are ignored. Every bubble is the fixed white shape below.
 */
public class BubbleLayout extends FrameLayout {

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            float density = getResources().getDisplayMetrics().density;
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(0xFFFFFFFF);
            bubble.setCornerRadius(8 * density);
            bubble.setStroke((int) density, 0xFFDDDDDD);
            setBackground(bubble);
        }
    }
}
