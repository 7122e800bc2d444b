package app.picker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.PreviewImageAdapter;
import app.preview.ConfirmRequest;
import app.preview.RequestDispatcher;

import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;

/**
 * type 0 handles wallpaper cards: the adapter is a WallpaperAdapter and the holder a
 * WallpaperViewHolder. Any other type handles preview images: the adapter is a PreviewImageAdapter
 * and the holder an Image.
 */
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
                // In edit mode, uris has no trailing null, so every in-range position previews a
                // wallpaper directly.
                if (RecommendSection.editMode && ((WallpaperAdapter) adapter).section.uris.size() > position) {
                    var s = ((WallpaperAdapter) adapter).section;
                    s.selectedWallpaper = new NetworkWallpaperInfo(s.uris.get(position));
                    RecommendSection.loadPreviewImage(s, s.selectedWallpaper);
                    return;
                }
                // Outside edit mode the last entry is the null placeholder. Clicking it dispatches
                // a ConfirmRequest instead of building a wallpaper from a null Uri.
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
                // If reading activity.C throws, the click is dropped before anything is removed.
                try {
                    j = ((PreviewImageAdapter) adapter).activity.C.size();
                } catch (Exception ignored) {
                    return;
                }
                var imageAdapter = (PreviewImageAdapter) adapter;
                try {
                    // C and T are trimmed only when non-empty, while Q is trimmed unconditionally.
                    // Any exception stops the remaining steps silently, and earlier removals stay
                    // in place.
                    if (j > 0) {
                        imageAdapter.activity.C.remove(position);
                    }
                    if (imageAdapter.activity.i != null)
                        imageAdapter.activity.i.deselect(((Image) holder));
                    if (ImageSelectorActivity.T.size() > 0) {
                        ImageSelectorActivity.T.remove(position);
                    }
                    imageAdapter.activity.Q.remove(position);
                    imageAdapter.notifyDataSetChanged();
                    // Sends empty message 0 to S after 100 ms.
                    imageAdapter.activity.S.sendEmptyMessageDelayed(0, 100L);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
