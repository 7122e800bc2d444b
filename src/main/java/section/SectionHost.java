package section;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.picker.WallpaperDataModel;

/**
 * State shared by the picker's sections: optionChanged turns true when an icon option was saved,
 * so that the previews of the home screen redraw.
 */
public class SectionHost extends ViewModel implements WallpaperDataModel {
    private final MutableLiveData<Boolean> mOptionChanged = new MutableLiveData<>();

    public MutableLiveData<Boolean> getOptionChanged() {
        return mOptionChanged;
    }
}
