/*
 * Runs one game page in the inherited webView. It adds a local audio file to an AnimatorHolder
 * bridge, sets it up, registers under "plane" with a DispatchingCallback and then loads gameUrl;
 * onGameEvent offers an ad.
 */
package launcher.droid13.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import store.AnimatorHolder;

import app.tabs.DispatchingCallback;

import launcher.droid13.H5game.H5GameBrowser;

public class Plane extends H5GameBrowser {
    public static final int defaultValue = 0;

    public WebView gameWebView = null;

    public final String gameUrl ="https://h5games.example/h5-game/plane/index.html";
    public final AnimatorHolder gameBridge = new AnimatorHolder(this,15);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameWebView = this.webView;
        // Local resources are added before setup and registration, and all of these precede
        // loadUrl.
        gameBridge.addLocalResources(this, new String[]{"ao.ogg"});
        gameBridge.setup();
        gameBridge.registerGame("plane", new DispatchingCallback(this, 13));
        gameWebView.loadUrl(gameUrl);

    }

    // A game event of the page (its game over) offers an ad.
    public final void onGameEvent() {
        showAdIfEligible();
    }
}
