/*
 * Centered popup that collects comment text and passes it to a callback on submit. The popup
 * closes only after a non-empty submission. A null callback still lets the popup close without
 * delivering the text.
 */
package com.torrato.english.xpopup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.EditText;

import com.lxj.xpopup.core.CenterPopupView;
import com.torrato.english.R;

import foundation.callback.ICallback1;
import foundation.toast.ToastUtil;
import foundation.util.StringUtil;

public class ElvPop extends CenterPopupView {
    private ICallback1<String> callback1;

    public ElvPop(@NonNull Context context, ICallback1<String> callback1) {
        super(context);
        this.callback1 = callback1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText editText = findViewById(R.id.et_elv_content);
        findViewById(R.id.tv_elv_push).setOnClickListener(view -> {
            // Blank input shows a toast and returns before dismiss, so the popup stays open and
            // the user can type and press again.
            if (StringUtil.isEmpty(editText.getText().toString())){
                ToastUtil.showToast("请输入评论内容");
                return;
            }else {
                if (callback1!=null){
                    // The text is read again at click time, so the callback gets exactly what the
                    // field holds now.
                    callback1.callback(editText.getText().toString());
                }
            }

            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.elv_pop;
    }
}
