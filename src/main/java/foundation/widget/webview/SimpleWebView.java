/*
 * Both constructors apply the same WebView settings and client, so views built in code and from
 * XML behave the same.
 */
package foundation.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView set up for the app's web pages: JavaScript and DOM storage on, and links open inside
 * the view instead of an outside browser.
 */
public class SimpleWebView extends WebView {

    public SimpleWebView(Context context) {
        super(context);
        init();
    }

    public SimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Called from both constructors after the superclass has set the view up.
     */
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode lays pages out by their viewport meta tag and
        // zooms them out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient makes link navigation load in this view rather than being passed
        // on to another app.
        setWebViewClient(new WebViewClient());
    }
}
