/*
 * Runs one game page in the inherited webView. It adds several local resources to an
 * AnimatorHolder bridge, sets the bridge up, registers it under "hextris" with a second
 * AnimatorHolder as the callback and then loads gameUrl.
 */
package launcher.droid13.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import store.AnimatorHolder;

import launcher.droid13.H5game.H5GameBrowser;

public class Hextris extends H5GameBrowser {
    public static final int defaultValue = 0;

    public WebView gameWebView = null;

    public final String gameUrl ="https://h5games.example/h5-game/hextris/index.html";
    public final AnimatorHolder gameBridge = new AnimatorHolder(this,15);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameWebView = this.webView;
        gameBridge.addLocalResources(this, new String[]{"favicon.ico","piwik", "a.js","Exo+2"});
        gameBridge.setup();
        gameBridge.registerGame("hextris", new AnimatorHolder(this,17));
        gameWebView.loadUrl(gameUrl);
    }
}
