package app.preview;

import androidx.fragment.app.Fragment;

/**
 * The colour part of a wallpaper preview: WallpaperColorTask counts the preview's (viewModel's)
 * pending colour extractions and writes the colours to its colour store.
 */
public class WallpaperColorFragment extends Fragment {
    public BitmapHolder viewModel;
}
