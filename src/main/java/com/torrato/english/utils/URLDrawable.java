package com.torrato.english.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public class URLDrawable extends BitmapDrawable {

    // bitmap filled in once the image has been loaded
    protected Bitmap bitmap;

    /**
     * Draws nothing until a bitmap is set, then draws it at the top-left corner.
     */
    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, getPaint());
        }
    }
}
