/*
 * Watches link navigation in the interstitial activity's WebView. A link to a game detail page
 * carrying a numeric id opens in the imported H5GameBrowser, with the full URL passed as the url
 * extra, and the interstitial then closes. Every other URL gets WebView's default handling.
 */
package app.listeners;

import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elmetra.ext.H5GameBrowser;
import com.elmetra.ext.ThirdH5GameInterstitialsActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InterstitialWebViewClient extends WebViewClient {

    public final ThirdH5GameInterstitialsActivity activity;

    public InterstitialWebViewClient(ThirdH5GameInterstitialsActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        // A null request becomes the string "null", which never matches, so it falls through to
        // the default handling.
        String url = String.valueOf(request != null ? request.getUrl() : null);
        Matcher matcher = Pattern.compile("amazingbestgame.com/detail.html\\?id=(\\d+)").matcher(url);
        if (matcher.find()) {
            ThirdH5GameInterstitialsActivity activity = this.activity;

            Intent intent = new Intent(activity, H5GameBrowser.class);
            intent.putExtra("url", url);
            // Finishing right after starting the browser means Back from the game does not return
            // to the interstitial.
            activity.startActivity(intent);
            activity.finish();
            // Returning true stops the WebView from loading the link itself.
            return true;
        } else {
            return super.shouldOverrideUrlLoading(webView, request);
        }
    }

}
