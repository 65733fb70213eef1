/*
 * Shows either the user agreement or the privacy policy in a WebView, taking both the title and
 * the URL from the privacy extra.
 */
package com.torrato.english.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.english.R;

import foundation.base.activity.BaseActivity;

import payment.Constants;

/**
 * 用户协议或隐私政策网页。
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.agreement)
    TextView agreement;

    private WebView webView;

    /**
     * @param privacy true 为隐私政策，false 为用户协议
     */
    public static void into(Context context, boolean privacy) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("privacy", privacy);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_agreement);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as false, so the user agreement is the default.
        boolean privacy = getIntent().getBooleanExtra("privacy", false);
        agreement.setText(privacy ? "隐私政策" : "用户协议");
        webView = findViewById(R.id.web_agreement);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(privacy ? Constants.privacy : Constants.protocol);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView's resources go with the activity.
        webView.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.xy_back)
    public void onViewClicked(View view) {
        // The custom back view only closes this screen.
        finish();
    }
}
