/*
 * Keeps one preloaded WebView per URL in a process-wide map so a page is loaded once and handed
 * out again later. getHolder returns the cached WebBean when it already has a WebView; otherwise
 * it registers a fresh bean under the URL and calls createWebView, which builds and configures the
 * view, starts loading and stores the view in that bean.
 */
package app.webview

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import java.util.HashMap

object WebViewCache {
    val cache: HashMap<String, WebBean> = hashMapOf()
    fun getHolder(mContext: Context, url: String): WebBean {
        // An entry whose WebView is null is treated as missing and replaced by a brand-new bean.
        val webBean = if (cache.containsKey(url) && cache[url]?.webView != null) {
            cache[url]!!
        } else {
            val bean = WebBean()
            // Must happen before createWebView, which looks the bean up by URL and silently
            // returns if it is absent.
            cache[url] = bean
            createWebView(mContext, url)
            bean
        }
        return webBean
    }

    fun createWebView(mContext: Context, url: String) {
        val webBean = cache[url]
        if (webBean == null) {
            return
        }

        // The application context keeps the long-lived cached view from holding on to an Activity.
        val webView = WebView(mContext.applicationContext)
        val websetting = webView.settings
        //设置WebView是否允许执行JavaScript脚本，默认false，不允许。
        websetting.javaScriptEnabled = true

        //启用或禁用DOM Storage缓存，默认为false禁用的。
        websetting.domStorageEnabled = true

        //设置webview支持插件
        websetting.setPluginState(WebSettings.PluginState.ON)

        //用于设置webview加载的优先级。
        websetting.setRenderPriority(WebSettings.RenderPriority.HIGH)

        //设置混合模式
        websetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        //加载丰富布局页面，使页面宽度自适应屏幕
        websetting.useWideViewPort = true //适应分辨率
        websetting.loadWithOverviewMode = true

        //决定页面可否缩放
        websetting.setSupportZoom(true)
        //决定缩放控件是否显示
        websetting.displayZoomControls = false

        //设置webview自适应屏幕布局
        websetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //查询是否支持多窗口
        websetting.supportMultipleWindows()

        //设置DOM storage，使localStorage可用
        websetting.domStorageEnabled = true

        //设置数据库
        websetting.setDatabaseEnabled(true)

        //设置隐藏webview滚动条
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false

        //设置webview支持访问文件
        websetting.allowFileAccess = true

        //优先使用webview拉取焦点
        websetting.setNeedInitialFocus(true)

        //支持通过js打开新的窗口
        websetting.javaScriptCanOpenWindowsAutomatically = true

        //支持自动加载图片
        websetting.loadsImagesAutomatically = true

        //优先使用缓存
        websetting.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        // 设置WebView的一些回调
        val webChromeClient = BrowserChromeClient()
        webView.webChromeClient = webChromeClient
        // Loading begins here, so the page is already fetching before any caller displays the
        // view.
        webView.loadUrl(url)
        webBean.webView = webView
        System.currentTimeMillis()
    }

}
