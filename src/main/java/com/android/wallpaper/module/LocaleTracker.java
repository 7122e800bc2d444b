package com.android.wallpaper.module;

import android.content.Context;

import com.adcolony.sdk.q2_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Remembers the network state and the locale that the picker's content was built for, so that
 * the picker notices when either changed while it was away.
 */
public final class LocaleTracker {
    public final Context context;
    public final NetworkMonitor themeModeSource;
    public int cachedThemeMode;
    public Locale cachedLocale;
    public final List<Object> listeners = new ArrayList<>();
    public boolean dirty;

    public LocaleTracker(Context context, NetworkMonitor themeModeSource) {
        this.context = context;
        this.themeModeSource = themeModeSource;
        this.cachedThemeMode = themeModeSource.getThemeMode();
        this.cachedLocale = context.getResources().getConfiguration().getLocales().get(0);
    }

    /** After a change the current state becomes the remembered one and the content is stale. */
    public void dispatch(q2_2 config, boolean changed) {
        if (changed) {
            cachedThemeMode = themeModeSource.getThemeMode();
            cachedLocale = context.getResources().getConfiguration().getLocales().get(0);
            dirty = true;
        }
    }
}
