/*
 * One eagerly created, stateless instance offers Glide 3 load chains. Each call starts a request
 * from the given context and ends by loading into the ImageView. Circle avatars use the private
 * CircleTransformation, which crops the source's centre square and paints it through a
 * BitmapShader.
 */
package foundation.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Image loading through Glide 3.
 */
public class GlideUtil {

    /**
     * Created when the class loads; the instance holds no fields, so sharing it across callers and
     * threads is harmless.
     */
    private static final GlideUtil instance = new GlideUtil();

    private GlideUtil() {
    }

    public static GlideUtil getInstance() {
        return instance;
    }

    /**
     * Plain load of a URL.
     *
     * @param skipMemoryCache true loads past the memory cache
     */
    public void loadImage(Context context, ImageView imageView, String url, boolean skipMemoryCache) {
        Glide.with(context).load(url).skipMemoryCache(skipMemoryCache).into(imageView);
    }

    public void loadImage(Context context, ImageView imageView, String url, int placeholder, int error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    /**
     * Load with the given bitmap transformations applied in order, e.g. CenterCrop then rounded
     * corners.
     */
    @SafeVarargs
    public final void loadImage(Context context, ImageView imageView, String url, int placeholder, int error,
                                Transformation<Bitmap>... transformations) {
        Glide.with(context).load(url).placeholder(placeholder).error(error)
                .bitmapTransform(transformations).into(imageView);
    }

    /**
     * Avatar cropped to a circle.
     */
    public void loadCircleImage(Context context, ImageView imageView, String url, int placeholder, int error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error)
                .bitmapTransform(new CircleTransformation(context)).into(imageView);
    }

    public void loadCircleImage(Context context, ImageView imageView, String url, int placeholderAndError) {
        // The same drawable serves as both placeholder and error image.
        loadCircleImage(context, imageView, url, placeholderAndError, placeholderAndError);
    }

    /**
     * Drawable resource with the given transformation (not necessarily a circle).
     */
    public void loadLocalCircleImage(Context context, ImageView imageView, int resId, Transformation<Bitmap> transformation) {
        Glide.with(context).load(resId).bitmapTransform(transformation).into(imageView);
    }

    /**
     * Centre square of the bitmap drawn as a circle.
     */
    private static class CircleTransformation extends BitmapTransformation {

        /**
         * In Glide 3 the context passed to BitmapTransformation is where the bitmap pool is taken
         * from.
         */
        CircleTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The output is the square of the shorter side, and outWidth and outHeight are not
            // used. Example: a 300×200 source gives size 200, x 50 and y 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            // A pooled bitmap is reused when one is available; Glide 3's pool returns null when it
            // has none, so a new one is created.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            if (x != 0 || y != 0) {
                android.graphics.Matrix matrix = new android.graphics.Matrix();
                // Shifting the shader by −x, −y maps the centre square onto the canvas; in the
                // 300×200 example the source's columns 50 to 249 are drawn.
                matrix.setTranslate(-x, -y);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            float r = size / 2f;
            // A circle of radius size/2 centred in the square; only pixels inside it are painted
            // from the source.
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide 3 puts this id into its cache key; it is a fixed string because the
            // transformation has no parameters, so all instances share cached results.
            return "foundation.glide.GlideUtil.CircleTransformation";
        }
    }
}
