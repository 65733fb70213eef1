/*
 * Supplies images for Html.fromHtml text: getDrawable returns an empty placeholder at once and
 * starts an asynchronous ImageLoader request for the source. When the bitmap arrives, the
 * placeholder receives it along with its size, and the TextView is refreshed so its layout uses
 * the new bounds.
 */
package com.torrato.english.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class URLImageParser implements Html.ImageGetter {

    TextView mTextView;

    public URLImageParser(TextView textView) {
        this.mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final URLDrawable urlDrawable = new URLDrawable();


        // get the actual source
        ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                // set the bounds to the loaded bitmap's size
                urlDrawable.bitmap = bitmap;
                urlDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                mTextView.invalidate();
                // Setting the same text again forces a new layout; invalidate alone would redraw
                // using the placeholder's old zero-size bounds.
                mTextView.setText(mTextView.getText());
            }
        });

        return urlDrawable;
    }
}
