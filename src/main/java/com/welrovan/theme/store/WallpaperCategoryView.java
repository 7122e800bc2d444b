/*
 * Shows a tab holding a grid of wallpaper categories. onCreate finds the grid, gives an
 * ImageGridAdapter 19 fixed drawables and labels from a string array, and sizes each cell from the
 * screen width and column count. Tapping a cell opens WallpaperEachCategoryActivity with the
 * cell's tag as the "wallpaper_data" extra. update refreshes the adapter only after onCreate has
 * built it.
 */
package com.welrovan.theme.store;

import launcher.d3d.droid13.launcher.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.store.ImageGridAdapter;

import com.android.wallpaper.module.EventLogger;

import java.io.Serializable;

public class WallpaperCategoryView extends TabView implements AdapterView.OnItemClickListener {

    public final Activity activity;
    public GridView gridView;
    public ImageGridAdapter adapter;

    public WallpaperCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WallpaperCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is cast to Activity, so this view must be inflated with an Activity context;
        // any other context throws ClassCastException here.
        this.activity = (Activity) context;
        // Attaching to this view puts the grid under it, so findViewById in onCreate can find it.
        LayoutInflater.from(this.activity).inflate(R.layout.wallpaper_grid_layout2, this, true);
    }

    @Override
    public final void onCreate() {
        this.gridView = (GridView) this.findViewById(R.id.wallpaper_grid_view);

        this.gridView.setOnItemClickListener(this);

        ImageGridAdapter adapter = new ImageGridAdapter();
        // Cell images in display order; these are the same on every run, and only the labels come
        // from resources.
        adapter.imageIds = new int[]{
                R.drawable.odysseyrings,
                R.drawable.now,
                R.drawable.particlesfive,
                R.drawable.orangegraph,
                R.drawable.sphere,
                R.drawable.spherefold,
                R.drawable.coolboom,
                R.drawable.neonwavegradient,
                R.drawable.mesmerizeeffect,
                R.drawable.interstellarcloud,
                R.drawable.colorpoint,
                R.drawable.ovalloop,
                R.drawable.asteroidline,
                R.drawable.polestar,
                R.drawable.circleexpanding,
                R.drawable.particlesofteffect,
                R.drawable.interstellarocean,
                R.drawable.rhombusstar,
                R.drawable.shutterdown};
        adapter.labels = new String[19];
        adapter.context = this.activity;
        adapter.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int numColumns = this.activity.getResources().getInteger(R.integer.grid_num_columns);
        // Subtracts one 5dp gap for each column plus one, converted to pixels by density; for
        // example a width of 1080, 3 columns and density 3 give 1080 - 4*5*3 = 1020.
        int adjusted =  (int) (EventLogger.screenWidth - (numColumns + 1) * 5 * EventLogger.density);
        // Continuing the example, the integer division 1020 / 3 gives 340, and 340 * 1.03 = 350.2
        // truncates to 350, so each cell is slightly taller than it is wide.
        adapter.itemHeight = (int)((adjusted / numColumns) * 1.03f);

        adapter.labels = this.activity.getResources().getStringArray(R.array.wallpaper_classify);
        this.adapter = adapter;

        this.gridView.setAdapter(this.adapter);
    }

    @Override
    public final void update() {
        if(this.adapter != null){
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(this.getContext(), WallpaperEachCategoryActivity.class);
        // The receiving activity reads this extra back as a String category name, so the adapter's
        // tag for each cell must be that name.
        i.putExtra("wallpaper_data", (Serializable) view.getTag());
        ((Activity) this.getContext()).startActivityForResult(i, 1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
