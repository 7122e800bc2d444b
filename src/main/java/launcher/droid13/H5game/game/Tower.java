/*
 * Loads one game page in the inherited webView without an AnimatorHolder bridge. Instead it sets
 * the base gameHandler to a ClickHelper and gameName to "tower".
 */
package launcher.droid13.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import launcher.droid13.H5game.H5GameBrowser;

import handlers.ClickHelper;

public class Tower extends H5GameBrowser {
    public static final int defaultValue = 0;

    public WebView gameWebView = null;

    public final String gameUrl ="https://h5games.example/h5-game/tower/index.html";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameWebView = this.webView;
        // The base onCreate has already read cacheMode, so this value applies to browsers created
        // later.
        H5GameBrowser.cacheMode = "Cachemode_Online";
        gameHandler = new ClickHelper(this, 7);
        gameName = "tower";
        gameWebView.loadUrl(gameUrl);
    }
}
