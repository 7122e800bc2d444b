package com.android.wallpaper.module;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.window.embedding.f;

import com.adcolony.sdk.q3_2;

import java.util.HashMap;

/**
 * Resolves a wallpaper's action link to the activity that views it, off the main thread, caches
 * the result by link (cache.c) and hands it to the info sheet; null when no app handles the link.
 */
public final class IntentLoadTask extends AsyncTask<Void, Void, Intent> {
    public final q3_2 cache;
    public final Context context;
    public final Uri uri;
    public final f receiver;

    public IntentLoadTask(q3_2 cache, Context context, Uri uri, f receiver) {
        this.cache = cache;
        this.context = context;
        this.uri = uri;
        this.receiver = receiver;
    }

    @Override
    protected Intent doInBackground(Void... voids) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }

    @Override
    protected void onPostExecute(Intent intent) {
        ((HashMap) cache.c).put(uri, intent);
        receiver.onIntentResolved(intent);
    }
}
