/*
 * Binds wallpaper items to grid cells sized for two columns. Thumbnails load through Glide, or
 * from a drawable resource for an item with id 1001 and an empty url. Each thumbnail is tagged
 * with its item's id. A click reads that tag back, searches the host store's wallpaper list for
 * the same id, and starts the preview activity with the match.
 */
package wallpaper.ui.list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evmeria.R;
import com.evmeria.store.Wallpaper3dPreview;
import com.evmeria.store.wallpaper3dStoreMain;
import com.welrovan.theme.store.util.RoundRectImageView;

import app.store.Dispatcher;

import drawables.PlaceholderDrawable;

import imageload.ImageLoadListener;

import java.util.Iterator;
import java.util.List;

import model.WallpaperItem;

public final class WallpaperListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    /**
     * Its target must be a wallpaper3dStoreMain, since onClick casts it; a null host makes clicks
     * do nothing.
     */
    public Dispatcher host;
    public List items;
    /**
     * Available width in pixels, from which each cell's height is computed.
     */
    public int itemWidth;
    /**
     * Shown by Glide while a thumbnail is loading.
     */
    public PlaceholderDrawable placeholder;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        StoreItemViewHolder storeItemViewHolder = (StoreItemViewHolder) viewHolder;
        ViewGroup.LayoutParams layoutParams = storeItemViewHolder.container.getLayoutParams();
        Context context = this.context;
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Two columns with three 12dp gaps, each cell keeping a 576:1024 aspect ratio.
        layoutParams.height = (int) (((this.itemWidth - (((int) ((12.0f * density) + 0.5f)) * 3)) / 2.0f) * 1024.0f / 576.0f);
        storeItemViewHolder.container.setLayoutParams(layoutParams);
        RoundRectImageView roundRectImageView = storeItemViewHolder.thumbnail;
        roundRectImageView.invalidate();
        WallpaperItem wallpaperItem = (WallpaperItem) this.items.get(index);
        ImageView imageView = storeItemViewHolder.badge;
        // The badge view can be null, so it is only toggled when present.
        if (imageView != null) {
            imageView.setVisibility(wallpaperItem.showBadge ? View.VISIBLE : View.GONE);
        }
        String url = ((WallpaperItem) this.items.get(index)).url;
        if (TextUtils.isEmpty(url) && ((WallpaperItem) this.items.get(index)).id == 1001) {
            ((WallpaperItem) this.items.get(index)).getClass();
            int identifier = context.getResources().getIdentifier(null, "drawable", context.getPackageName());
            if (identifier != 0) {
                storeItemViewHolder.thumbnail.setImageResource(identifier);
            }
        } else {
            ((RequestBuilder) Glide.with(context).load(url).placeholder(this.placeholder)).listener(new ImageLoadListener(1)).into(storeItemViewHolder.thumbnail);
        }
        // The tag carries the item id that onClick reads back; the adapter itself handles the
        // click.
        storeItemViewHolder.thumbnail.setTag(Integer.valueOf(((WallpaperItem) this.items.get(index)).id));
        storeItemViewHolder.thumbnail.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Reads the item id stored on the thumbnail during binding.
        int intValue = ((Integer) view.getTag()).intValue();
        if (this.host != null) {
            int id = view.getId();
            // Only thumbnail clicks open the preview.
            if (id == R.id.item_thumbnail) {
                wallpaper3dStoreMain store = (wallpaper3dStoreMain) this.host.target;
                store.getClass();
                Intent intent = new Intent(store, Wallpaper3dPreview.class);
                WallpaperItem wallpaperItem = null;
                // Linear search for the first wallpaper with a matching id; an empty list or no
                // match leaves the extra null.
                List list = store.wallpapers;
                l1:
                if (list != null && list.size() > 0) {
                    Iterator it = store.wallpapers.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break l1;
                        }
                        WallpaperItem wallpaperItem2 = (WallpaperItem) it.next();
                        if (wallpaperItem2.id == intValue) {
                            wallpaperItem = wallpaperItem2;
                            break l1;
                        }
                    }
                }
                // The preview receives the item under the key "WallpaperBean".
                intent.putExtra("WallpaperBean", wallpaperItem);
                store.startActivity(intent);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the cell itself; the parent only
        // supplies layout parameters.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.store_list_item, viewGroup, false);
        StoreItemViewHolder storeItemViewHolder = new StoreItemViewHolder(inflate);
        storeItemViewHolder.container = (ConstraintLayout) inflate.findViewById(R.id.item_container);
        storeItemViewHolder.thumbnail = (RoundRectImageView) inflate.findViewById(R.id.item_thumbnail);
        ImageView progressView = (ImageView) inflate.findViewById(R.id.progressbar);
        storeItemViewHolder.badge = (ImageView) inflate.findViewById(R.id.item_badge);
        return storeItemViewHolder;
    }
}
