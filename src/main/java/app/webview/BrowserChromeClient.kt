/*
 * A WebChromeClient that confirms every JavaScript alert at once without showing any dialog, and
 * otherwise keeps the default WebChromeClient behavior for console messages, prompts, progress
 * updates and titles.
 */
package app.webview

import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.elmetra.ext.H5GameBrowser

class BrowserChromeClient : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        H5GameBrowser.RESULT_NONE
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onJsAlert(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        // Confirming and returning true tells WebView the alert is handled, so the page script
        // resumes immediately instead of waiting on the user.
        result.confirm()
        return true
    }

    override fun onJsPrompt(
        view: WebView,
        url: String,
        message: String,
        defaultValue: String,
        result: JsPromptResult
    ): Boolean {
        return super.onJsPrompt(view, url, message, defaultValue, result)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
    }
}
