/*
 * Centered confirmation popup. The confirm button runs the stored callback, if one is set, and
 * then closes. The other button only closes, so a null callback just makes confirm act like
 * dismiss.
 */
package com.torrato.english.xpopup;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.torrato.english.R;

import foundation.callback.ICallback;

public class ClearCache extends CenterPopupView {
    private ICallback callback1;

    public ClearCache(@NonNull Context context, ICallback callback1) {
        super(context);
        this.callback1 = callback1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_clear).setOnClickListener(view -> {
            if (callback1!=null){
                callback1.callback();
            }

            dismiss();
        });

        findViewById(R.id.iv_un_clear).setOnClickListener(view -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.clear_cache_layout;
    }
}
