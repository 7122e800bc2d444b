/*
 * Feeds a RecyclerView one row per tonal palette of a ColorScheme. Each row is a KeyColorView
 * built in code, and binding picks the palette by position and hands over its shades with the
 * palette's name.
 */
package monet;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.util.BottomColorSchemeHelper;

import java.util.ArrayList;
import java.util.List;

import scheme.ColorScheme;

/** The rows of a colour scheme's detail sheet: one row of shades per tonal palette. */
public final class SchemePreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The order matters: position i shows NAMES[i], and onBindViewHolder maps positions 0 to 4
     * onto accent1, accent2, accent3, neutral1 and neutral2 in this same order.
     */
    private static final String[] NAMES = {"accent1", "accent2", "accent3", "neutral1", "neutral2"};

    public final ColorScheme scheme;

    public SchemePreviewAdapter(ColorScheme scheme) {
        this.scheme = scheme;
    }

    @Override
    public int getItemCount() {
        // The list always has five rows, one per name, whatever the scheme holds.
        return NAMES.length;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BottomColorSchemeHelper.KeyColorView row = new BottomColorSchemeHelper.KeyColorView(parent.getContext(), null);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 4, and any position above 3, falls through to neutral2. The shades are passed
        // on as a new ArrayList<Object> copy of the palette list.
        List<Integer> shades = position == 0 ? scheme.accent1 : position == 1 ? scheme.accent2
                : position == 2 ? scheme.accent3 : position == 3 ? scheme.neutral1 : scheme.neutral2;
        ((BottomColorSchemeHelper.KeyColorView) holder.itemView).updateColors(NAMES[position],
                new ArrayList<Object>(shades));
    }
}
