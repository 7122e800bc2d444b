/*
 * Runnable handed out by the dark mode section: when run it sets the switch to the chosen state
 * and asks UiModeManager for night mode on or off, so the switch and the requested mode change
 * together.
 */
package h0;

import android.app.UiModeManager;
import android.content.Context;
import android.widget.Switch;

import com.android.customization.model.mode.DarkModeSectionController;

/**
 * Applies the dark mode chosen on the section's switch once the switch animation is over.
 */
public final class ConfirmClickListener implements Runnable {
    public final DarkModeSectionController controller;
    public final Context context;
    public final Switch toggle;
    public final boolean on;

    public ConfirmClickListener(DarkModeSectionController controller, Context context, Switch toggle, boolean on) {
        this.controller = controller;
        this.context = context;
        this.toggle = toggle;
        this.on = on;
    }

    @Override
    public void run() {
        // Checking the switch first also fires any change listener the switch has.
        toggle.setChecked(on);
        UiModeManager uiModeManager = context.getSystemService(UiModeManager.class);
        // true maps to MODE_NIGHT_YES and false to MODE_NIGHT_NO; the automatic mode is never
        // chosen here.
        uiModeManager.setNightMode(on ? UiModeManager.MODE_NIGHT_YES : UiModeManager.MODE_NIGHT_NO);
    }
}
