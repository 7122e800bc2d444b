/*
 * Routes WebView page events for the two H5 game browser activities, picking the behaviour from
 * the type given at construction. Title, progress and console events go to the platform defaults.
 * Every JavaScript alert is confirmed at once, so the page never waits on a dialog. For a non-zero
 * type, prompt() calls also act as a message channel from the page: a js: URI whose authority
 * equals the activity's gameName and whose arg1 query parameter is gameover calls the activity's
 * gameHandler.onGameOver().
 */
package app.listeners;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elmetra.ext.H5GameBrowser;

/**
 * Type 0 casts the activity to the com.elmetra H5GameBrowser, and any other type casts it to the
 * launcher.droid13 one.
 */
public final class BrowserChromeClient extends WebChromeClient {

    /**
     * Host activity. It is cast to a concrete browser class only inside the callbacks, so the
     * constructor accepts any Activity.
     */
    public final Activity activity;

    /**
     * Selects the branch in every callback. It is fixed at construction from the className
     * argument.
     */
    public final int type;

    public BrowserChromeClient(Activity activity, int className) {
        super();

        this.type = className;
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        switch (this.type) {
            case 0:
                super.onReceivedTitle(view, title);
                break;
            default:
                super.onReceivedTitle(view, title);
                break;
        }

    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        switch (this.type) {
            case 0:
                super.onProgressChanged(view, newProgress);
                break;
            default:
                super.onProgressChanged(view, newProgress);
                break;
        }

    }


    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        switch (this.type) {
            case 0:
                // Confirming without showing anything closes the alert immediately, and returning
                // true tells WebView that the alert was handled.
                result.confirm();
                return true;
            default:
                result.confirm();
                return true;
        }
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (this.type) {
            case 0:
                return super.onConsoleMessage(consoleMessage);
            default:
                return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Activity activity = this.activity;
        switch (this.type) {
            case 0:
                H5GameBrowser browser = (H5GameBrowser) activity;
                browser.getClass();
                return super.onJsPrompt(view, url, message, defaultValue, result);
            default:
                launcher.droid13.H5game.H5GameBrowser browser1 = (launcher.droid13.H5game.H5GameBrowser) activity;
                // Without a game handler, every prompt falls through to the default prompt
                // handling below.
                if (browser1.gameHandler != null) {
                    Uri uri = Uri.parse(message);
                    if ("js".equals(uri.getScheme())) {
                        if (uri.getAuthority() != null && uri.getAuthority().equals(browser1.gameName)) {
                            if ("gameover".equals(uri.getQueryParameter("arg1"))) {
                                browser1.gameHandler.onGameOver();
                                // confirm(null) answers the page's prompt() call with null.
                                result.confirm(null);
                            } else {
                                result.cancel();
                            }
                        } else {
                            // A js: message meant for a different game, or one with no authority,
                            // is cancelled rather than confirmed.
                            result.cancel();
                        }
                        // Returning true for every js: URI keeps WebView from showing its own
                        // prompt dialog, whether the message matched or not.
                        return true;
                    }
                }
                // Messages that are not js: URIs, and all prompts when gameHandler is null, get
                // the default behaviour.
                return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }
}
