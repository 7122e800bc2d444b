/*
 * Tracks whether the current page load failed, for both browser activities. A load error sets
 * errorOccurred, and for a 404 or a description containing ERR it also replaces the page body with
 * a connection-failure message. The next finished page clears the flag. For a non-zero type, each
 * request is answered through a new AnimatorHolder, while type 0 keeps WebView's default loading.
 * The remaining callbacks call the platform defaults after casting the activity.
 */
package app.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elmetra.ext.H5GameBrowser;

import store.AnimatorHolder;

/**
 * Shared by both browser activities. Type 0 casts the activity to the com.elmetra H5GameBrowser,
 * and any other type casts it to the launcher.droid13 one, so a mismatched activity throws.
 */
public final class BrowserWebViewClient extends WebViewClient {

    public final Activity activity;

    /**
     * Set by onReceivedError and reset by onPageFinished. Both type branches write it the same
     * way.
     */
    public boolean errorOccurred;

    public final int type;

    public BrowserWebViewClient(Activity activity, int className) {
        super();

        // Starts false, so a new client reports no error before any load.
        this.errorOccurred = false;
        this.type = className;
        this.activity = activity;
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        Activity activity = this.activity;
        switch (this.type) {
            case 0:
                super.onLoadResource(view, url);
                H5GameBrowser browser = (H5GameBrowser) activity;
                browser.getClass();
                browser.getClass();
                break;
            default:
                super.onLoadResource(view, url);
                launcher.droid13.H5game.H5GameBrowser browser2 = (launcher.droid13.H5game.H5GameBrowser) activity;
                browser2.getClass();
                browser2.getClass();
                break;
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (this.type) {
            case 0:
                super.onPageFinished(view, url);
                H5GameBrowser browser = (H5GameBrowser) this.activity;
                browser.getClass();

                // A finished page resets the flag that onReceivedError set.
                this.errorOccurred = false;
                break;
            default:
                super.onPageFinished(view, url);
                launcher.droid13.H5game.H5GameBrowser browser1 = (launcher.droid13.H5game.H5GameBrowser) this.activity;
                browser1.getClass();

                this.errorOccurred = false;
                break;
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        switch (this.type) {
            case 0:
                H5GameBrowser browser = (H5GameBrowser) this.activity;
                browser.getClass();
                super.onPageStarted(webView, url, favicon);
                break;
            default:
                launcher.droid13.H5game.H5GameBrowser browser1 = (launcher.droid13.H5game.H5GameBrowser) this.activity;
                browser1.getClass();
                super.onPageStarted(webView, url, favicon);
                break;
        }
    }

    /**
     * A game of the launcher.droid13 browser without its own bridge (tower) takes its page from
     * the game server that pref_h5game_server names, as the bridged games do.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (this.type != 0) {
            // A new AnimatorHolder is built for each request, from the activity and 15. Its load
            // result is handed to WebView as the response; if that result is null, WebView fetches
            // the URL itself.
            return new AnimatorHolder(this.activity, 15).load(url);
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        switch (this.type) {
            case 0:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Both checks can match, for example a 404 whose description contains ERR. In that
                // case the same script is loaded twice.
                if (errorCode == 404) {
                    // A javascript: URL runs inside the current page and overwrites the document
                    // body with the failure text instead of navigating away.
                    webView.loadUrl("javascript:document.body.innerHTML=\"connection fails！\"");
                }

                if (description.contains("ERR")) {
                    webView.loadUrl("javascript:document.body.innerHTML=\"connection fails！\"");
                }

                // Set for every error code, whether or not the failure text was shown.
                this.errorOccurred = true;
                break;
            default:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                if (errorCode == 404) {
                    webView.loadUrl("javascript:document.body.innerHTML=\"connection fails！\"");
                }

                if (description.contains("ERR")) {
                    webView.loadUrl("javascript:document.body.innerHTML=\"connection fails！\"");
                }

                this.errorOccurred = true;
                break;
        }
    }
}
