/*
 * Drives a RecyclerView of WallpaperTile options. initOptions finds the option the manager reports
 * as active, builds an adapter whose view type is each tile's layout resource, and installs a
 * layout manager if none is set. A tap on a tile calls setSelectedOption, which keeps a single
 * selection, redraws the list and tells the listeners; setAppliedOption moves the applied mark.
 * initOptions or bindManager must run before either setter, since both use the adapter it creates.
 */
package optionpicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.OptionManager;
import app.ui.common.WallpaperTile;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows a list of customization options in a RecyclerView (a grid when useGrid, else one row),
 * marks the selected and the applied one, and tells its listeners when the user picks another.
 */
public final class ColorSectionHolder {

    /** Told when the user selects an option. */
    public interface Listener {
        void onOptionSelected(Object option);
    }

    public final RecyclerView container;
    /**
     * A raw list whose elements must all be WallpaperTile, because the adapter casts every one.
     */
    public List options;
    public final boolean useGrid;
    public final int checkmarkStyle;
    /**
     * A LinkedHashSet, so a listener added twice is told once, and listeners are told in the order
     * they were added.
     */
    public final Set<Listener> listeners = new LinkedHashSet<>();
    /**
     * Holds at most one option once a selection is made, because setSelectedOption replaces the
     * whole list.
     */
    public List selectedOptions = new ArrayList();
    public Object appliedOption;
    public OptionManager manager;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public ColorSectionHolder(RecyclerView container, List options, boolean useGrid, int checkmarkStyle) {
        this.container = container;
        this.options = options;
        this.useGrid = useGrid;
        this.checkmarkStyle = checkmarkStyle;
    }

    /** Builds the adapter without marking any option as applied. */
    public void bindManager(OptionManager manager) {
        initOptions(manager);
    }

    public void initOptions(OptionManager manager) {
        this.manager = manager;
        // When several options report active, the last one in the list wins. With a null manager
        // none is marked, and appliedOption keeps its earlier value.
        for (Object option : options) {
            if (manager != null && ((WallpaperTile) option).isActive(manager)) {
                appliedOption = option;
            }
        }
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // The layout resource id doubles as the view type, so onCreateViewHolder can
                // inflate it directly.
                return ((WallpaperTile) options.get(position)).getLayoutResId();
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new RecyclerView.ViewHolder(view) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Object option = options.get(position);
                View view = holder.itemView;
                ((WallpaperTile) option).bindThumbnailTile(view);
                // Activated marks the tile the user picked, and selected marks the one in use; one
                // tile can carry both marks.
                view.setActivated(selectedOptions.contains(option));
                view.setSelected(option == appliedOption);
                view.setContentDescription(((WallpaperTile) option).getTitle());
                view.setOnClickListener(v -> setSelectedOption(option));
            }

            @Override
            public int getItemCount() {
                return options.size();
            }
        };
        // An existing layout manager is kept, so calling initOptions again does not reset it. The
        // grid has four columns.
        if (container.getLayoutManager() == null) {
            container.setLayoutManager(useGrid
                    ? new GridLayoutManager(container.getContext(), 4)
                    : new LinearLayoutManager(container.getContext(), RecyclerView.HORIZONTAL, false));
        }
        container.setAdapter(adapter);
    }

    public void setSelectedOption(Object option) {
        // Throws for any object not in options, for example an option left over from a list that
        // has since been replaced.
        if (!options.contains(option)) {
            throw new IllegalArgumentException("Invalid option");
        }
        selectedOptions = new ArrayList();
        selectedOptions.add(option);
        // A full redraw is needed so that the tile selected before loses its activated mark.
        adapter.notifyDataSetChanged();
        for (Listener listener : listeners) {
            listener.onOptionSelected(option);
        }
    }

    public void setAppliedOption(Object option) {
        appliedOption = option;
        adapter.notifyDataSetChanged();
    }
}
