/*
 * Adds no behaviour of its own: the single constructor passes all four arguments unchanged to the
 * library superclass.
 */
package foundation.glide;

import android.content.Context;

/**
 * Rounded-corner bitmap transformation for Glide 3. It is the jp.wasabeef glide-transformations
 * one under the library's own name; CornerType is inherited from it.
 */
public class RoundedCornersTransformation extends jp.wasabeef.glide.transformations.RoundedCornersTransformation {

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        // No unit conversion happens here, so radius and margin reach the superclass exactly as
        // the caller passed them.
        super(context, radius, margin, cornerType);
    }
}
