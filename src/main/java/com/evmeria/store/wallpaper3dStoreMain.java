/*
 * Shows the store's wallpapers in a two-column grid. onCreate wires the adapter to the wallpapers
 * list, shows a loading dialog and starts loading. When data arrives, refreshList points both the
 * activity and the adapter at wallpaperList, and onDataLoaded closes the dialog. isPrimeUser is a
 * static set by startStore before launch, so it is shared by every instance. onDestroy drops
 * pending handler messages, closes the dialog and cancels loadTask so no work reaches a destroyed
 * activity.
 */
package com.evmeria.store;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;
import java.util.List;

import app.store.Dispatcher;
import app.store.MessageHandler;
import app.task.DispatchTask;
import drawables.PlaceholderDrawable;
import launcher.d3d.droid13.launcher.R;
import model.WallpaperItem;
import wallpaper.ui.list.WallpaperListAdapter;

/**
 * The 3D and parallax wallpaper store: a grid of the server's wallpapers, each opening
 * Wallpaper3dPreview.
 */
public class wallpaper3dStoreMain extends AppCompatActivity {
    public static boolean isPrimeUser;
    public static boolean persistPictures;
    public Handler handler;
    public AsyncTask loadTask;
    public Dialog loadingDialog;
    public SharedPreferences prefs;
    public StoreData storeData;
    public List<WallpaperItem> wallpaperList;
    public List<WallpaperItem> wallpapers = new ArrayList<>();
    public int wallpaperVersion;
    public WallpaperListAdapter adapter;

    /** Opens the store; prime tells whether prime wallpapers may be applied. */
    public static void startStore(Context context, boolean prime) {
        isPrimeUser = prime;
        Intent intent = new Intent(context, wallpaper3dStoreMain.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void onDataLoaded(wallpaper3dStoreMain main) {
        dismissLoadingDialog(main);
    }

    /**
     * Can be called repeatedly: it dismisses only a dialog that is showing and always clears the
     * field, so later calls do nothing.
     */
    public static void dismissLoadingDialog(wallpaper3dStoreMain main) {
        if (main.loadingDialog != null && main.loadingDialog.isShowing()) {
            main.loadingDialog.dismiss();
        }
        main.loadingDialog = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper3d_store);
        ThemeConfigService.init(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        findViewById(R.id.titlebar_back_img).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.wallpaper_recycle_view);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new WallpaperListAdapter();
        adapter.context = this;
        adapter.host = new Dispatcher(this, 0);
        adapter.items = wallpapers;
        // Items are sized from the full screen width in pixels.
        adapter.itemWidth = getResources().getDisplayMetrics().widthPixels;
        adapter.placeholder = new PlaceholderDrawable(this);
        list.setAdapter(adapter);
        handler = new MessageHandler(this, 1);
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.loading));
        dialog.show();
        // Kept so dismissLoadingDialog can close it once loading ends or the activity is
        // destroyed.
        loadingDialog = dialog;
        new DispatchTask(this, 16).run();
    }

    public void refreshList() {
        // Both references are replaced rather than the list's contents, so the adapter and the
        // activity keep sharing one list.
        wallpapers = wallpaperList;
        adapter.items = wallpaperList;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        dismissLoadingDialog(this);
        if (loadTask != null) {
            // Passing true interrupts the task if it is already running.
            loadTask.cancel(true);
        }
    }
}
