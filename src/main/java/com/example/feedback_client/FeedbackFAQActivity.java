/*
 * Shows the feedback server's FAQ page in a WebView that fills the whole activity; page events go
 * to a FeedbackWebViewClient that is given this activity.
 */
package com.example.feedback_client;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.feedback.FeedbackWebViewClient;

/**
 * The questions and answers page of the feedback server.
 */
public class FeedbackFAQActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.setWebViewClient(new FeedbackWebViewClient(this));
        // With no server saved, the base is "" and the load becomes the bare path feedback/faq. A
        // saved server needs a trailing slash, because the path is appended directly.
        String server = PreferenceManager.getDefaultSharedPreferences(this).getString(MainActivity.KEY_SERVER, "");
        webView.loadUrl(server + "feedback/faq");
    }
}
