/*
 * A dialog with a go button and a ripple animation. The animation starts on show and is destroyed
 * on dismiss, and a go-button click is passed to an optional listener. Views are bound in
 * onCreate, which the first show() runs before startAnim.
 */
package launcher.d3d.droid13.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.util.Objects;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.guidepage.RippleAnimView;

public final class SetDefaultLauncherDialog extends Dialog {
    private TextView goButton;
    private OnGoButtonOnclickListener onGoButtonOnclickListener;
    private RippleAnimView rippleAnimView;

    public SetDefaultLauncherDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_default_pop_layout);
        goButton = (TextView) findViewById(R.id.go_button);
        rippleAnimView = (RippleAnimView) findViewById(R.id.ripple_anim_view);
        Window window = getWindow();
        Objects.requireNonNull(window);
        // A colour of 0 makes the window background fully transparent, so only the layout's own
        // shapes show.
        window.setBackgroundDrawable(new ColorDrawable(0));
        goButton.setOnClickListener(view -> dispatchGoButtonClick(this));
    }

    /**
     * A click with no listener set does nothing.
     */
    public static void dispatchGoButtonClick(SetDefaultLauncherDialog dialog) {
        if (dialog.onGoButtonOnclickListener != null) {
            dialog.onGoButtonOnclickListener.onGoButtonClick();
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // This relies on onCreate having bound the ripple view, so dismissing before the first
        // show finds it null.
        rippleAnimView.destroy();
    }

    public final void setGoButtonOnclickListener(OnGoButtonOnclickListener listener) {
        onGoButtonOnclickListener = listener;
    }

    @Override
    public final void show() {
        super.show();
        rippleAnimView.startAnim();
    }

    public interface OnGoButtonOnclickListener {
        void onGoButtonClick();
    }
}
