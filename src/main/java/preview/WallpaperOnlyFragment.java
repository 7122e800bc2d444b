package preview;

import androidx.fragment.app.FragmentActivity;

import app.picker.WallpaperSection;
import app.preview.RequestDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's root for the "wallpaper_only" flavour: the wallpaper sources without the style
 * sections.
 */
public final class WallpaperOnlyFragment extends RequestDispatcher {
    @Override
    public List<WallpaperSection> getSections(FragmentActivity activity) {
        return new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getParentFragmentManager().getBackStackEntryCount() == 0) {
            dispatch(new app.preview.ConfirmRequest());
        }
    }
}
