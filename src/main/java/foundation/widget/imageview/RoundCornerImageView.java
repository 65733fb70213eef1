package foundation.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * ImageView with rounded corners: the RoundedImageView library view, with a 5dp radius when the
 * layout sets none.
 */
public class RoundCornerImageView extends RoundedImageView {

    public RoundCornerImageView(Context context) {
        // Delegates so that views built in code get the same default-radius check as views
        // inflated from XML.
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A radius of 0 means the layout set none or set 0 explicitly, and in both cases 5dp is
        // applied, for example 10px at density 2.
        if (getCornerRadius() == 0) {
            setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                    getResources().getDisplayMetrics()));
        }
    }
}
