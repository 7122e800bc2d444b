/*
 * Shared callback for folder alarms and colour picks. The alarm path either moves a Folder's empty
 * cell to the drag target rank or, for Folder2, completes a drag exit. The colour path stores a
 * folder's background colour and applies it.
 */
package launcher.d3d.droid13.launcher.folder;

import app.task.PrefsHelper;

import app.theme.support.StringMathUtils;

import android.content.Context;
import android.widget.LinearLayout;

import com.solririo.preferencelib.preferences.colorpicker.ColorChangedListener;

import launcher.d3d.droid13.launcher.OnAlarmListener;

final class Folder$12 implements OnAlarmListener, ColorChangedListener {
    final LinearLayout owner;
    public final int branch;

    public Folder$12(LinearLayout folder2, int i) {
        this.branch = i;
        this.owner = folder2;
    }

    @Override
    public void onAlarm() {
        switch (branch) {
            case 0:
                Folder folder = (Folder) owner;
                folder.mContent.realTimeReorder(folder.mEmptyCellRank, folder.mTargetRank);
                // The empty cell now sits at the target rank, so the next reorder starts from
                // there.
                folder.mEmptyCellRank = folder.mTargetRank;
                break;
            default:
                ((Folder2) owner).completeDragExit();
        }
    }

    /**
     * Always treats the owner as a Folder, whatever the branch value is.
     */
    @Override
    public void onColorChanged(int color) {
        Folder folder = (Folder) owner;
        Context context = folder.getContext();
        long id = folder.mInfo.id;
        // Saved under a key built from the prefix and the folder id, so each folder keeps its own
        // colour.
        PrefsHelper.getInstance(context).putInt(color, PrefsHelper.getDefaultPrefsName(context),
                StringMathUtils.concatLongString("pref_folder_background_color_", id));
        Folder.applyBackgroundColor(folder, color);
        FolderIcon folderIcon = folder.mFolderIcon;
        // The icon background follows the colour only when IS_ONE_UI3_STYLE is set and an icon
        // exists; invalidate makes the icon redraw with the new colour.
        if (folderIcon != null && Folder.IS_ONE_UI3_STYLE) {
            folderIcon.mBackground.setBgColor(color);
            folderIcon.invalidate();
        }
        Folder.refreshBackground(folder);
    }
}
