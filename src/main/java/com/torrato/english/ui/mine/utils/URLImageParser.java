/*
 * Adapts the app's Html image parser to a two-argument constructor; the context is ignored and
 * only the TextView is passed on.
 */
package com.torrato.english.ui.mine.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * Html 图片加载，沿用 com.torrato.english.utils.URLImageParser（Context 不需要）。
 */
public class URLImageParser extends com.torrato.english.utils.URLImageParser {

    public URLImageParser(TextView textView, Context context) {
        super(textView);
    }
}
