package helper;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import org.json.JSONArray;

/**
 * R8-merged helper. With no mode it wraps a JSON array (array); mode 1 pads its target view by the
 * status bar's height as window insets arrive; mode 12 toggles the app picker's app that a clicked
 * view is tagged with.
 */
public final class ClickHelper implements OnApplyWindowInsetsListener, View.OnClickListener {
    public final Object target;
    public final int mode;
    public final Object array;

    public ClickHelper() {
        this.target = null;
        this.mode = 0;
        this.array = new JSONArray();
    }

    public ClickHelper(Object target, int mode) {
        this.target = target;
        this.mode = mode;
        this.array = null;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        View view = (View) target;
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        view.setPadding(view.getPaddingLeft(), bars.top, view.getPaddingRight(), view.getPaddingBottom());
        return insets;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof info.AppInfo2) {
            info.AppInfo2 app = (info.AppInfo2) tag;
            app.isSelected = !app.isSelected;
            View check = view.findViewById(launcher.d3d.droid13.launcher.R.id.selected);
            if (check instanceof android.widget.ImageView) {
                ((android.widget.ImageView) check).setImageResource(app.isSelected
                        ? launcher.d3d.droid13.launcher.R.drawable.ic_baseline_check_circle_24
                        : launcher.d3d.droid13.launcher.R.drawable.ic_baseline_check_circle_unselected_24);
            }
        }
    }
}
