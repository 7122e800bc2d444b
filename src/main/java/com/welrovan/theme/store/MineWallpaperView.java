/*
 * Shows the saved wallpapers in a grid whose first cell opens an image picker and whose other
 * cells open WallpaperSetActivity for a wallpaper file; the picked image comes back through
 * onActivityResult. onCreate wires the grid and registers an in-app receiver for
 * "action_theme_install_update". It then starts a background thread that runs DispatchRunnable,
 * writes a reduced PNG for each entry in themes, and broadcasts that same action. update() reloads
 * the local wallpaper list and rebuilds two index-aligned lists from it before refreshing the
 * adapter. onDestroy unregisters the receiver.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model.ThemeItem;
import app.store.DispatchRunnable;
import app.store.ItemInfo2;
import app.store.ThemeBroadcastReceiver;
import app.store.WallpaperGridAdapter2;
import app.store.WallpaperLongClickListener;
import app.util.ToastUtils;
import drawables.PlaceholderDrawable;
import launcher.d3d.droid13.launcher.R;

/**
 * The saved wallpapers: a leading cell to pick a picture, then one cell per local wallpaper;
 * a cell opens WallpaperSetActivity, a long press deletes it. The wallpapers of installed
 * theme packs are copied to the local wallpapers first.
 */
public class MineWallpaperView extends TabView implements AdapterView.OnItemClickListener {
    public final Context context;
    public final Activity activity;
    /**
     * Raw list of ThemeItem entries; addThemes appends to it and the background thread in onCreate
     * reads it.
     */
    public ArrayList themes;
    /**
     * Wallpaper file paths in grid order, offset by one: grid position p shows wallpapers.get(p -
     * 1) because position 0 is the picker cell.
     */
    public ArrayList<String> wallpapers = new ArrayList<>();
    /**
     * Thumbnail paths built from wallpapers; element i belongs to wallpapers element i.
     */
    public ArrayList<String> wallpaperPaths = new ArrayList<>();
    /**
     * Item records built from wallpapers, in the same order as wallpapers and wallpaperPaths.
     */
    public ArrayList<ItemInfo2> itemInfos = new ArrayList<>();
    public Drawable placeholder;
    public BaseAdapter adapter;
    public ThemeBroadcastReceiver receiver;

    public MineWallpaperView(Context context) {
        this(context, null);
    }

    public MineWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The cast requires the context to be an Activity, so inflating this view elsewhere fails
        // at construction with a ClassCastException.
        this.activity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.wallpaper_grid_layout2, this, true);
    }

    /** The thumbnails of the local wallpapers. */
    public static ArrayList<String> buildDisplayList(ArrayList wallpapers) {
        // Each entry must be a String or the cast throws; the result keeps the input order, e.g.
        // "/a/sunset.jpg" gives thumbnailDir + baseName("sunset.jpg") + ".png".
        ArrayList<String> paths = new ArrayList<>();
        for (Object path : wallpapers) {
            paths.add(ToastUtils.thumbnailDir + ToastUtils.baseName(new File((String) path).getName()) + ".png");
        }
        return paths;
    }

    /**
     * Builds one ItemInfo2 per path, holding the full path, the bare file name and the thumbnail
     * file name without its directory, in input order.
     */
    public static ArrayList<ItemInfo2> buildItemInfos(ArrayList wallpapers) {
        ArrayList<ItemInfo2> infos = new ArrayList<>();
        for (Object path : wallpapers) {
            String name = new File((String) path).getName();
            ItemInfo2 info = new ItemInfo2();
            info.firstValue = (String) path;
            info.secondValue = name;
            info.thirdValue = ToastUtils.baseName(name) + ".png";
            infos.add(info);
        }
        return infos;
    }

    @Override
    public void onCreate() {
        placeholder = new PlaceholderDrawable(context);
        ToastUtils.init();
        GridView grid = findViewById(R.id.wallpaper_grid_view);
        adapter = new WallpaperGridAdapter2(this);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        grid.setOnItemLongClickListener(new WallpaperLongClickListener(this));
        // Kind 1 selects this page's handling inside ThemeBroadcastReceiver.
        receiver = new ThemeBroadcastReceiver(this, 1);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; the thread below sends this
        // action with this package set.
        ContextCompat.registerReceiver(context, receiver, new IntentFilter("action_theme_install_update"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // Decoding and saving bitmaps runs off the UI thread; DispatchRunnable runs first on this
        // thread, before themes is read.
        new Thread(() -> {
            new DispatchRunnable(this, 0).run();
            for (Object entry : themes) {
                ThemeItem theme = (ThemeItem) entry;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of each side, e.g. a 1080x1920 wallpaper becomes 270x480,
                // to keep the saved file and memory small.
                options.inSampleSize = 4;
                ToastUtils.saveBitmapFile(ToastUtils.baseName(new File(theme.wallpaperPath).getName()) + ".png",
                        BitmapFactory.decodeFile(theme.wallpaperPath, options), true);
            }
            // The package restriction delivers the broadcast only inside this app, where the
            // receiver above listens for it.
            Intent intent = new Intent("action_theme_install_update");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }).start();
        // Runs at once on the UI thread, so the grid shows the wallpapers already on disk while
        // the thread is still working.
        update();
    }

    /** Lists the installed theme packs, each with the file its wallpaper is copied to. */
    public void addThemes(PackageManager packageManager, List<ResolveInfo> activities) {
        // Adds a ThemeItem only for packages not yet in themes, so calling this again with the
        // same activities adds no duplicates.
        for (ResolveInfo info : activities) {
            String packageName = info.activityInfo.packageName;
            boolean found = false;
            for (Object entry : themes) {
                // TextUtils.equals tolerates null package names; the loop scans the whole list
                // rather than stopping at the first match.
                found |= TextUtils.equals(((ThemeItem) entry).packageName, packageName);
            }
            if (!found) {
                ThemeItem theme = new ThemeItem();
                theme.name = info.activityInfo.loadLabel(packageManager).toString();
                theme.packageName = packageName;
                // For example, package "com.a.b" gets storageDir + "com.a.b.jpg".
                theme.wallpaperPath = ToastUtils.storageDir + packageName + ".jpg";
                themes.add(theme);
            }
        }
    }

    @Override
    public void update() {
        wallpapers = ToastUtils.loadLocalWallpapers();
        wallpaperPaths = buildDisplayList(wallpapers);
        itemInfos = buildItemInfos(wallpapers);
        // Called only after all three lists are replaced, so the adapter never sees lists of
        // different lengths.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the picker cell; it has no entry in wallpapers.
        if (position == 0) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            // Request code 1 is the one onActivityResult checks for.
            activity.startActivityForResult(Intent.createChooser(pick, ""), 1);
            return;
        }
        Intent intent = new Intent(activity, WallpaperSetActivity.class);
        // For example, position 3 opens wallpapers.get(2).
        intent.setData(Uri.fromFile(new File(wallpapers.get(position - 1))));
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a successful pick for request 1 that carries a content URI; cancels and
        // empty results are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(activity, WallpaperSetActivity.class);
            intent.setData(data.getData());
            activity.startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        // Reloads each time the page is shown, so wallpapers added or deleted elsewhere appear.
        update();
    }

    @Override
    public void onDestroy() {
        // Clearing the field after unregistering keeps a second onDestroy from unregistering
        // again, which would throw IllegalArgumentException.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
