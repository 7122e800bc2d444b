/*
 * Runs one game page in the inherited webView. It adds local resources to an AnimatorHolder
 * bridge, sets it up, switches the shared cache mode to online, registers under "nail" and then
 * loads gameUrl.
 */
package launcher.droid13.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import store.AnimatorHolder;

import com.adcolony.sdk.s2_2;

import launcher.droid13.H5game.H5GameBrowser;

public class Nail extends H5GameBrowser {
    public static final int defaultValue = 0;

    public WebView gameWebView = null;

    public final String gameUrl ="https://h5games.example/h5-game/nail/index.html";
    public final AnimatorHolder gameBridge = new AnimatorHolder(this,15);

    // override
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameWebView = this.webView;
        gameBridge.addLocalResources(this, new String[]{"bird.png","favicon.ico"});
        gameBridge.setup();
        // The base onCreate has already read cacheMode, so the switch to no caching applies to
        // later browsers and stays until another game resets it.
        H5GameBrowser.cacheMode = "Cachemode_Online";
        gameBridge.registerGame("nail", new s2_2(5));
        gameWebView.loadUrl(gameUrl);
    }
}
