package callbacks;

import android.widget.CompoundButton;

import launcher.d3d.droid13.launcher.setting.IconLayoutActivity;

/**
 * Label shadow switch of the icon layout screen (kind 1): stores it under the key and redraws the
 * preview.
 */
public final class ConfirmClickListener implements CompoundButton.OnCheckedChangeListener {
    public final IconLayoutActivity activity;
    public final String key;
    public final int kind;

    public ConfirmClickListener(IconLayoutActivity activity, String key, int kind) {
        this.activity = activity;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 1) {
            IconLayoutActivity.applyTextShadow(activity, key, isChecked);
        }
    }
}
