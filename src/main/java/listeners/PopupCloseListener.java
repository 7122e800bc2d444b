/*
 * Forwards each checked change of the switch to IconLayoutActivity.applyDoubleLineMode, with the
 * activity and key fixed when the listener is built.
 */
package listeners;

import android.widget.CompoundButton;

import launcher.d3d.droid13.launcher.setting.IconLayoutActivity;

/**
 * Double-line label switch of the icon layout screen.
 */
public final class PopupCloseListener implements CompoundButton.OnCheckedChangeListener {
    public final IconLayoutActivity activity;
    public final String key;

    public PopupCloseListener(IconLayoutActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The new checked state is not passed on; only the activity and key are.
        IconLayoutActivity.applyDoubleLineMode(activity, key);
    }
}
