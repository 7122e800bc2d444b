package options;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.ui.common.OptionManager;
import app.ui.common.SuccessCallback;

import com.android.customization.model.shadow.IconShadowOption;
import com.android.wallpaper.module.DailyLoggingAlarm;
import com.google.gson.Gson;

import providers.PreviewProvider;

/**
 * Reads and saves the icon shadow option through the launcher's customization provider, as the
 * Gson JSON of IconShadowOption under icon_shadow_name (icon_shadow_name_preview in preview mode).
 */
public final class ShadowOptionManager implements OptionManager {
    public final Context context;
    public final PreviewProvider provider;
    public boolean previewMode;

    public ShadowOptionManager(Context context) {
        this.context = context.getApplicationContext();
        this.provider = new PreviewProvider(this.context);
    }

    /** The stored option, or the defaults when nothing is stored. */
    public IconShadowOption load() {
        String json = null;
        try (Cursor cursor = context.getContentResolver().query(provider.getUri(previewMode ? "icon_shadow_name_preview" : "icon_shadow_name"), null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                json = cursor.getString(0);
            }
        }
        return json == null ? new IconShadowOption() : DailyLoggingAlarm.parseIconShadowOption(json);
    }

    /** onSuccess when the provider stored it, else onStart2. */
    public void apply(IconShadowOption option, SuccessCallback callback) {
        ContentValues values = new ContentValues();
        values.put("name", new Gson().toJson(option));
        int rows = context.getContentResolver().update(provider.getUri(previewMode ? "icon_shadow_name_preview" : "icon_shadow_name"), values, null, null);
        if (rows == 1) {
            callback.onSuccess();
        } else {
            callback.onStart2();
        }
    }
}
