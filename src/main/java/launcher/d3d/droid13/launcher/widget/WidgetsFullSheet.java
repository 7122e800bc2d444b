package launcher.d3d.droid13.launcher.widget;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.widget.Toast;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.CellLayout;
import launcher.d3d.droid13.launcher.FunctionSelectActivity;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherSettings$Favorites;
import launcher.d3d.droid13.launcher.PendingAddItemInfo;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Workspace;

/**
 * The launcher's widgets in a list, and after them its own shortcuts (the function list); the one
 * tapped goes on the shown page.
 */
public final class WidgetsFullSheet {

    public static void show(Launcher launcher) {
        ArrayList<CustomAppWidget> widgets = CustomAppWidgets.getWidgets(launcher);
        String[] labels = new String[widgets.size() + 1];
        for (int i = 0; i < widgets.size(); i++) {
            labels[i] = widgets.get(i).getLabel();
        }
        labels[widgets.size()] = launcher.getString(R.string.function_select_title);
        new AlertDialog.Builder(launcher)
                .setTitle(R.string.widget_button_text)
                .setItems(labels, (dialog, which) -> {
                    Workspace workspace = launcher.getWorkspace();
                    if (which < widgets.size()
                            && workspace.getScreenIdForPageIndex(workspace.getCurrentPage()) == Workspace.EXTRA_EMPTY_SCREEN_ID) {
                        // the "+" page takes the widget as a page of its own, as its tap makes one; a function
                        // shortcut makes it one when the shortcut is added, and "Nothing add" removes it
                        workspace.getPageAt(workspace.getCurrentPage()).performClick();
                    }
                    boolean added = which == widgets.size() ? addFunctionShortcut(launcher)
                            : CustomAppWidgets.addToWorkspace(launcher, widgets.get(which));
                    if (!added) {
                        Toast.makeText(launcher, R.string.out_of_space, Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }

    /** Picks a free cell of the shown page for the shortcut, then lets the user pick its function. */
    private static boolean addFunctionShortcut(Launcher launcher) {
        Workspace workspace = launcher.getWorkspace();
        int page = workspace.getCurrentPage();
        CellLayout layout = (CellLayout) workspace.getPageAt(page);
        int[] cell = new int[2];
        if (layout == null || !layout.findCellForSpan(cell, 1, 1)) {
            return false;
        }
        PendingAddItemInfo info = new PendingAddItemInfo();
        info.componentName = new ComponentName(launcher, FunctionSelectActivity.class);
        launcher.addPendingItem(info, LauncherSettings$Favorites.CONTAINER_DESKTOP,
                workspace.getScreenIdForPageIndex(page), cell, 1, 1);
        return true;
    }
}
