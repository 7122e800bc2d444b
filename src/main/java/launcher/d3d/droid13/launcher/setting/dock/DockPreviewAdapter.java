/*
 * Turns a map of dock icons keyed by position into preview cells. A position marked true in the
 * folder map shows its drawable as the background of the image view. Any other position shows it
 * as the top compound drawable of the text view. The cell count is the size of the icon map.
 */
package launcher.d3d.droid13.launcher.setting.dock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.sdk.mediation.R;

import java.util.HashMap;
import java.util.Map;

import launcher.d3d.droid13.launcher.Utilities;

public final class DockPreviewAdapter extends RecyclerView.Adapter {
    /**
     * Maps positions to folder flags; it starts empty, so every cell uses the text icon until
     * setFolders supplies flags.
     */
    private Map<Integer, Boolean> mDockFolders;
    /**
     * Kept as passed and expected to hold keys 0 to size - 1; a missing key yields a null drawable
     * and an empty cell.
     */
    private final Map<Integer, Drawable> mIcons;
    private final Context mContext;

    public DockPreviewAdapter(Context context, Map<Integer, Drawable> icons) {
        this.mDockFolders = new HashMap<>();
        this.mContext = context;
        this.mIcons = icons;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DockPreviewAdapter$DockPreviewHolder holder = (DockPreviewAdapter$DockPreviewHolder) viewHolder;
        // containsKey is checked first because get returns null for an unlisted position, and
        // unboxing that null in the condition would throw.
        boolean containsKey = this.mDockFolders.containsKey(position);
        Map<Integer, Drawable> icons = this.mIcons;
        if (containsKey && this.mDockFolders.get(position)) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams)
                    DockPreviewAdapter$DockPreviewHolder.getPreviewContent(holder).getLayoutParams();
            DisplayMetrics displayMetrics = this.mContext.getResources().getDisplayMetrics();
            // Folder cells get a zero top margin, overriding any margin the item layout sets.
            layoutParams.topMargin = Utilities.pxFromDp(0.0F, displayMetrics);
            DockPreviewAdapter$DockPreviewHolder.getPreviewContent(holder).setLayoutParams(layoutParams);
            DockPreviewAdapter$DockPreviewHolder.getPreviewIcon(holder).setBackgroundDrawable(icons.get(position));
        } else {
            // setCompoundDrawables uses the drawable's current bounds, so an icon whose bounds are
            // empty draws nothing here.
            DockPreviewAdapter$DockPreviewHolder.getPreviewTextIcon(holder).setCompoundDrawables(null, icons.get(position), null, null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return new DockPreviewAdapter$DockPreviewHolder(this,
                LayoutInflater.from(this.mContext).inflate(R.layout.dock_preview_content_item
                        , group, false));
    }

    @Override
    public final int getItemCount() {
        return this.mIcons.size();
    }

    /**
     * Stores the map itself rather than copying it, so later changes to it show up on the next
     * bind.
     */
    public final void setFolders(Map<Integer, Boolean> dockFolders) {
        this.mDockFolders = dockFolders;
    }

    /**
     * Raw map access used by the holder's seven-icon check.
     */
    public static Map getIcons(DockPreviewAdapter adapter) {
        return adapter.mIcons;
    }
}
