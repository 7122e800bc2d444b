/*
 * Shows the wallpapers flagged as latest in a two-column RecyclerView. loadWallpapers parses the
 * stored JSON into the wallpapers list and drops entries that are not latest. When
 * KKStoreTabHostActivity.wallpaperFilter is set, it moves a shuffled set of entries whose tags
 * contain the filter to the front. onStart loads the list and builds the adapter once, guarded by
 * needsLoad, while update reloads and builds a new adapter each time. onDestroy clears the list
 * and stops a later onStart from loading.
 */
package com.welrovan.theme.store;

import launcher.d3d.droid13.launcher.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.store.ThemeThumbnailAdapter;
import app.store.WallpaperGridSpacing;

import app.model.WallpaperData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.util.ToastUtils;

public class WallpaperLatestView extends TabView implements AdapterView.OnItemClickListener {

    public final ArrayList wallpapers = new ArrayList();
    public RecyclerView recyclerView;
    public final Activity activity;
    public ThemeThumbnailAdapter adapter;
    /**
     * True until the first onStart loads the list, or until onDestroy runs.
     */
    public boolean needsLoad = true;

    public WallpaperLatestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WallpaperLatestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = (Activity) context;
        LayoutInflater.from(this.activity).inflate(R.layout.wallpaper_tab_shop, this, true);
    }

    public final void loadWallpapers() {
        this.wallpapers.clear();
        String storedWallpapers = ToastUtils.loadWallpaperJson();
        if (!TextUtils.isEmpty(storedWallpapers)) {
            this.wallpapers.addAll(ToastUtils.parseWallpapers(storedWallpapers));
        }
        Iterator I = this.wallpapers.iterator();
        List h = new ArrayList();
        while (I.hasNext()) {
            WallpaperData wallpaperData = (WallpaperData) I.next();
            // Removal skips the tag check below, so an entry that is not latest is never
            // collected as a match.
            if (!wallpaperData.isLatest) {
                I.remove();
                continue;
            }

            String filterWallpapers = KKStoreTabHostActivity.wallpaperFilter;
            if (TextUtils.isEmpty(filterWallpapers)) {
                continue;
            }
            // Tags match case-insensitively by substring, so the filter "Space" matches the tag
            // "outer space"; the break adds each wallpaper at most once.
            for (String s : wallpaperData.tags) {
                if (s.toLowerCase().contains(filterWallpapers.toLowerCase())) {
                    h.add(wallpaperData);
                    break;
                }
            }
        }
        // move a shuffled selection of the matching wallpapers to the front
        if (h.size() > 4) {
            Collections.shuffle(h);
            h = TextUtils.equals("win11", KKStoreTabHostActivity.wallpaperFilter) ? h : h.subList(0, 4);
            List urls = new ArrayList();
            for (int i = 0; i < h.size(); i++) {
                urls.add(((WallpaperData) h.get(i)).url);
            }

            // Walks backwards so that removing by index does not skip entries; every entry whose
            // url was chosen is removed before the chosen ones are put back at index 0.
            for (int i = this.wallpapers.size() - 1; i >= 0; i--){
                if(urls.contains(((WallpaperData)this.wallpapers.get(i)).url)){
                    this.wallpapers.remove(i);
                }
            }
            this.wallpapers.addAll(0, h);
        }
    }

    @Override
    public final void onCreate() {
        this.recyclerView = (RecyclerView) this.findViewById(R.id.wallpaper_recycle_view);
        this.recyclerView.addItemDecoration(new WallpaperGridSpacing(this));
    }

    public final void setupAdapter() {
        // The adapter gets the same list object, so later changes to wallpapers show after
        // notifyDataSetChanged.
        this.adapter = new ThemeThumbnailAdapter(this.activity, this.wallpapers);
        // The column count is fixed at 2 here, not taken from grid_num_columns.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 2, RecyclerView.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void update() {
        this.loadWallpapers();
        this.setupAdapter();
        if(this.adapter!=null){
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cells at even positions (0, 2, 4...) are disabled after a tap; odd ones are left
        // unchanged.
        if (position % 2 == 0) {
            view.setClickable(false);
            view.setEnabled(false);
        }

    }

    @Override
    public final void onDestroy() {
        this.needsLoad = false;
        this.wallpapers.clear();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public final void onStart() {
        // Loads only on the first start, so returning to the tab does not reshuffle the list;
        // update reloads it.
        if (this.needsLoad) {
            this.loadWallpapers();
            this.setupAdapter();
            this.needsLoad = false;
        }
    }
}
