/*
 * Ties a WebView's page loading to a progress dialog held on FeedbackFAQActivity, and falls back
 * to cached content after an error. The dialog is created on the first page start that shows it
 * and is reused after that. Both page finish and error dismiss it if it is showing.
 */
package app.feedback;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.feedback_client.FeedbackFAQActivity;

public final class FeedbackWebViewClient extends WebViewClient {
    public final FeedbackFAQActivity activity;

    public FeedbackWebViewClient(FeedbackFAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        FeedbackFAQActivity activity = this.activity;
        Dialog pr = activity.progressDialog;
        if (pr != null && pr.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Cache mode -1 is WebSettings.LOAD_DEFAULT. The dialog appears only for loads in that
        // mode, so the cache retry after an error shows none.
        if (view.getSettings().getCacheMode() == -1) {
            FeedbackFAQActivity activity = this.activity;
            if (activity.progressDialog == null) {
                ProgressDialog proressDialog = new ProgressDialog(activity);
                activity.progressDialog = proressDialog;
                proressDialog.setProgressStyle(0);
                activity.progressDialog.setMessage("loading…");
                activity.progressDialog.setCancelable(true);
            }
            activity.progressDialog.show();
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (view.getSettings().getCacheMode() == -1) {
            // On an error in default mode, the view switches to LOAD_CACHE_ELSE_NETWORK (1) and
            // reloads the failing URL. The mode is no longer -1 after that, so a second error does
            // not start another retry.
            view.getSettings().setCacheMode(1);
            view.loadUrl(failingUrl);
        }
        FeedbackFAQActivity activity = this.activity;
        Dialog pr = activity.progressDialog;
        if (pr != null && pr.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
