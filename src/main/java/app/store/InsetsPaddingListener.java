/*
 * Pads a view's top by the display cutout height and zeroes its bottom padding, keeping left and
 * right, then passes the insets on unconsumed.
 */
package app.store;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int topInset = insets.getInsets(WindowInsetsCompat.Type.displayCutout()).top;
        view.setPadding(view.getPaddingLeft(), topInset, view.getPaddingRight(), 0);
        return insets;
    }
}
