package store;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import app.dialog.EventListener;
import kotlin.io.ByteStreamsKt;
import launcher.droid13.H5game.H5GameBrowser;

/**
 * The bridge between an H5 game page and its activity (mode 15). setup() puts a web client in
 * front of the browser's own one: it fetches the game pages (paths under /h5-game/) from the game
 * server that the preference pref_h5game_server names, when one is set, and keeps the game's local
 * resources in the app's cache once fetched. registerGame() hands the page's game events to a
 * listener. Modes 17 and 18 are that listener for Hextris and Tacit.
 */
public final class AnimatorHolder implements EventListener {
    public final H5GameBrowser activity;
    public final int mode;
    public final ArrayList<String> localResources = new ArrayList<>();

    public AnimatorHolder(Activity activity, int mode) {
        this.activity = (H5GameBrowser) activity;
        this.mode = mode;
    }

    public void addLocalResources(Activity activity, String[] names) {
        Collections.addAll(this.localResources, names);
    }

    public void setup() {
        WebView webView = this.activity.webView;
        webView.setWebViewClient(new GameClient(webView.getWebViewClient()));
    }

    public void setup(Activity activity, String[] names) {
        addLocalResources(activity, names);
        setup();
    }

    /**
     * Drops the cached copies of the local resources, so the next load fetches them again.
     */
    public void prepare() {
        for (String name : this.localResources) {
            new File(cacheDir(), name).delete();
        }
    }

    public void play(String gameName, EventListener listener) {
        registerGame(gameName, listener);
    }

    /**
     * The page reports its events by prompt("js://<gameName>?arg1=..."), which the browser's
     * chrome client hands to gameHandler when the name matches.
     */
    public void registerGame(String gameName, EventListener listener) {
        this.activity.gameName = gameName;
        this.activity.gameHandler = listener;
    }

    @Override
    public void onGameOver() {
        this.activity.showAdIfEligible();
    }

    public File cacheDir() {
        return new File(this.activity.getCacheDir(), "h5game");
    }

    public static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            return ByteStreamsKt.readBytes(input);
        }
    }

    public WebResourceResponse load(String url) {
        Uri uri = Uri.parse(url);
        String name = uri.getLastPathSegment();
        boolean local = name != null && this.localResources.contains(name);
        File cached = new File(cacheDir(), String.valueOf(name));
        String server = PreferenceManager.getDefaultSharedPreferences(this.activity).getString("pref_h5game_server", "");
        try {
            byte[] body;
            if (local && cached.exists()) {
                body = read(new FileInputStream(cached));
            } else if (!TextUtils.isEmpty(server) && uri.getPath() != null && uri.getPath().startsWith("/h5-game/")) {
                body = read(new URL(new URL(server), uri.getPath().substring(1)).openStream());
                if (local) {
                    cacheDir().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(cached)) {
                        out.write(body);
                    }
                }
            } else {
                return null;
            }
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
            return new WebResourceResponse(type == null ? "text/html" : type, "utf-8", new ByteArrayInputStream(body));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Serves the game's requests and hands the page events on to the browser's own client.
     */
    public final class GameClient extends WebViewClient {
        public final WebViewClient client;

        public GameClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return load(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            this.client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            this.client.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            this.client.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            this.client.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
