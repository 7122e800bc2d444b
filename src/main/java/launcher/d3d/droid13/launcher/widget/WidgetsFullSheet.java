package launcher.d3d.droid13.launcher.widget;

import android.app.AlertDialog;
import android.widget.Toast;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;

/** The launcher's widgets in a list; the one tapped goes on the shown page. */
public final class WidgetsFullSheet {

    public static void show(Launcher launcher) {
        ArrayList<CustomAppWidget> widgets = CustomAppWidgets.getWidgets(launcher);
        String[] labels = new String[widgets.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = widgets.get(i).getLabel();
        }
        new AlertDialog.Builder(launcher)
                .setTitle(R.string.widget_button_text)
                .setItems(labels, (dialog, which) -> {
                    if (!CustomAppWidgets.addToWorkspace(launcher, widgets.get(which))) {
                        Toast.makeText(launcher, R.string.out_of_space, Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }
}
