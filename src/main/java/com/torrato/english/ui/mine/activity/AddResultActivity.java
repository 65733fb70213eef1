/*
 * Shows a fixed payment-result screen with a back arrow. Its only action, the done button,
 * finishes the activity and returns to whichever screen launched it.
 */
package com.torrato.english.ui.mine.activity;

import android.os.Bundle;
import android.view.View;

import com.torrato.english.R;

import foundation.base.activity.BaseActivity;

/**
 * 微信支付开通会员成功后的结果页（WXPayEntryActivity 打开）。
 */
public class AddResultActivity extends BaseActivity {

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_add_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("支付结果");
        findViewById(R.id.bt_add_result_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
