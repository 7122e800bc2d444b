/*
 * Shows a cached WebView full screen for the url passed in the intent, and puts a fresh one back
 * in the cache when closed. onCreate takes the holder from WebViewCache, moves its WebView into
 * the web container and gives it an InterstitialWebViewClient. onDestroy strips JavaScript
 * interfaces from that WebView, blanks and destroys it, then asks the cache to create one for the
 * same url. bean is only assigned when the url extra is non-empty, so both methods check it before
 * use.
 */
package com.elmetra.ext

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.launcher.apps.BitmapUtils
import app.listeners.ActionClickListener
import app.listeners.InsetsPaddingListener
import app.listeners.InterstitialWebViewClient
import app.webview.WebBean
import app.webview.WebViewCache
import com.ironsource.sdk.mediation.R

class ThirdH5GameInterstitialsActivity : AppCompatActivity() {

    lateinit var bean: WebBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_third_h5_game_interstitials)

        // The literal is a Long; toInt keeps its low 32 bits as an opaque ARGB color.
        window.setBackgroundDrawable(ColorDrawable(0xfff5f5f5.toInt()))
        requireViewById<View>(R.id.close).setOnClickListener(ActionClickListener(this, DEFAULT_FLAG))
        BitmapUtils.setImmersiveMode(window)
        BitmapUtils.setShortEdgeCutoutMode(window)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, InsetsPaddingListener(1))

        val url = intent.getStringExtra("url")
        if (!TextUtils.isEmpty(url)) {
            bean = WebViewCache.getHolder(this, url!!)
            val webView = bean.webView
            if (null != webView) {
                // A View may have only one parent, so the shared WebView is removed from whichever
                // container held it before; addView would otherwise throw IllegalStateException.
                val parent = webView.parent
                if (parent is ViewGroup) {
                    parent.removeView(webView)
                }
                val ly = findViewById<View>(R.id.web) as ViewGroup
                ly.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }

        if (::bean.isInitialized) bean.webView?.let {
            it.webViewClient = InterstitialWebViewClient(this)
        }
    }

    @SuppressLint("JavascriptInterface")
    override fun onDestroy() {
        super.onDestroy()
        if (::bean.isInitialized) bean.also { oldBean ->
            oldBean.webView?.also {
                it.removeJavascriptInterface("searchBoxJavaBridge_")
                it.removeJavascriptInterface("accessibility")
                it.removeJavascriptInterface("accessibilityTraversal")
                // Replaces the current page with empty HTML before the history is cleared and the
                // view is destroyed.
                it.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
                it.clearHistory()
                val parent = it.parent
                if (parent is ViewGroup) {
                    parent.removeView(it)
                }
                it.destroy()
                val url = intent.getStringExtra("url")
                if (!TextUtils.isEmpty(url)) {
                    // A destroyed WebView cannot be reused, so the cache is asked to create
                    // another for the same url.
                    WebViewCache.createWebView(this, url!!)
                }
            }
        }
    }

    companion object {

        const val DEFAULT_FLAG = 0

    }

}
