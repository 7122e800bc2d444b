/*
 * The target is cast by mode: mode 0 needs a Workspace, and any other mode needs a
 * ChoseAppsActivity.
 */
package launcher.d3d.droid13.launcher;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;

// Shared click listener: mode 0 adds an extra empty workspace screen, any other mode toggles a checkbox.
final class Workspace$7 implements View.OnClickListener {
    public final int mode;
    final KeyEvent.Callback target;
	public Workspace$7(KeyEvent.Callback target, int mode) {
		 this.mode = mode;
		 this.target = target;
    }
    @Override
    public void onClick(View v) {
        switch (mode) {
        case 0:
            Workspace workspace = (Workspace) target;
            // Commits the current extra empty screen before adding a new one. It then makes the
            // screen stored under key -201 fully opaque and gives it a custom background from a
            // drawable resource.
            workspace.commitExtraEmptyScreen();
            workspace.addExtraEmptyScreen();
            CellLayout cellLayout = workspace.mWorkspaceScreens.get(-201L);
            cellLayout.setBackgroundAlpha(1.0f);
            cellLayout.setShortcutAndWidgetAlpha(1.0f);
            Drawable mBackgroundDrawable = workspace.getResources().getDrawable(
                    2131230923);
            cellLayout.setCustomBackground(mBackgroundDrawable);
            return;
        default:
            ChoseAppsActivity tmpChoseAppsActivity = (ChoseAppsActivity) target;
            // The checkbox may be absent, in which case the click does nothing; otherwise its
            // checked state is inverted.
            if (ChoseAppsActivity.getCheckBox(tmpChoseAppsActivity) != null) {
                ChoseAppsActivity.getCheckBox(tmpChoseAppsActivity).setChecked(!ChoseAppsActivity.getCheckBox(tmpChoseAppsActivity).isChecked());
            }
            return;
        }
    }
}
