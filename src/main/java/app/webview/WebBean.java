package app.webview;

import android.webkit.WebView;

/**
 * One preloaded page of WebViewCache: the web view that loads it, null until it is built.
 */
public final class WebBean {
    public WebView webView;
}
