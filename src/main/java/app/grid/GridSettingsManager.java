package app.grid;

import android.content.Context;

import com.android.wallpaper.module.DailyLoggingAlarm;

import providers.PreviewProvider;

/**
 * The launcher's home screen grids as the grid picker reads and writes them: optionsProvider lists
 * them (provider path list_options), and the settings side (settingsProvider) writes the choice
 * through previewProvider.
 */
public final class GridSettingsManager {
    public final DailyLoggingAlarm optionsProvider;
    public final GridSettingsManager settingsProvider = this;
    public final Object context;
    public final Object previewProvider;

    public GridSettingsManager(Context context) {
        this.context = context;
        this.optionsProvider = new DailyLoggingAlarm(context, 3);
        this.previewProvider = new PreviewProvider(context);
    }
}
