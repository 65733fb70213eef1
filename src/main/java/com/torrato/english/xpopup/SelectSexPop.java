package com.torrato.english.xpopup;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.torrato.english.R;

import foundation.callback.ICallback1;

/**
 * Centered popup for choosing sex. It reports 1 for the man option and 2 for the woman option to
 * the callback, then closes. Cancel closes without any callback, and a null callback is skipped.
 */
public class SelectSexPop extends CenterPopupView {
    private ICallback1<Integer> callback1;

    public SelectSexPop(@NonNull Context context, ICallback1<Integer> callback1) {
        super(context);
        this.callback1 = callback1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_man).setOnClickListener(view -> {
            if (callback1!=null){
                // Callers must map 1 to man; woman sends 2 below.
                callback1.callback(1);
            }
            dismiss();
        });

        findViewById(R.id.tv_woman).setOnClickListener(view -> {
            if (callback1!=null){
                callback1.callback(2);
            }
            dismiss();
        });
        findViewById(R.id.tv_cancle).setOnClickListener(view -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_selectsex;
    }
}
