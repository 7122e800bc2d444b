/*
 * When a dialog over the imported H5GameBrowser closes, resumes the browser's WebView. If
 * exitPrompted is set, it finishes the activity and clears the flag; DialogClickListener type 0
 * sets that flag.
 */
package app.listeners;

import android.content.DialogInterface;

import com.elmetra.ext.H5GameBrowser;

public final class BrowserDismissListener implements DialogInterface.OnDismissListener {

    public final H5GameBrowser browser;

    public BrowserDismissListener(H5GameBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        H5GameBrowser browser = this.browser;
        browser.webView.onResume();
        if (browser.exitPrompted) {
            browser.finish();
            browser.exitPrompted = false;
        }
    }
}
