/*
 * Dispatches a click by mode on an untyped target. Only mode 6 is handled: it casts the target to
 * ShadowConfigAdapter and passes the tapped view and the controller's background shadow setting.
 */
package preview;

import android.view.View;

import com.android.customization.model.shadow.ShadowConfigAdapter;

/**
 * R8-merged click listener. Mode 6: a tap on the background shadow option toggles it.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public PreviewClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 6:
                ShadowConfigAdapter adapter = (ShadowConfigAdapter) target;
                adapter.onItemSelected(view, adapter.controller.option.bgShadow);
                return;
            default:
                // Any other mode throws on the first click, not when the listener is built.
                throw new IllegalArgumentException("PreviewClickListener mode " + mode);
        }
    }
}
