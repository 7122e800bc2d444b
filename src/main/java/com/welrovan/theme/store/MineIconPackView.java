package com.welrovan.theme.store;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.HashMap;

import app.model.ThemeItem;

/**
 * The installed icon packs, with the applied one marked.
 */
public class MineIconPackView extends TabView {
    public static final String DEFAULT_PACKAGE = "launcher.d3d.droid13.launcher.AndroidP";
    public final Context context;
    public final ArrayList<ThemeItem> themeList = new ArrayList<>();
    public final HashMap<String, Integer> packageIndexMap = new HashMap<>();
    public String appliedPackage;
    public Dialog applyDialog;

    public MineIconPackView(Context context) {
        this(context, null);
    }

    public MineIconPackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void applyIconPack(int position) {
    }

    @Override
    public void setApply(String packageName) {
        appliedPackage = packageName;
    }
}
