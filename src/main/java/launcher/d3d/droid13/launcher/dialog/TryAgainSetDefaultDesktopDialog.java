/*
 * A full-width dialog set up in onCreate with a transparent background, a transparent navigation
 * bar and window gravity 80. Its go button passes clicks to an optional listener. Window insets
 * are turned into bottom padding so the content clears the navigation bar or display cutout. A
 * ripple animation runs from show() until dismiss(), and onCreate must run first because it binds
 * the ripple view.
 */
package launcher.d3d.droid13.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ironsource.sdk.mediation.R;

import java.util.Objects;

import launcher.d3d.droid13.launcher.guidepage.RippleAnimView;

public final class TryAgainSetDefaultDesktopDialog extends Dialog {
    private final Context mContext;
    private RippleAnimView rippleAnimView;
    /**
     * Null until a listener is set; clicks before that are ignored.
     */
    private OnButtonClickListener onButtonClickListener = null;

    public interface OnButtonClickListener {
        void onButtonClick();
    }

    public TryAgainSetDefaultDesktopDialog(@NonNull Context context) {
        super(context, R.style.quick_option_dialog);
        mContext = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.try_again_set_default_guide_layout);
        ((TextView) findViewById(R.id.go_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onButtonClick();
                }
            }
        });
        rippleAnimView = (RippleAnimView) findViewById(R.id.ripple_anim_view);
        Window window = getWindow();
        if (window != null) {
            // The background and gravity are set twice, once through getWindow() and once through
            // the local reference; both name the same window.
            Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(0));
            getWindow().getDecorView().setBackground(null);
            getWindow().setGravity(80);
            window.getDecorView().setBackground(null);
            window.setGravity(80);
            final DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is only applied at the final setAttributes call, after the other window
            // flags and the inset listener are set.
            params.width = dm.widthPixels;
            // Colour 0 makes the navigation bar transparent.
            window.setNavigationBarColor(0);
            if (Build.VERSION.SDK_INT >= 29) {
                // This call only exists from API 29, so older devices skip it.
                window.setNavigationBarContrastEnforced(false);
            }
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            // OR keeps the decor view's existing visibility bits and adds 512.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 512);
            // With a nonzero cutout bottom safe inset, the decor view is padded by it and the
            // navigation-bar inset is not applied. Otherwise only the inner guide view gets the
            // navigation-bar height as bottom padding, and its other padding is kept.
            ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), new OnApplyWindowInsetsListener() {
                @Override
                @NonNull
                public final WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                    DisplayCutoutCompat displayCutoutCompat = insets.getDisplayCutout();
                    if (displayCutoutCompat != null && displayCutoutCompat.getSafeInsetBottom() > 0) {
                        v.setPadding(0, 0, 0, displayCutoutCompat.getSafeInsetBottom());
                    } else {
                        Insets navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                        View rootFrame = v.findViewById(R.id.inner_try_again_set_default_guide_view);
                        if (rootFrame != null) {
                            // Only the bottom padding is replaced, so padding from the layout XML
                            // on the other three sides is kept.
                            rootFrame.setPadding(rootFrame.getPaddingLeft(), rootFrame.getPaddingTop(), rootFrame.getPaddingRight(), navBar.bottom);
                        }
                    }
                    // The insets are returned unconsumed, so child views still receive them, and
                    // the padding is recomputed on every inset dispatch.
                    return insets;
                }
            });
            window.setAttributes(params);
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Destroying the ripple after dismiss stops its animation once the dialog is gone;
        // rippleAnimView is null if onCreate never ran.
        rippleAnimView.destroy();
    }

    public final void setOnButtonClickListener(OnButtonClickListener buttonClickListener) {
        // Passing null clears the listener, so later clicks do nothing.
        onButtonClickListener = buttonClickListener;
    }

    @Override
    public final void show() {
        super.show();
        // super.show() runs onCreate on first display, so the ripple view is bound before
        // startAnim.
        rippleAnimView.startAnim();
    }
}
