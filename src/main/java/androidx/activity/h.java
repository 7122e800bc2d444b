package androidx.activity;

import app.preview.LauncherActivity;
import app.preview.PickerFragment;

import iconpicker.IconBackPickerSection;
import launcher.d3d.droid13.launcher.R;

import com.android.wallpaper.module.LongPressTouchListener;
import com.weather.widget.WidgetWeatherActivity;

/**
 * Runnables that the app posts, one per mode, each acting on its target.
 */
public final class h implements Runnable {
    public final Object target;
    public final int mode;

    public h(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 6:
                // Weather screen: a network came or went, so the weather is looked up again
                ((WidgetWeatherActivity) target).refresh();
                return;
            case 7:
                // Live wallpaper preview: the wallpaper's connection reported a change
                ((LauncherActivity) target).onUpdate();
                return;
            case 8:
                // Wallpaper preview: the wallpaper was set, so the preview closes
                ((PickerFragment) target).finishActivity(true);
                return;
            case 11: {
                // Icon background section: the title counts the chosen shapes against the limit
                IconBackPickerSection section = (IconBackPickerSection) target;
                section.titleView.setText(section.titleView.getContext().getString(R.string.icon_shape_section_title)
                        + " (" + section.selectedIcons.size() + "/" + section.maxSelection + ")");
                return;
            }
            case 20:
                // Wallpaper preview: the touch was held long enough
                ((LongPressTouchListener) target).performLongPress();
                return;
            default:
                throw new IllegalArgumentException("h mode " + mode);
        }
    }
}
