/*
 * Lists the wallpapers of one category in a grid. The category name arrives as a String in the
 * "wallpaper_data" extra. loadWallpapers parses the stored wallpaper JSON and keeps the matching
 * entries, and that list is shared by reference with a WallpaperGridAdapter. Tapping an item opens
 * the cropper or the set activity, depending on WallpaperTabActivity.useCropper, and passes the
 * cell's tag. A not-exported receiver for an online action is registered in onCreate; onDestroy
 * unregisters it, clears the list and releases the adapter.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;

import app.store.MultiActionReceiver;
import app.store.WallpaperGridAdapter;

import com.android.wallpaper.module.EventLogger;
import com.ironsource.sdk.mediation.R;
import com.umeng.analytics.MobclickAgent;

import app.model.WallpaperData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.util.ToastUtils;

public class WallpaperEachCategoryActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final int DEFAULT_MODE = 0;
    public final Handler handler = new Handler();
    public TextView titleView;
    public ArrayList wallpapers;
    public WallpaperGridAdapter adapter;
    public String category;
    public GridView gridView;
    public MultiActionReceiver onlineReceiver;
    /**
     * JSON read by the latest load; it is reset to null before each read.
     */
    public String storedData;
    public LinearLayout backLayout;
    public ProgressDialog loadingDialog;

    /**
     * Rebuilds the list from the stored JSON. With no stored data the list stays empty. Otherwise
     * it is refilled with the parsed list, keeping only entries whose category matches the trimmed
     * category, ignoring case.
     */
    public final void loadWallpapers() {
        // Reuses the same list object when one exists, so an adapter already holding it sees the
        // new contents.
        if (this.wallpapers != null) {
            this.wallpapers.clear();
        } else {
            this.wallpapers = new ArrayList();
        }
        this.storedData = null;
        this.storedData = ToastUtils.loadWallpaperJson();
        if (this.storedData != null && this.storedData.length() != 0) {
            this.wallpapers.addAll(ToastUtils.parseWallpapers(this.storedData));
            Iterator it = this.wallpapers.iterator();
            while (it.hasNext()) {
                WallpaperData data = (WallpaperData) it.next();
                // Example: a category of " Nature " matches an entry whose category is "nature".
                // The category field must be set before this runs, or trim() throws.
                if (!data.category.equalsIgnoreCase(this.category.trim())) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before loadWallpapers, which reads the stored JSON
        // through ToastUtils.
        ToastUtils.init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_each_category_layout);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorAccent));

        ImageView mRightImg = findViewById(R.id.iv_setting);
        backLayout = findViewById(R.id.titlebar_back_img);
        titleView = findViewById(R.id.title_text);
        gridView = findViewById(R.id.category_grid);
        // The category grid puts the tapped cell's tag under this key, and here it is read as the
        // category name.
        category = (String) this.getIntent().getSerializableExtra("wallpaper_data");
        this.titleView.setText(category);
        this.loadWallpapers();

        gridView.setOnItemClickListener(this);
        backLayout.setOnClickListener(this);

        // The adapter is null on a first create; any earlier adapter is released before it is
        // replaced.
        if (this.adapter != null) {
            this.adapter.release();
        }
        WallpaperGridAdapter newAdapter = new WallpaperGridAdapter();
        // With no sizeOf override, the LruCache holds at most 22 entries.
        newAdapter.cache = new LruCache(22);
        newAdapter.items = this.wallpapers;
        int numColumns = getResources().getInteger(R.integer.grid_num_columns);
        // The integer division happens before the multiply by 1f; for example (1080 - 6) / 3 =
        // 358.
        newAdapter.itemHeight = (int) ((EventLogger.screenWidth - 6) / numColumns * 1f);
        newAdapter.inflater = (LayoutInflater) WallpaperEachCategoryActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.adapter = newAdapter;
        gridView.setAdapter(this.adapter);

        this.onlineReceiver = new MultiActionReceiver(this, 1);

        // RECEIVER_NOT_EXPORTED lets only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(this, this.onlineReceiver, new IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK go to super; an OK result with null data returns without calling
        // super.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.titlebar_back_img) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.wallpapers.clear();
        this.adapter.release();
        this.unregisterReceiver(this.onlineReceiver);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent();
        // Both targets get the tag under the same key; the cropper reads it as WallpaperData.
        i.setClass(this, WallpaperTabActivity.useCropper ? WallpaperCropperActivity.class : WallpaperSetActivity.class);
        i.putExtra("wallpaper_data", (Serializable) view.getTag());
        // Request code 1; results come back through onActivityResult above.
        this.startActivityForResult(i, 1);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
