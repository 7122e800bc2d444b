package launcher.d3d.droid13.launcher;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.Objects;

/**
 * Applies the bottom inset as padding and returns the insets unconsumed, so child views still
 * receive them.
 */
final class Launcher$52 implements OnApplyWindowInsetsListener {
    @Override
    @NonNull
    public final WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsetsCompat) {
        DisplayCutoutCompat displayCutout = windowInsetsCompat.getDisplayCutout();
        Objects.toString(displayCutout);
        // With a nonzero cutout bottom safe inset the whole view is padded by it only; otherwise
        // the action buttons get the navigation bar height as bottom padding and keep their other
        // padding.
        if (displayCutout != null && displayCutout.getSafeInsetBottom() > 0) {
            view.setPadding(0, 0, 0, displayCutout.getSafeInsetBottom());
        } else {
            Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
            View actionButtons = view.findViewById(R.id.full_wallpaper_preview_action_buttons);
            if (actionButtons != null) {
                actionButtons.setPadding(actionButtons.getPaddingLeft(), actionButtons.getPaddingTop(), actionButtons.getPaddingRight(), insets.bottom);
            }
        }
        return windowInsetsCompat;
    }

    public Launcher$52() {
    }
}
