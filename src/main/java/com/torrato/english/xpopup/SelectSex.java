/*
 * Shows a centered popup with two choice entries and a cancel entry. Tapping a choice passes its
 * index (0 for the man entry, 1 for the woman entry) to the callback given at construction and
 * then closes the popup. Cancel only closes it.
 */
package com.torrato.english.xpopup;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.torrato.english.R;

import foundation.callback.ICallback1;

public class SelectSex extends CenterPopupView {

    /**
     * May be null; then a tap on either choice only dismisses the popup.
     */
    private ICallback1<Integer> callback;

    public SelectSex(@NonNull Context context, ICallback1<Integer> callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_select_sex;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.txt_select_man).setOnClickListener(
                v -> {
                    // The index is reported before dismiss() starts closing the popup.
                    if (callback != null)
                        callback.callback(0);
                    dismiss();
                }
        );
        findViewById(R.id.txt_select_woman).setOnClickListener(
                v -> {
                    if (callback != null)
                        callback.callback(1);
                    dismiss();
                }
        );
        findViewById(R.id.txt_cancel).setOnClickListener(
                v -> dismiss()
        );
    }
}
