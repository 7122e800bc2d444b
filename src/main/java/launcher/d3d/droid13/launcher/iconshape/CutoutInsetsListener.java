/*
 * Pads the view it is attached to so its content starts below the display cutout. On each insets
 * pass the top padding becomes the cutout's safe top inset, the other sides are zeroed, and the
 * insets are returned unchanged.
 */
package launcher.d3d.droid13.launcher.iconshape;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

final class CutoutInsetsListener implements OnApplyWindowInsetsListener {

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
        DisplayCutoutCompat displayCutoutCompat = insets.getDisplayCutout();
        // Without a cutout the padding set by earlier passes or the layout is left as it is.
        if (displayCutoutCompat != null) {
            v.setPadding(0, displayCutoutCompat.getSafeInsetTop(), 0, 0);
        }
        return insets;
    }
}
