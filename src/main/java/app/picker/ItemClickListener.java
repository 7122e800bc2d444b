/*
 * Click handler where type picks which adapter it works on. Type 0 uses a WallpaperAdapter: it
 * selects the wallpaper at the clicked position and loads its preview, except that the last tile
 * outside edit mode dispatches a ConfirmRequest instead. Any other type uses a
 * PreviewImageAdapter: it removes the picture at the position from the activity's lists, then
 * refreshes both adapters and the selection count.
 */
package app.picker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.PreviewImageAdapter;
import app.preview.ConfirmRequest;
import app.preview.RequestDispatcher;

import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.gallery.imageselector.ImageSelectorActivity;

public final class ItemClickListener implements View.OnClickListener {
    public final Object holder;
    public final int position;
    public final RecyclerView.Adapter adapter;
    public final int type;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, Object holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0 -> {
                // In edit mode no null placeholder is appended to uris, so any position within
                // range holds a real Uri and is selected directly.
                if (RecommendSection.editMode && ((WallpaperAdapter) adapter).section.uris.size() > position) {
                    var s = ((WallpaperAdapter) adapter).section;
                    s.selectedWallpaper = new NetworkWallpaperInfo(s.uris.get(position));
                    RecommendSection.loadPreviewImage(s, s.selectedWallpaper);
                    return;
                }
                // Outside edit mode the last uris entry is the null placeholder added by
                // createSectionView, so that tile confirms instead of building a wallpaper from
                // null. This check uses the holder's current adapter position, while the other
                // branches use the position captured at bind time.
                if (((WallpaperViewHolder) holder).getBindingAdapterPosition() == ((WallpaperAdapter) adapter).section.uris.size() - 1) {
                    ((RequestDispatcher) ((WallpaperAdapter) adapter).section.dispatcher).dispatch(new ConfirmRequest());
                } else {
                    var s = ((WallpaperAdapter) adapter).section;
                    s.selectedWallpaper = new NetworkWallpaperInfo(s.uris.get(position));
                    RecommendSection.loadPreviewImage(s, s.selectedWallpaper);
                }
            }
            default -> {
                int j;
                // If reading the chosen pictures throws, the click is dropped before anything is
                // removed.
                try {
                    j = ((PreviewImageAdapter) adapter).activity.selectedImages.size();
                } catch (Exception ignored) {
                    return;
                }
                var imageAdapter = (PreviewImageAdapter) adapter;
                try {
                    // The two picture lists are trimmed only when non-empty, while cropItems is
                    // trimmed unconditionally. Any exception stops the remaining steps silently,
                    // and earlier removals stay in place.
                    if (j > 0) {
                        imageAdapter.activity.selectedImages.remove(position);
                    }
                    if (ImageSelectorActivity.selectedImageList.size() > 0) {
                        ImageSelectorActivity.selectedImageList.remove(position);
                    }
                    imageAdapter.activity.cropItems.remove(position);
                    imageAdapter.notifyDataSetChanged();
                    // The grid's checks and the count follow the choice.
                    imageAdapter.activity.setSelectCount(imageAdapter.activity.selectedImages.size());
                    imageAdapter.activity.imageAdapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
