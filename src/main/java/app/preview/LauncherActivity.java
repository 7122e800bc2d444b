/*
 * Previews a live wallpaper. onCreateView shows the service's thumbnail, then onUpdate fills in
 * its label. When the service declares a settings activity, onUpdate builds an explicit intent to
 * it and shows the settings button. onDestinationSelected hands the wallpaper's component to the
 * system's change-live-wallpaper screen.
 */
package app.preview;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listeners.ActionClickListener;
import app.picker.ClickHandler;

import com.android.wallpaper.model.WallpaperInfo;

import launcher.d3d.droid13.launcher.R;

/**
 * The preview of a live wallpaper: its icon and name, its own settings screen when it has one
 * (launchIntent), and Set, which hands the wallpaper to the system's live wallpaper preview (the
 * picker's result 4 records it).
 */
public class LauncherActivity extends PickerFragment {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Intent launchIntent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_preview, container, false);
        android.app.WallpaperInfo component = wallpaper.getWallpaperComponent();
        ((ImageView) rootView.findViewById(R.id.live_wallpaper_icon))
                .setImageDrawable(component.loadThumbnail(requireContext().getPackageManager()));
        // onUpdate has to run after rootView is assigned, because it looks up the title and
        // settings views inside it.
        onUpdate();
        rootView.findViewById(R.id.set_wallpaper).setOnClickListener(new ClickHandler(this, 6));
        return rootView;
    }

    /** Shows the wallpaper's name and, when it has a settings screen, the way to it. */
    public void onUpdate() {
        android.app.WallpaperInfo component = wallpaper.getWallpaperComponent();
        ((TextView) rootView.findViewById(R.id.live_wallpaper_title))
                .setText(component.loadLabel(requireContext().getPackageManager()));
        String settings = component.getSettingsActivity();
        // The settings activity name is paired with the wallpaper's own package to form an
        // explicit component. When the name is null there is no settings screen and the button is
        // set to GONE.
        launchIntent = settings == null ? null
                : new Intent().setComponent(new ComponentName(component.getPackageName(), settings));
        View settingsButton = rootView.findViewById(R.id.live_wallpaper_settings);
        settingsButton.setVisibility(launchIntent == null ? View.GONE : View.VISIBLE);
        settingsButton.setOnClickListener(new ActionClickListener(this, 4));
    }

    @Override
    public void onDestinationSelected(int destination) {
        WallpaperInfo info = wallpaper;
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, info.getWallpaperComponent().getComponent());
        // The screen is started from the activity with request code 4, so the result goes to the
        // activity's onActivityResult; the destination argument plays no part in the intent.
        requireActivity().startActivityForResult(intent, 4);
    }
}
