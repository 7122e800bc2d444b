package app.option;

import android.view.View;
import android.widget.TextView;

import app.ui.common.OptionManager;
import app.ui.common.WallpaperTile;

/**
 * One clock face of the clock picker; name is the id handed back as "clock_face_name".
 */
public final class ClockFaceOption implements WallpaperTile {
    public final String name;
    public final String title;
    public final int layoutResId;

    public ClockFaceOption(String name, String title, int layoutResId) {
        this.name = name;
        this.title = title;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getLayoutResId() {
        return layoutResId;
    }

    @Override
    public boolean isActive(OptionManager manager) {
        // The clock manager keeps no applied face, so the picker starts on the first one.
        return false;
    }

    @Override
    public void bindThumbnailTile(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
        }
    }

    @Override
    public String getTitle() {
        return title;
    }
}
