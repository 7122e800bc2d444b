/*
 * Supplies the theme grid's rows from a list of ThemeItem and picks each row's picture by falling
 * back through several sources. It tries a preview bitmap found by package name, then a local
 * preview file, then a remote preview URL loaded with Glide, then the installed app's icon on a
 * colored circle, and finally a placeholder. Decoded bitmaps and colors are cached per package
 * name for the adapter's lifetime. mBitmaps is shared by the package lookup and the file loader,
 * so once a file preview fills a package's slot, later package lookups return it. recycle empties
 * the list and drops the context the views need.
 */
package app.store;

import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.welrovan.theme.R;
import com.welrovan.theme.store.ThemeTabActivity;

import app.gesture.BitmapUtils;
import app.gesture.LauncherUtils;
import drawables.PlaceholderDrawable;
import launcher.d3d.droid13.launcher.Utilities;
import app.model.ThemeItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThemePreviewAdapter extends BaseAdapter {

    /**
     * Fallback drawable names, tried in this order; the first one that resolves wins.
     */
    public static final String[] THEME_PREVIEW_NAME = {"theme_preview1", "theme_preview", "preview",
            "preview1", "themepreview"};

    private final PackageManager mPackageManager;
    private final List<ThemeItem> mThemeDataList;
    private final PlaceholderDrawable mDefaultDrawable;
    /**
     * Background colors for icon tiles, picked by row position and then fixed per package in
     * mLogoBgColors.
     */
    private final Integer[] PREVIEW_BG_COLOR = new Integer[] {
            -9122305, -1379187, -80821, -1399809
    };
    private Context mContext;
    protected LayoutInflater mInflater;
    /**
     * One-element arrays per package, so a slot created by one method can be filled in place later
     * by either method.
     */
    protected final HashMap<String, Bitmap[]> mBitmaps;
    /**
     * Only icons that were found are stored, so a package whose icon lookup failed is asked again
     * on the next bind.
     */
    private final HashMap<String, Bitmap> mLogoBitmaps;
    public final HashMap<String, Integer> mLogoBgColors;

    /**
     * Assigned only when resizeGridItems is true at construction; getView reads it only under the
     * same flag.
     */
    private Resources mResources;

    public ThemePreviewAdapter(Context context, ArrayList themeDataList) {
        super();
        mContext = context;
        mPackageManager = mContext.getPackageManager();
        mDefaultDrawable = new PlaceholderDrawable(mContext);
        if (ThemeTabActivity.resizeGridItems)
            mResources = mContext.getResources();
        mBitmaps = new HashMap<>();
        mLogoBitmaps = new HashMap<>();
        mLogoBgColors = new HashMap<>();
        // The caller's list is kept by reference, so its changes show in getCount and getView, and
        // recycle clears this same list.
        mThemeDataList = themeDataList;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Resolves a theme's preview drawable in two steps. If the string resource theme_preview1
     * exists, its value names the drawable to use. When that string is missing or names no
     * drawable, each entry of THEME_PREVIEW_NAME is tried as a drawable name. Returns the first id
     * found, or 0 when nothing matches; names are looked up under context's own package.
     */
    public static int getPreviewDrawableResId(Context context) {
        Resources res = context.getResources();
        int resId = res.getIdentifier("theme_preview1", "string", context.getPackageName());
        if (resId > 0) {
            resId = res.getIdentifier(res.getString(resId), "drawable", context.getPackageName());
        }
        if (resId == 0) {
            for (String name : THEME_PREVIEW_NAME) {
                resId = res.getIdentifier(name, "drawable", context.getPackageName());
                if (resId > 0) {
                    return resId;
                }
            }
        }
        return resId;
    }

    /**
     * Decodes the preview file at pkgName for the item at position i and caches it under that
     * item's package name, not under the path. A slot already holding a bitmap is returned without
     * reading the file. A failed decode leaves the slot empty and deletes the file, and any error
     * from the delete is ignored; the next call tries to decode again.
     */
    public final Bitmap loadPreviewBitmap(int i, String pkgName) {
        List<ThemeItem> data = mThemeDataList;
        ThemeItem item = data.get(i);
        String pkg = item.packageName;
        HashMap<String, Bitmap[]> bitmaps = mBitmaps;
        Bitmap[] dest = bitmaps.get(pkg);
        if (dest == null) {
            dest = new Bitmap[1];
            bitmaps.put(pkg, dest);
        }
        if (dest[0] == null) {
            // The same 360 by 640 values are used for resource previews in getBitmapByPkg.
            dest[0] = BitmapUtils.decodeFile(360, 640, pkgName);
            if (dest[0] == null) {
                // the file could not be decoded, drop it
                try {
                    new File(pkgName).delete();
                } catch (Exception e) {
                }
            }
        }
        return dest[0];
    }

    /**
     * Shows the decoded file preview or the placeholder. An OutOfMemoryError during decoding is
     * caught: a collection is requested and the placeholder is shown, so one large image does not
     * end the bind.
     */
    public final void bindPreviewImage(ImageView view,
                                 ThemeItem item, int i) {
        PlaceholderDrawable drawable = mDefaultDrawable;
        try {
            Bitmap bitmap = loadPreviewBitmap(i, item.previewPath);
            if (bitmap == null) {
                view.setImageDrawable(drawable);
                // The path is also deleted through LauncherUtils, after loadPreviewBitmap's own
                // delete attempt.
                LauncherUtils.deleteFile(item.previewPath);
            } else {
                view.setImageDrawable(new BitmapDrawable(bitmap));
            }
        } catch (java.lang.OutOfMemoryError e) {
            System.gc();
            view.setImageDrawable(drawable);
        }
    }

    /**
     * Looks up a preview drawable from app resources for pkg. On the first call for a package it
     * makes a package context, falling back to mContext when pkg is not installed, and stores an
     * empty slot. Later calls reuse that slot and, while it is still empty, retry with mContext.
     */
    public Bitmap getBitmapByPkg(String pkg) {
        HashMap<String, Bitmap[]> bitmaps = mBitmaps;
        Bitmap[] dest = bitmaps.get(pkg);
        Context context = mContext;
        if (dest == null) {
            if (mThemeDataList == null) {
                return null;
            }
            try {
                context = context.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                // A package that is not installed falls back to this app's context.
                // Only the built-in names below are then looked up in it.
                context = mContext;
            }
            if (context == null) {
                return null;
            }
            dest = new Bitmap[1];
            bitmaps.put(pkg, dest);
        }
        if (dest[0] == null) {
            Resources res = context.getResources();
            int previewResId;
            // Exact names are tested before suffixes, so a name equal to the .o.square entry maps
            // to theme_preview_android_square, while any other name ending in .square maps to
            // theme_preview_square. All of these are resolved under mContext's package name.
            if (pkg.equals("com.oro.launcher.Native")) {
                previewResId = res.getIdentifier("theme_preview_native", "drawable", mContext.getPackageName());
            } else if (pkg.equals("com.oro.launcher.o")) {
                previewResId = res.getIdentifier("theme_preview_android_o", "drawable", mContext.getPackageName());
            } else if (pkg.equals("com.oro.launcher.o.round")) {
                previewResId = res.getIdentifier("theme_preview_android_o_round", "drawable", mContext.getPackageName());
            } else if (pkg.equals("com.oro.launcher.o.teardrop")) {
                previewResId = res.getIdentifier("theme_preview_android_o_teardrop", "drawable", mContext.getPackageName());
            } else if (pkg.equals("com.oro.launcher.o.square")) {
                previewResId = res.getIdentifier("theme_preview_android_square", "drawable", mContext.getPackageName());
            } else if (pkg.equals("com.oro.launcher.o.ios")) {
                previewResId = res.getIdentifier("theme_preview_android_ios", "drawable", mContext.getPackageName());
            } else if (pkg.equals("com.oro.launcher.o.s8")) {
                previewResId = res.getIdentifier("theme_preview_android_s8", "drawable", mContext.getPackageName());
            } else if (pkg.equals("com.oro.launcher.o.s8_no_unity")) {
                previewResId = res.getIdentifier("theme_preview_android_s8_no_unity", "drawable", mContext.getPackageName());
            } else if (pkg.equals("native")) {
                previewResId = res.getIdentifier("theme_preview_native", "drawable", mContext.getPackageName());
            } else if (pkg.endsWith(".androidL")) {
                previewResId = res.getIdentifier("theme_preview_android_n", "drawable", mContext.getPackageName());
            } else if (pkg.endsWith(".androidO")) {
                previewResId = res.getIdentifier("theme_preview_up", "drawable", mContext.getPackageName());
            } else if (pkg.endsWith(".androidO_native")) {
                previewResId = res.getIdentifier("theme_preview_circle", "drawable", mContext.getPackageName());
            } else if (pkg.endsWith(".androidO_round")) {
                previewResId = res.getIdentifier("theme_preview_up_round_icon", "drawable", mContext.getPackageName());
            } else if (pkg.endsWith(".teardrop")) {
                previewResId = res.getIdentifier("theme_preview_teardrop", "drawable", mContext.getPackageName());
            } else if (pkg.endsWith(".square")) {
                previewResId = res.getIdentifier("theme_preview_square", "drawable", mContext.getPackageName());
            } else if (pkg.endsWith(".colortheme")) {
                previewResId = res.getIdentifier("theme_preview_color", "drawable", mContext.getPackageName());
            } else if (pkg.endsWith(".s8")) {
                previewResId = res.getIdentifier("theme_preview_s8", "drawable", mContext.getPackageName());
            } else if (pkg.endsWith(".unity")) {
                previewResId = res.getIdentifier("theme_preview_s8_unity", "drawable", mContext.getPackageName());
            } else if (pkg.endsWith(".ios")) {
                previewResId = res.getIdentifier("theme_preview_ios", "drawable", mContext.getPackageName());
            } else if (pkg.endsWith(".androidP")) {
                previewResId = res.getIdentifier("theme_preview_p", "drawable", mContext.getPackageName());
            } else {
                // external theme package: look up its own preview drawable if it is installed
                previewResId = context == mContext ? 0 : getPreviewDrawableResId(context);
            }
            // A null result leaves the slot empty, so the check above tries the decode again on
            // the next call.
            dest[0] = BitmapUtils.decodeResource(res, previewResId,
                    360, 640);
        }
        return dest[0];
    }

    @Override
    public final int getCount() {
        int size;
        // Reads the size while holding the list's monitor.
        synchronized (mThemeDataList) {
            size = mThemeDataList.size();
        }
        return size;
    }

    @Override
    public final Object getItem(int pos) {
        return mThemeDataList.get(pos);
    }

    @Override
    public final long getItemId(int pos) {
        return pos;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is, so the code below must reset any state a previous
        // item set on it.
        if (view == null) {
            view = mInflater.inflate(R.layout.pager_view_item,
                    parent, false);

            if (ThemeTabActivity.resizeGridItems)
            {
                // Resizing happens only when the row is inflated; recycled rows keep the size set
                // at that time.
                View previewContainer = (FrameLayout) view.findViewById(R.id.preview_container);
                ViewGroup.LayoutParams params = previewContainer.getLayoutParams();
                params.width = mResources.getDimensionPixelSize(R.dimen.grid_item_icon_width);
                params.height = mResources.getDimensionPixelSize(R.dimen.grid_item_icon_height);
                previewContainer.setLayoutParams(params);
            }
        }

        ThemeItem data = mThemeDataList.get(position);
        TextView nameView = (TextView) view
                .findViewById(R.id.theme_name);
        ImageView previewImageView = (ImageView) view
                .findViewById(R.id.preview_image);
        // Cancels any Glide load still aimed at this recycled image view, so a previous row's
        // remote preview cannot land here later.
        Glide.with(mContext).clear(previewImageView);
        final ImageView applyUs = (ImageView) view
                .findViewById(R.id.theme_apply_us);
        nameView.setText(data.name);
        // The transformer_set entry is an "add" tile. It returns early after hiding the new/hot
        // tags and applied badge and setting the view tag.
        if (TextUtils.equals(data.name, mContext.getResources().getString(R.string.transformer_set))) {
            applyUs.setVisibility(View.GONE);
            previewImageView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_theme));
            ((GradientDrawable) previewImageView.getBackground()).setColor(0xFFE1E1E1);
            previewImageView.setImageResource(R.drawable.add_icon_theme);
            previewImageView.setScaleType(ImageView.ScaleType.CENTER);
            view.findViewById(R.id.theme_new).setVisibility(View.GONE);
            view.findViewById(R.id.theme_hot).setVisibility(View.GONE);
            view.setTag(data.packageName);
            return view;
        } else {
            PlaceholderDrawable drawable = mDefaultDrawable;
            // Undoes the circle background and CENTER scale that the add tile or icon branch may
            // have left on a recycled view.
            previewImageView.setBackgroundDrawable(null);
            previewImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            try {
                // Sources are tried in order and the first that yields an image wins; a package
                // preview fills the view with FIT_XY.
                Bitmap bitmap = getBitmapByPkg(data.packageName);
                if (bitmap != null) {
                    previewImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    previewImageView.setImageBitmap(bitmap);
                } else if (LauncherUtils.fileExists(data.previewPath) && !data.forceRemote) {
                    bindPreviewImage(previewImageView, data, position);
                } else if (data.previewUrl != null) {
                    // Glide shows the placeholder until the remote image arrives.
                    Glide.with(mContext).load(data.previewUrl).placeholder(drawable).priority(Priority.HIGH).into(previewImageView);
                } else {
                    HashMap<String, Bitmap> theme = mLogoBitmaps;
                    bitmap = theme.get(data.packageName);
                    if (bitmap == null) {
                        PackageManager packageManager = mPackageManager;
                        if (packageManager != null) {
                            try {
                                // If the package is not installed, an exception is thrown and
                                // swallowed here. bitmap stays null and the placeholder is shown.
                                // Icons that are not a BitmapDrawable are drawn into a bitmap.
                                PackageItemInfo item = packageManager.getPackageInfo(data.packageName, 0).applicationInfo;
                                if (item != null) {
                                    Drawable bm = item.loadIcon(packageManager);
                                    if (bm != null) {
                                        bitmap = bm instanceof BitmapDrawable ? ((BitmapDrawable) bm).getBitmap()
                                                : Utilities.createIconBitmap(bm, mContext);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                    }
                    if (bitmap != null) {
                        HashMap<String, Integer> theme2 = mLogoBgColors;
                        Integer value = theme2.get(data.packageName);
                        if (value == null) {
                            // The first time a package is shown, its color comes from the row
                            // position, e.g. position 7 gives 7 % 3 = 1 and so
                            // PREVIEW_BG_COLOR[1]. The color is then stored, so the package keeps
                            // it when it moves to another row.
                            int i3 = position % 3;
                            value = PREVIEW_BG_COLOR[i3];
                            theme2.put(data.packageName, value);
                        }
                        int desiredBackgroundColor = value.intValue();
                        // mutate() gives this view its own drawable state, so setColor does not
                        // recolor other views that use the circle_theme resource.
                        previewImageView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_theme).mutate());
                        ((GradientDrawable) previewImageView.getBackground()).setColor(desiredBackgroundColor);
                        previewImageView.setImageBitmap(bitmap);
                        previewImageView.setScaleType(ImageView.ScaleType.CENTER);
                        mLogoBitmaps.put(data.packageName, bitmap);
                    } else {
                        previewImageView.setImageDrawable(drawable);
                    }
                }
            } catch (java.lang.OutOfMemoryError e) {
                // OutOfMemoryError is an Error, not an Exception, so it needs its own catch; both
                // catches end on the placeholder.
                System.gc();
                previewImageView.setImageDrawable(drawable);
            } catch (Exception e) {
                previewImageView.setImageDrawable(drawable);
            }
        }
        // update new dot
        int state = data.state;
        View newDotView = view.findViewById(R.id.theme_new);
        View hotTagView = view.findViewById(R.id.theme_hot);
        // State 1 shows only the new dot, 2 shows only the hot tag, and any other value shows
        // neither.
        if (state == 1) {
            newDotView.setVisibility(View.VISIBLE);
            hotTagView.setVisibility(View.GONE);
        } else {
            newDotView.setVisibility(View.GONE);
            if (state == 2) {
                hotTagView.setVisibility(View.VISIBLE);
            } else {
                hotTagView.setVisibility(View.GONE);
            }
        }
        view.setTag(data.packageName);
        if (data.applied) {
            applyUs.setVisibility(View.VISIBLE);
            applyUs.setImageResource(R.drawable.ic_theme_new_green);
        } else {
            applyUs.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Releases every item, empties the shared list and drops the context and inflater. getView
     * needs both, so the adapter must not bind rows afterwards. The bitmap and color caches are
     * left as they are.
     */
    public final void recycle() {
        mContext = null;
        mInflater = null;
        List<ThemeItem> dataList = mThemeDataList;
        for (ThemeItem themeItem : dataList) {
            themeItem.release();
        }
        dataList.clear();
    }
}
