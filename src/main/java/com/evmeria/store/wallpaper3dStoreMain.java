package com.evmeria.store;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import model.WallpaperItem;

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

    /** Opens the store; prime tells whether prime wallpapers may be applied. */
    public static void startStore(Context context, boolean prime) {
        isPrimeUser = prime;
        Intent intent = new Intent(context, wallpaper3dStoreMain.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void onDataLoaded(wallpaper3dStoreMain main) {
        dismissLoadingDialog(main);
    }

    public static void dismissLoadingDialog(wallpaper3dStoreMain main) {
        if (main.loadingDialog != null && main.loadingDialog.isShowing()) {
            main.loadingDialog.dismiss();
        }
        main.loadingDialog = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
    }

    public void refreshList() {
        wallpapers = wallpaperList;
    }
}
