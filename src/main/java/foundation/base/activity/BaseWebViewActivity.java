/*
 * loadUrl puts the URL, title and flag into an Intent. onCreate reads them back after
 * super.onCreate has built the SimpleWebView through onCreateContentView. The title-bar calls then
 * move the web view under the bar. Back first walks the page history, and the web view is
 * destroyed before the activity's own teardown.
 */
package foundation.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import foundation.widget.webview.SimpleWebView;

/**
 * Shows one web page. With flag 1 the page fills the whole screen without title bar; otherwise a
 * title bar with back button and the given title (the page's own title when it is empty) is shown.
 */
public class BaseWebViewActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_FLAG = "flag";

    private SimpleWebView webView;

    public static void loadUrl(Context context, String url, String title) {
        loadUrl(context, url, title, 0);
    }

    public static void loadUrl(Context context, String url, String title, int flag) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FLAG, flag);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        webView = new SimpleWebView(this);
        return webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing flag reads as 0, which selects the title-bar mode.
        if (getIntent().getIntExtra(EXTRA_FLAG, 0) == 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            registerBack();
            // A null title becomes "" so the bar still appears, with an empty title.
            setTitle(title == null ? "" : title);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    // title is the intent's value, captured once; a non-empty one is never
                    // replaced by the page title.
                    if (TextUtils.isEmpty(title)) {
                        setTitle(pageTitle);
                    }
                }
            });
        }
        // The chrome client is set before the load, so the first page title is already received.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // Back first goes back through the pages opened inside the web view; only at the first
        // page does the activity close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy runs the base teardown.
        webView.destroy();
        super.onDestroy();
    }
}
