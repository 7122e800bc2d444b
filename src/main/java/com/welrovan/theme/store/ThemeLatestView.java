package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import app.model.ThemeItem;

/**
 * The latest themes of the store catalogue.
 */
public class ThemeLatestView extends TabView {
    public static int sortMode;
    public static int sortType;
    public final Context context;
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
    }

    public void reload() {
        themeCounter = 0;
    }
}
