/*
 * Builds the picker's source list as two plain text rows. Each row starts an activity for result
 * from the hosting activity with its own request code, so the result arrives in the activity's
 * onActivityResult rather than in this fragment.
 */
package app.preview;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import launcher.d3d.droid13.launcher.R;

/**
 * The wallpaper sources of the picker: My photos picks an image (the activity's result 0 previews
 * it), Live wallpapers opens the system chooser (result 4 records the applied one).
 */
public class ConfirmRequest extends ToolbarFragment {

    @Override
    public CharSequence getDefaultTitle() {
        return getString(R.string.wallpaper_picker_entry_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_selector, container, false);
        setupToolbar(view);
        LinearLayout list = view.findViewById(R.id.category_list);
        addRow(inflater, list, R.string.my_photos_category_title,
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 0);
        addRow(inflater, list, R.string.live_wallpapers_category_title,
                new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), 4);
        return view;
    }

    private void addRow(LayoutInflater inflater, LinearLayout list, int titleRes, Intent intent, int requestCode) {
        // The root of simple_list_item_1 is a TextView, which this cast relies on.
        TextView row = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, list, false);
        row.setText(titleRes);
        // The intent and request code are captured per row when it is built. Starting from
        // requireActivity() sends the result to the activity.
        row.setOnClickListener(v -> requireActivity().startActivityForResult(intent, requestCode));
        list.addView(row);
    }
}
