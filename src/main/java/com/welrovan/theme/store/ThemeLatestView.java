/*
 * Builds the latest-themes page. The constructor inflates the layout into this view, onCreate
 * binds a card grid to themeList and starts a load, and update redraws the grid. reload resets the
 * counters and starts a RunnableTask on a new thread. That task carries the loader and the binder,
 * and both are given the same fresh list.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;

import app.launcher.apps.RunnableTask;
import app.model.ThemeItem;
import app.store.BackgroundTask;
import app.store.ThemeCardAdapter;
import app.theme.support.ResourceBinder;
import launcher.d3d.droid13.launcher.R;

/**
 * The latest themes of the store catalogue, as cards. The catalogue is read and sorted off the
 * UI thread (BackgroundTask 0) and handed over with ResourceBinder.back.
 */
public class ThemeLatestView extends TabView {
    public static int sortMode;
    public static int sortType;
    public final Context context;
    /**
     * Final and handed to ThemeCardAdapter, so the grid sees only changes made to this list in
     * place, and only after update is called.
     */
    public final ArrayList<ThemeItem> themeList = new ArrayList<>();
    public final ArrayList<ThemeItem> existingThemes = new ArrayList<>();
    public int themeCounter;
    public View emptyView;
    public BaseAdapter adapter;

    public ThemeLatestView(Context context) {
        this(context, null);
    }

    public ThemeLatestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.theme_latest_view, this, true);
    }

    @Override
    public void onCreate() {
        emptyView = findViewById(R.id.theme_latest_empty);
        GridView grid = findViewById(R.id.theme_latest_grid);
        // The cast requires this view to be built with an Activity context; any other Context
        // throws ClassCastException here.
        adapter = new ThemeCardAdapter((Activity) context, themeList);
        grid.setAdapter(adapter);
        reload();
    }

    public void reload() {
        // Reset before the thread starts, so each reload counts and collects from empty.
        themeCounter = 0;
        existingThemes.clear();
        // A new list on every reload, so a load still running from an earlier call fills its own
        // list and not this one.
        ArrayList<ThemeItem> loaded = new ArrayList<>();
        new Thread(new RunnableTask(0, new BackgroundTask(0, this, loaded), new ResourceBinder(0, loaded, this))).start();
    }

    @Override
    public void update() {
        adapter.notifyDataSetChanged();
    }
}
