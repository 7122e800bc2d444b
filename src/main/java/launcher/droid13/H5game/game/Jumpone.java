/*
 * Runs one game page in the inherited webView. It adds local resources to an AnimatorHolder
 * bridge, sets it up, resets the shared cache mode, registers under "jumpone" with a
 * WrappedCallback and then loads gameUrl; startGame offers an ad.
 */
package launcher.droid13.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import store.AnimatorHolder;

import launcher.droid13.H5game.H5GameBrowser;

import app.dispatch.WrappedCallback;

public class Jumpone extends H5GameBrowser {
    public static final int defaultValue = 0;

    public WebView gameWebView = null;

    public final String gameUrl ="https://h5games.example/h5-game/jumpone/index.html";
    public final AnimatorHolder gameBridge = new AnimatorHolder(this,15);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameWebView = this.webView;
        gameBridge.addLocalResources(this, new String[]{"icons.png","favicon.ico"});
        gameBridge.setup();
        // The base onCreate above has already read cacheMode, so this value, which is also the
        // initial one, applies to browsers created afterwards.
        H5GameBrowser.cacheMode = "Cachemode_Cache";
        gameBridge.registerGame("jumpone",new WrappedCallback((Object) this,8));
        gameWebView.loadUrl(gameUrl);
    }

    // A game event of the page (its game over) offers an ad.
    public final void startGame() {
        showAdIfEligible();
    }
}
