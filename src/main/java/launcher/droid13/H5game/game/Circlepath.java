/*
 * Runs one game page in the inherited webView. After the base setup it prepares an AnimatorHolder
 * bridge, registers it under "circlepath" with a Dispatcher and then loads gameUrl; start leads to
 * the ad offer.
 */
package launcher.droid13.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import store.AnimatorHolder;
import app.store.Dispatcher;

import launcher.droid13.H5game.H5GameBrowser;

public class Circlepath extends H5GameBrowser {
    public static final int defaultValue = 0;

    public WebView gameWebView = null;

    public final String gameUrl ="https://h5games.example/h5-game/circlepath/index.html";
    public final AnimatorHolder gameBridge = new AnimatorHolder(this,15);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Aliases the base webView, which exists only after super.onCreate.
        gameWebView = this.webView;
        gameBridge.setup();
        gameBridge.registerGame("circlepath", new Dispatcher(this, 12));
        gameWebView.loadUrl(gameUrl);
    }

    // A game event of the page (its game over) offers an ad.
    public final void start() {
        showAdIfEligible();
    }
}
