// Stand-in for LabelsView (com.donkingliang.labels): only the members this app calls.
// The app only tests "instanceof ScrollViewGroup", so this is a bare ViewGroup base type.
package com.donkingliang.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class ScrollViewGroup extends ViewGroup {

    public ScrollViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
