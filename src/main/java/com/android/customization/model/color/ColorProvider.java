package com.android.customization.model.color;

import android.content.ContentResolver;
import android.content.Context;

import app.ui.common.OptionManager;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The colour section's access to the launcher's colour settings: the provider is reached through
 * contentResolver, the colour bundles come from optionsProvider (a ColorRepositoryHelper), and
 * colorCache keeps the options built so far. One shared instance, built from the application
 * context.
 */
public final class ColorProvider implements OptionManager {
    public static ColorProvider instance;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Context context;
    public final Object optionsProvider;
    public final ContentResolver contentResolver;
    public final HashMap<String, Object> colorCache = new HashMap<>();
    public boolean paused;

    public ColorProvider(Context context, Object optionsProvider, ContentResolver contentResolver) {
        this.context = context;
        this.optionsProvider = optionsProvider;
        this.contentResolver = contentResolver;
    }
}
