/*
 * Shows a full-screen WebView that loads the URL from the "url" intent extra. onCreate sets
 * immersive and cutout window modes, pads the decor view for system insets, turns on JavaScript,
 * storage, file access and zoom settings, and attaches the client helpers. Pressing back pauses
 * the page and opens a confirmation dialog that cannot be cancelled, and separate listener classes
 * handle its buttons and its dismissal. onPause and onResume report to MobclickAgent, and
 * onDestroy tears the WebView down and then passes the same URL to WebViewCache.
 */
package com.elmetra.ext;

import app.listeners.BrowserChromeClient;
import app.listeners.BrowserDismissListener;
import app.listeners.BrowserWebViewClient;
import app.listeners.DialogClickHandler;
import app.listeners.DialogClickListener;
import app.listeners.InsetsPaddingListener;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.webview.WebViewCache;

import app.launcher.apps.BitmapUtils;

import com.android.wallpaper.module.EventLogger;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.umeng.analytics.MobclickAgent;

import launcher.d3d.droid13.launcher.R;

@SuppressLint("Registered")
public class H5GameBrowser extends AppCompatActivity {

    public WebView webView;
    public boolean exitPrompted = false;
    public static final int RESULT_NONE = 0;

    public WebSettings webSettings;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BitmapUtils.setImmersiveMode(getWindow());
        BitmapUtils.setShortEdgeCutoutMode(getWindow());
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new InsetsPaddingListener(0));
        setContentView(R.layout.lib_h5game_sdk_browser_main_layout);

        // The layout must contain a WebView with id web_view, or webView is null and the next line
        // throws.
        webView = findViewById(R.id.web_view);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, overview mode zooms out so that the page's full width
        // fits the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows(); // 多窗口
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE fetches every resource from the network and ignores the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new BrowserWebViewClient(this, 0));
        webView.setWebChromeClient(new BrowserChromeClient(this, 0));

        String url = getIntent().getStringExtra("url");
        // A missing or empty extra leaves the WebView blank, since nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; every other key keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The page stays paused while the dialog is shown; nothing in this method resumes it.
            webView.onPause();
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(webView.getContext(), EventLogger.getDialogTheme(webView.getContext()));
            builder.setMessage(2132017582)
                    .setPositiveButton(android.R.string.yes, new DialogClickListener(this, 0))
                    .setNegativeButton(android.R.string.cancel, new DialogClickHandler(this, 0))
                    .setOnDismissListener(new BrowserDismissListener(this));
            // Because the dialog cannot be cancelled, a back press or a tap outside it does not
            // dismiss it; only its buttons close it.
            builder.setCancelable(false);
            builder.create().show();
            // Returning false without calling super skips the default back handling, so the
            // activity does not finish here.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onDestroy() {
        // webView is null after the first teardown, so a repeated call does not touch a destroyed
        // WebView.
        if (webView != null) {
            {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            }
            // Loading an empty page and clearing the history before destroy leaves no page content
            // or back stack behind.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            // Destroy runs only after the WebView is detached; the cast before it assumes the
            // WebView is still attached, so a null parent would throw.
            webView.destroy();
            // Reads the same extra as onCreate; WebViewCache gets it only when it is non-empty.
            String url = getIntent().getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                WebViewCache.INSTANCE.createWebView(this, url);
            }
            webView = null;
        }

        // super.onDestroy runs last, after the WebView is released.
        super.onDestroy();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

}
