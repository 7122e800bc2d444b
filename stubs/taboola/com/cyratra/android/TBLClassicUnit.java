package com.cyratra.android;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cyratra.android.listeners.TBLClassicListener;

/**
 * Stand-in for the Taboola news SDK's unit view (the SDK is not served by any registry). It has no
 * feed server, so fetching or refreshing content ends in the listener's onAdReceiveFail on the
 * main thread, and it holds no web view.
 */
public class TBLClassicUnit extends FrameLayout {
    private TBLClassicListener listener;

    public TBLClassicUnit(Context context) {
        super(context);
    }

    public TBLClassicUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setListener(TBLClassicListener listener) {
        this.listener = listener;
    }

    public void fetchContent() {
        TBLClassicListener target = listener;
        if (target != null) {
            post(() -> target.onAdReceiveFail("No content: the feed server is not available"));
        }
    }

    public void refresh() {
        fetchContent();
    }

    public WebView getTBLWebView() {
        return null;
    }
}
