/*
 * Sets the view's top padding to the display cutout's top inset, keeps its left and right padding,
 * sets its bottom padding to zero and passes the insets on unchanged.
 */
package app.store;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class CutoutInsetsListener implements OnApplyWindowInsetsListener {
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        view.setPadding(view.getPaddingLeft(), windowInsetsCompat.getInsets(WindowInsetsCompat.Type.displayCutout()).top, view.getPaddingRight(), 0);
        return windowInsetsCompat;
    }
}
