package clockface;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.option.ClockFaceOption;
import app.ui.common.OptionManager;

import optionpicker.ColorSectionHolder;

/**
 * The clock face picker: the faces that the clock manager lists, one of them selected; Apply
 * (app.listeners.ActionClickListener kind 12) returns the chosen face's name.
 */
public class ClockFaceFragment extends Fragment {
    public final Fragment host = this;
    public ContentLoadingProgressBar loadingIndicator;
    public RecyclerView optionsContainer;
    public View contentView;
    public View errorView;
    public OptionManager clockManager;
    public ColorSectionHolder sectionHolder;
    public ColorSectionHolder optionSelector;
    public ClockFaceOption selectedOption;
    public ClockFaceOption option;

    /** Marks the selected face in the list and makes it the one that Apply returns. */
    public static void refreshSelection(ClockFaceFragment fragment) {
        fragment.option = fragment.selectedOption;
        fragment.optionSelector = fragment.sectionHolder;
        if (fragment.sectionHolder != null && fragment.selectedOption != null) {
            fragment.sectionHolder.setSelectedOption(fragment.selectedOption);
        }
    }
}
