package options;

import android.view.View;

import com.android.customization.model.shadow.ShadowConfigAdapter;

/**
 * A tap on a shadow option. Mode 0 toggles the icon shadow, mode 1 the background inner shadow.
 */
public final class ShadowOptionClickListener implements View.OnClickListener {
    public final ShadowConfigAdapter adapter;
    public final int mode;

    public ShadowOptionClickListener(ShadowConfigAdapter adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            adapter.onItemSelected(view, adapter.controller.option.iconShadow);
        } else {
            adapter.onItemSelected(view, adapter.controller.option.bgInnerShadow);
        }
    }
}
