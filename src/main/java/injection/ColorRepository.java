package injection;

import android.content.Context;
import android.database.Cursor;

import app.ui.common.OptionManager;
import providers.PreviewProvider;

/** Reads which colour option is applied, from the launcher's customization provider. */
public final class ColorRepository implements OptionManager {
    public final Context context;

    public ColorRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The applied overlay settings (JSON), or null. */
    public String getAppliedOverlays() {
        try (Cursor cursor = context.getContentResolver().query(
                new PreviewProvider(context).getUri("color_cfg"), null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
