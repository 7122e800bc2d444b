/*
 * Builds a radio list of grid options from GridSettingsManager's provider, checking and selecting
 * the default one, then adds an Apply row whose ActionClickListener, kind 13, acts on this
 * fragment. OptionsController holds the user's choice, which each button's click lambda updates
 * and Apply stores; Prefs keeps a SavedStateHandle for state beyond the view. The manager and
 * applyCallback are created in each onCreateView, so they exist only once the view has been built.
 */
package grid;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;

import app.grid.GridSettingsManager;
import app.listeners.ActionClickListener;
import app.preview.ToolbarFragment;
import app.tabs.DispatchingCallback;

import com.android.customization.model.grid.GridOption;

import launcher.d3d.droid13.launcher.R;

import java.util.List;

/**
 * The home screen grids that the launcher offers (provider path list_options), the current one
 * checked; Apply (ActionClickListener kind 13) stores the chosen one as default_grid, and the
 * picker then returns to the home screen.
 */
public class GridPickerFragment extends ToolbarFragment {

    /** The grid the user checked. */
    public static final class OptionsController {
        /**
         * Null until a default option is listed or a button is clicked; with no options, or none
         * marked default and no click, Apply sees null.
         */
        public GridOption selected;

        public GridOption getSelectedOption() {
            return selected;
        }
    }

    /** The screen's state that outlives the view, such as the action bar's visibility. */
    public static final class Prefs {
        /**
         * A standalone handle, not one from a ViewModel, so its values last only as long as this
         * fragment instance.
         */
        public final SavedStateHandle values = new SavedStateHandle();
    }

    public final OptionsController optionsController = new OptionsController();
    public final Prefs prefs = new Prefs();
    public GridSettingsManager gridManager;
    public DispatchingCallback applyCallback;

    @Override
    public CharSequence getDefaultTitle() {
        return getString(R.string.grid_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // The application context keeps the manager from holding on to the activity.
        gridManager = new GridSettingsManager(context.getApplicationContext());
        applyCallback = new DispatchingCallback(this, 0);
        View view = inflater.inflate(R.layout.fragment_category_selector, container, false);
        setupToolbar(view);
        LinearLayout list = view.findViewById(R.id.category_list);
        // Adding every button to one RadioGroup makes checking one uncheck the rest.
        RadioGroup group = new RadioGroup(context);
        list.addView(group);
        // May return null, leaving only the Apply row in the list.
        List<GridOption> options = gridManager.optionsProvider.loadGridOptions(false);
        if (options != null) {
            for (GridOption option : options) {
                RadioButton button = new RadioButton(context);
                button.setText(option.title);
                // If several options claim isDefault, the group keeps the last one checked and
                // selected ends on that same option.
                button.setChecked(option.isDefault);
                if (option.isDefault) {
                    optionsController.selected = option;
                }
                // Each lambda captures its own loop option, so a click selects exactly that
                // button's grid.
                button.setOnClickListener(v -> optionsController.selected = option);
                group.addView(button);
            }
        }
        // A one-line list item layout serves as the Apply button, added after the group so it sits
        // below the options.
        View apply = inflater.inflate(android.R.layout.simple_list_item_1, list, false);
        ((android.widget.TextView) apply).setText(R.string.grid_apply_button);
        apply.setOnClickListener(new ActionClickListener(this, 13));
        list.addView(apply);
        return view;
    }
}
