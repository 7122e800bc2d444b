package launcher.d3d.droid13.launcher;

import android.view.View;

/**
 * A button of the edit (overview) mode. Clicks are ignored while the home screen changes state;
 * controlType tells the log which button it was.
 */
public abstract class OverviewButtonClickListener implements View.OnClickListener {
    private final int mControlType;

    public OverviewButtonClickListener(int controlType) {
        mControlType = controlType;
    }

    public void attachTo(View v) {
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Launcher launcher = Launcher.getLauncher(view.getContext());
        if (launcher.getWorkspace() != null && launcher.getWorkspace().isSwitchingState()) {
            return;
        }
        handleViewClick(view);
        launcher.getUserEventDispatcher().logActionOnContainer(0, 0, mControlType);
    }

    public abstract void handleViewClick(View view);
}
