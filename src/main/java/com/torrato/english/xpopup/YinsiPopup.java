/*
 * Privacy consent popup. Its notice text has two tappable links that open the agreement and policy
 * pages in a web view. Agreeing clears the show-pop flag in DatasStore and closes the popup.
 * Declining finishes the whole hosting activity.
 */
package com.torrato.english.xpopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.torrato.english.R;
import com.torrato.english.system.DatasStore;
import com.torrato.english.utils.RichText.RichTextHelper;

import foundation.base.activity.BaseWebViewActivity;

import payment.Constants;

/*
 *隐私弹窗
 * */
public class YinsiPopup extends CenterPopupView {
    /**
     * Kept as an Activity because the links need it to start a web page and decline needs it to
     * finish.
     */
    private Activity context;

    public YinsiPopup(@NonNull Context context) {
        super(context);
        // The cast throws ClassCastException unless the popup is built with an Activity context.
        this.context = (Activity) context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView protocolText = findViewById(R.id.protocol);
        // Segments are appended in call order, so the plain text and the two link segments read as
        // one sentence. Each link gets its own color and click handler.
        RichTextHelper.build(protocolText)
                .setCommonText("请您务必审慎阅读、充分理解“克拉申用户协议”和“隐私政策”各说明条款和事项，包括但不限于：为了向您提供即时定位，内容分享等服务，我们需要收集您的设备信息，操作日志等个人信息。您可以在“设置”中查看、变更、删除您的个人信息并管理您的授权。\n" +
                        "您可以阅读 ")
                .setSpecialText(" 《克拉申用户协议》 ", Color.parseColor("#5ABAFD"), view -> {
                    // Opens the Constants.protocol address with the "用户协议" title.
                    BaseWebViewActivity.loadUrl(context, Constants.protocol, "用户协议");
                })
                .setCommonText(" 和 ")
                .setSpecialText(" 《隐私政策》 ", getResources().getColor(R.color.protocol), view -> {
                    // Opens the Constants.privacy address with the "隐私政策" title.
                    BaseWebViewActivity.loadUrl(context, Constants.privacy, "隐私政策");
                })
                .setCommonText(" 了解详细信息，如果您同意，请点击同意开始接受我们的服务。");
        findViewById(R.id.i_agree).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is written before dismiss, so it is stored even if closing the popup
                // triggers other work.
                DatasStore.setShowPop(false);
                dismiss();
            }
        });
        findViewById(R.id.no_use).setOnClickListener(view -> {
            // Declining closes the host activity rather than just the popup, so the user cannot
            // continue on this screen.
            context.finish();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_yinsi;
    }

}
