package section;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.wallpaper.util.WallpaperColorWrap;

/**
 * The colours of the home wallpaper as set (colors) and of the wallpaper being previewed
 * (previewColors), which the colour section seeds its colour options from.
 */
public class WallpaperColorsViewModel extends ViewModel {
    private final MutableLiveData<WallpaperColorWrap> mColors = new MutableLiveData<>();
    private final MutableLiveData<WallpaperColorWrap> mPreviewColors = new MutableLiveData<>();

    public MutableLiveData<WallpaperColorWrap> getColors() {
        return mColors;
    }

    public MutableLiveData<WallpaperColorWrap> getPreviewColors() {
        return mPreviewColors;
    }
}
