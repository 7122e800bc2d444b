/*
 * Feeds a grid of theme entries, sizing each cell from the screen width and the configured column
 * count and filling its image from the first source that works. getView sizes the image and its
 * selection overlay, then bindImage tries a preview drawable from the installed theme package,
 * then the package's app icon on a tinted rounded background, then a decoded preview file, a
 * remote preview URL, or a drawable bundled in this app for a fixed set of package names. Decoded
 * bitmaps, icons and tint colours are cached per package name for the adapter's lifetime, and the
 * row marked as applied is recorded as the current selection.
 */
package app.store;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;

import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.android.wallpaper.module.EventLogger;

import app.gesture.BitmapUtils;
import app.gesture.LauncherUtils;
import app.model.ThemeItem;
import drawables.PlaceholderDrawable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ThemeListAdapter extends BaseAdapter {
    /**
     * Drawable names tried in this order when a theme package does not name its preview in a
     * theme_preview1 string resource.
     */
    public static final String[] previewNames = new String[] {
        "theme_preview1",
        "theme_preview",
        "preview",
        "preview1",
        "themepreview"
    };

    /**
     * Computed once in the constructor. Every cell image and selection overlay is given exactly
     * this size, and bitmaps are decoded at it.
     */
    public final int               thumbHeight;
    public final int               thumbWidth;
    public final PackageManager    packageManager;
    /**
     * Tint colour chosen for each package name whose icon is shown, so a package keeps the same
     * colour across rebinds.
     */
    public final HashMap           colorCache;
    /**
     * App icon bitmaps by package name, filled only after an icon has been shown.
     */
    public final HashMap           imageCache;
    /**
     * One-slot Bitmap arrays keyed by package name and shared by loadThumbnail and
     * loadPackageBitmap, so whichever fills a slot first supplies that package's bitmap to both.
     */
    public final HashMap           bitmapCache;
    public final PlaceholderDrawable placeholder;

    public Context        context;
    public List<ThemeItem>  items;
    public LayoutInflater inflater = null;
    /**
     * Tint colours for icon backgrounds, one picked at random per package.
     */
    public final Integer[]       colors        = new Integer[]{-9122305, -1379187, -80821, -1399809};
	public ThemeItem selectedItem;
    /**
     * Stays -1 until a row whose item is applied has been bound.
     */
    public int selectedPosition = -1;

    public ThemeListAdapter(Context context, ArrayList<ThemeItem> items) {
        this.bitmapCache = new HashMap();
        this.imageCache = new HashMap();
        this.colorCache = new HashMap();
        this.context = context;
        this.placeholder = new PlaceholderDrawable(context);
        this.packageManager = context.getPackageManager();
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int columns = this.context.getResources().getInteger(R.integer.theme_grid_columns);
        // Splits the screen width among the columns after 14 dp of gap at each of columns + 1
        // edges. Example: 1080 px, density 3 and 3 columns give (1080 - 168) / 3 = 304 px wide and
        // 541 px tall. The screen size in EventLogger must already be set, or the width comes out
        // zero or negative.
        this.thumbWidth = (int) ((EventLogger.screenWidth - (1 + columns) * 14 * EventLogger.density) / columns);
        this.thumbHeight = (int) (thumbWidth * 1.78f);
    }

    /**
     * Decodes the file at imagePath to the cell size once per package of the item at position and
     * returns the cached result. A failed decode deletes the file and leaves the slot empty, so a
     * later call tries the decode again.
     */
    public final Bitmap loadThumbnail(int position, String imagePath) {
        String packageName = items.get(position).packageName;
        Bitmap[] cached = (Bitmap[]) bitmapCache.get(packageName);
        if (cached == null) {
            cached = new Bitmap[1];
            bitmapCache.put(packageName, cached);
        }
        if (cached[0] == null) {
            cached[0] = BitmapUtils.decodeFile(this.thumbWidth, this.thumbHeight, imagePath);
            if (cached[0] == null) {
                try {
                    new File(imagePath).delete();
                } catch (Exception ignored) {
                }
            }
        }
        return cached[0];
    }

    /**
     * Returns the preview bitmap packaged inside an installed theme app, cached per package name.
     * A lookup happens only on the call that creates the cache entry, and later calls return
     * whatever that first call stored, even null. When items is null it returns null without
     * caching.
     */
    public final Bitmap loadPackageBitmap(String packageName) {
        Bitmap[] entry = (Bitmap[]) bitmapCache.get(packageName);
        Context host = null;
        if (entry == null) {
            if (items == null) {
                return null;
            }
            try {
                // CONTEXT_IGNORE_SECURITY allows loading resources from a package that is not
                // signed with this app's key.
                host = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                // An uninstalled package falls back to this app's own context, whose resources
                // are not searched below.
                host = context;
            }
            if (host == null) {
                return null;
            }
            entry = new Bitmap[1];
            bitmapCache.put(packageName, entry);
        }
        if (entry[0] == null && host != null && host != context) {
            Resources res = host.getResources();
            Resources themeRes = host.getResources();
            // The theme may name its preview drawable in a string resource; otherwise try common names.
            int previewResId = themeRes.getIdentifier("theme_preview1", "string", host.getPackageName());
            // 0 means no resource was found, matching what getIdentifier returns on a miss.
            int drawableId = 0;
            if (previewResId > 0) {
                String name = themeRes.getString(previewResId);
                drawableId = themeRes.getIdentifier(name, "drawable", host.getPackageName());
            }
            if (drawableId == 0) {
                for (int i = 0; i < 5; i++) {
                    drawableId = themeRes.getIdentifier(previewNames[i], "drawable", host.getPackageName());
                    if (drawableId > 0) {
                        break;
                    }
                }
            }
            entry[0] = BitmapUtils.decodeResource(res, drawableId, this.thumbWidth, this.thumbHeight);
        }
        return entry[0];
    }


    /**
     * Fills target with the best available image for item. It resets the view first because rows
     * are recycled, and a previous item's background or pending Glide load could otherwise show.
     * Later steps override earlier ones: a local preview file or a remote or bundled preview
     * replaces the packaged preview or icon set above it. An unknown package with no URL keeps
     * whatever the earlier steps set.
     */
    public final void bindImage(ImageView target, ThemeItem item, int position) {
        try {
            target.setBackgroundDrawable(null);
            Glide.with(this.context).clear(target);
            // Online items skip both lookups in the installed package and the local preview file.
            boolean hasFile = item.isOnline;
            boolean styled = false;
            if (!hasFile) {
                Bitmap previewBmp = loadPackageBitmap(item.packageName);
                if (previewBmp != null) {
                    // FIT_XY stretches the packaged preview to fill the cell.
                    target.setScaleType(ImageView.ScaleType.FIT_XY);
                    target.setImageBitmap(previewBmp);
                    styled = true;
                }
            }

            // Falls back to the app icon only when the package gave no preview.
            if (!hasFile && !styled) {
                Bitmap iconBmp = (Bitmap) this.imageCache.get(item.packageName);
                if (iconBmp == null && this.packageManager != null) {
                    try {
                        PackageItemInfo appInfo = this.packageManager.getPackageInfo(item.packageName, 0).applicationInfo;
                        if (appInfo != null) {
                            Drawable appIcon = appInfo.loadIcon(this.packageManager);
                            if (appIcon != null) {
                                // Icons that are not a BitmapDrawable are drawn into a bitmap.
                                iconBmp = appIcon instanceof BitmapDrawable ? ((BitmapDrawable) appIcon).getBitmap()
                                        : Utilities.createIconBitmap(appIcon, this.context);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                if (iconBmp != null) {
                    Integer accent = (Integer) this.colorCache.get(item.packageName);
                    if (accent == null) {
                        // Example: a random value of 0.6 picks index (int)(0.6 * 4) = 2, and the
                        // result is stored so rebinding keeps it.
                        accent = this.colors[(int) (Math.random() * ((double) this.colors.length))];
                        this.colorCache.put(item.packageName, accent);
                    }

                    // mutate() gives this view its own copy of the drawable, so setting its colour
                    // does not tint other views that share the same resource.
                    target.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.rect_rounded_corner).mutate());
                    ((GradientDrawable) target.getBackground()).setColor(accent.intValue());
                    target.setImageBitmap(iconBmp);
                    // CENTER draws the icon at its own size in the middle of the tinted cell
                    // instead of stretching it.
                    target.setScaleType(ImageView.ScaleType.CENTER);
                    // Cached only after it is shown, so a failed lookup is retried on the next
                    // bind.
                    this.imageCache.put(item.packageName, iconBmp);
                } else {
                    target.setImageDrawable(this.placeholder);
                }
            }

            // A preview file on disk wins over everything below and is decoded synchronously
            // through the cache rather than by Glide.
            if (LauncherUtils.fileExists(item.previewPath) && !item.isOnline) {
                target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                showThumbnail(target, item, position);
                return;
            }

            RequestBuilder loader;
            // A remote preview is loaded asynchronously with high priority, and the placeholder
            // shows until it arrives.
            if (item.previewUrl != null) {
                target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                loader = Glide.with(this.context).load(item.previewUrl).placeholder(this.placeholder).priority(Priority.HIGH);
            } else {
                String pkg = item.packageName;
                // Built-in theme packages map to preview drawables bundled in this app, looked up
                // by name at runtime.
                switch (pkg) {
                    case "com.oro.launcher.o": {
                        target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int androidOId = this.context.getResources().getIdentifier("theme_preview_android_o", "drawable", this.context.getPackageName());
                        loader = Glide.with(this.context).load(androidOId).placeholder(this.placeholder);
                        break;
                    }
                    case "com.oro.launcher.o.emui": {
                        target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int emuiId = this.context.getResources().getIdentifier("theme_preview_android_emui", "drawable", this.context.getPackageName());
                        loader = Glide.with(this.context).load(emuiId).placeholder(this.placeholder);
                        break;
                    }
                    case "com.oro.launcher.o.round": {
                        target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int roundId = this.context.getResources().getIdentifier("theme_preview_android_o_round", "drawable", this.context.getPackageName());
                        loader = Glide.with(this.context).load(roundId).placeholder(this.placeholder);
                        break;
                    }
                    case "com.oro.launcher.o.teardrop": {
                        target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int teardropId = this.context.getResources().getIdentifier("theme_preview_android_o_teardrop", "drawable", this.context.getPackageName());
                        loader = Glide.with(this.context).load(teardropId).placeholder(this.placeholder);
                        break;
                    }
                    case "com.oro.launcher.o.square": {
                        target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int squareId = this.context.getResources().getIdentifier("theme_preview_android_square", "drawable", this.context.getPackageName());
                        loader = Glide.with(this.context).load(squareId).placeholder(this.placeholder);
                        break;
                    }
                    case "com.oro.launcher.o.s8": {
                        target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int s8Id = this.context.getResources().getIdentifier("theme_preview_android_s8", "drawable", this.context.getPackageName());
                        loader = Glide.with(this.context).load(s8Id).placeholder(this.placeholder);
                        break;
                    }
                    case "com.oro.launcher.o.s8_no_unity": {
                        target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int s8NoUnityId = this.context.getResources().getIdentifier("theme_preview_android_s8_no_unity", "drawable", this.context.getPackageName());
                        loader = Glide.with(this.context).load(s8NoUnityId).placeholder(this.placeholder);
                        break;
                    }
                    case "com.oro.launcher.o.ios": {
                        target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int iosId = this.context.getResources().getIdentifier("theme_preview_android_ios", "drawable", this.context.getPackageName());
                        loader = Glide.with(this.context).load(iosId).placeholder(this.placeholder);
                        break;
                    }
                    case "com.oro.launcher.wallpaper_adapter_samsung": {
                        target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int samsungId = this.context.getResources().getIdentifier("theme_preview_android_wp_samsung", "drawable", this.context.getPackageName());
                        loader = Glide.with(this.context).load(samsungId).placeholder(this.placeholder);
                        break;
                    }
                    case "com.oro.launcher.wallpaper_adapter_gradient_samsung_1": {
                        target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int gradOne = this.context.getResources().getIdentifier("theme_preview_android_wp_samsung_1_large", "drawable", this.context.getPackageName());
                        loader = Glide.with(this.context).load(gradOne).placeholder(this.placeholder);
                        break;
                    }
                    case "com.oro.launcher.wallpaper_adapter_gradient_samsung_2": {
                        target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int gradTwo = this.context.getResources().getIdentifier("theme_preview_android_wp_samsung_2_large", "drawable", this.context.getPackageName());
                        loader = Glide.with(this.context).load(gradTwo).placeholder(this.placeholder);
                        break;
                    }
                    case "com.oro.launcher.wallpaper_adapter_gradient_samsung_3": {
                        target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int gradThree = this.context.getResources().getIdentifier("theme_preview_android_wp_samsung_3_large", "drawable", this.context.getPackageName());
                        loader = Glide.with(this.context).load(gradThree).placeholder(this.placeholder);
                        break;
                    }
                    case "com.oro.launcher.wallpaper_adapter_ios": {
                        target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int iosOneId = this.context.getResources().getIdentifier("theme_preview_android_wp_ios", "drawable", this.context.getPackageName());
                        loader = Glide.with(this.context).load(iosOneId).placeholder(this.placeholder);
                        break;
                    }
                    case "com.oro.launcher.wallpaper_adapter_circle": {
                        target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int circleId = this.context.getResources().getIdentifier("theme_preview_android_wp_circle", "drawable", this.context.getPackageName());
                        loader = Glide.with(this.context).load(circleId).placeholder(this.placeholder);
                        break;
                    }
                    case "com.welrovan.theme.parallax_theme": {
                        target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int parallaxId = this.context.getResources().getIdentifier("theme_preview_android_parallax", "drawable", this.context.getPackageName());
                        loader = Glide.with(this.context).load(parallaxId).placeholder(this.placeholder);
                        break;
                    }
                    case "com.oro.launcher.Native": {
                        target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int nativeId = this.context.getResources().getIdentifier("theme_preview_native", "drawable", this.context.getPackageName());
                        loader = Glide.with(this.context).load(nativeId).placeholder(this.placeholder);
                        break;
                    }
                    case "com.oro.launcher.wallpaper_adapter_native": {
                        target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int nativeWpId = this.context.getResources().getIdentifier("theme_preview_android_wp_native", "drawable", this.context.getPackageName());
                        loader = Glide.with(this.context).load(nativeWpId).placeholder(this.placeholder);
                        break;
                    }
                    default:
                        // Any other package has no further source, so the image set by the earlier
                        // steps stays.
                        return;
                }
            }
            loader.into(target);
        } catch (OutOfMemoryError e) {
            System.gc();
            target.setImageDrawable(this.placeholder);
        } catch (Exception e) {
            // Any other failure, such as a missing resource or a background of another drawable
            // type, also ends on the placeholder.
            target.setImageDrawable(this.placeholder);
        }

    }

    /**
     * Shows the cached decode of the item's preview file. When that fails, the placeholder is
     * shown and the file is deleted so it is not decoded again.
     */
    public final void showThumbnail(ImageView target, ThemeItem item, int position) {
        try {
            Bitmap thumb = loadThumbnail(position, item.previewPath);
            if (thumb == null) {
                target.setImageDrawable(this.placeholder);
                LauncherUtils.deleteFile(item.previewPath);
                return;
            }
            target.setImageDrawable(new BitmapDrawable(thumb));
        } catch (OutOfMemoryError e) {
            System.gc();
            target.setImageDrawable(this.placeholder);
        }
    }

    /**
     * A null list counts as empty.
     */
    public int getCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    /**
     * Throws for an index outside the list, or when items is null.
     */
    public Object getItem(int index) {
        return this.items.get(index);
    }

    /**
     * Ids are positions, so they change if the list changes.
     */
    public long getItemId(int index) {
        return (long) index;
    }

    /**
     * Reuses convertView when given and inflates a new row only otherwise. It rewrites every field
     * so nothing from the row's previous item survives.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (convertView == null) {
            row = this.inflater.inflate(R.layout.item_firefox_face, parent, false);
        }
        ThemeItem current = items.get(position);
        ImageView mimg = row.findViewById(R.id.sticker_img);
        ViewGroup.LayoutParams mimgLp = mimg.getLayoutParams();
        // Cell size comes from the constructor's screen-based width and overrides whatever the
        // layout declares.
        mimgLp.width = this.thumbWidth;
        mimgLp.height = this.thumbHeight;
        mimg.setLayoutParams(mimgLp);
        TextView nameView = row.findViewById(R.id.sticker_name);
        RelativeLayout showSelected = row.findViewById(R.id.show_selected);
        ViewGroup.LayoutParams lp = showSelected.getLayoutParams();
        // The selection overlay is matched to the image so it covers it exactly.
        lp.width = mimgLp.width;
        lp.height = mimgLp.height;
        showSelected.setLayoutParams(lp);
        bindImage(mimg, current, position);
        // A new listener per bind captures the current item and position, so a recycled row never
        // acts on its old item.
        mimg.setOnClickListener(new ThemeItemClickListener(this, current, position, 0));
        nameView.setText(current.name);
        row.setTag(current.packageName);
        // Only rows actually drawn update the selection, and it is never cleared here, so it holds
        // the last applied item that was bound.
        if (current.applied) {
            showSelected.setVisibility(View.VISIBLE);
            this.selectedPosition = position;
            this.selectedItem = current;
        } else {
            showSelected.setVisibility(View.GONE);
        }
        return row;
    }
}
