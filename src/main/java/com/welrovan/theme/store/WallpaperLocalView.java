/*
 * A deprecated grid tab that lists locally stored wallpapers and passes a picked image on to
 * WallpaperSetActivity. onCreate registers a receiver for "action_theme_install_update", starts a
 * BackgroundTask thread, loads the local wallpaper list and connects the GridView to its adapter
 * and its click and long-click listeners. onDestroy unregisters the receiver. onActivityResult
 * forwards the URI returned by an image picker. collectThemeApps adds a ThemeItem to themeEntries
 * for each resolved activity whose package is not already listed.
 */
package com.welrovan.theme.store;

import launcher.d3d.droid13.launcher.R;

import app.theme.support.StringMathUtils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import app.store.ThemeBroadcastReceiver2;
import app.store.WallpaperGridClickListener;
import store.WallpaperLongClickListener;
import store.WallpaperGridAdapter;

import app.model.ThemeItem;

import app.task.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;

@Deprecated
public class WallpaperLocalView extends TabView {
	public static final int DEFAULT_MODE = 0;
	public GridView gridView;
	public WallpaperGridAdapter gridAdapter;
	public final Activity activity;
	public BroadcastReceiver updateReceiver = new ThemeBroadcastReceiver2(this, 0);
	public List themeList;
	public ColorDrawable highlightDrawable;
	public ArrayList themeEntries;

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only requestCode 1 with RESULT_OK (-1) is handled. A URI in getData() is used first; the
		// ClipData item is the fallback, for pickers that return only clip data.
		if (requestCode == 1 && resultCode == -1) {
			if (data != null) {
				if (data.getData() != null) {
					Intent intent = new Intent(this.activity, WallpaperSetActivity.class);
					intent.setData(data.getData());
					this.activity.startActivityForResult(intent, 1);
				} else if (data.getData() == null && data.getClipData() != null) {
					Intent intent = new Intent(this.activity, WallpaperSetActivity.class);
					// Take the image URI from the first ClipData item
					Uri replace = data.getClipData().getItemAt(0).getUri();
					intent.setData(replace);
					this.activity.startActivityForResult(intent, 1);
				}
			}
		}
	}
	
	public WallpaperLocalView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.activity = (Activity) context;
		// The layout is attached to this view, so onCreate can later find R.id.file_list inside
		// it; inflation must come before onCreate.
		LayoutInflater.from(this.activity).inflate(R.layout.file_list, this, true);
	}

	public WallpaperLocalView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		this.activity = (Activity) context;
		LayoutInflater.from(this.activity).inflate(R.layout.file_list, this, true);
	}

	@Override
	public final void onCreate() {
		// RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from this receiver. The
		// registration is undone in onDestroy.
		ContextCompat.registerReceiver(this.activity, this.updateReceiver,
				new IntentFilter("action_theme_install_update"),
				ContextCompat.RECEIVER_NOT_EXPORTED);
		new Thread(new BackgroundTask(this, 1)).start();
		this.themeList = ToastUtils.loadLocalWallpapers();
		// ARGB colour: alpha 0x55 is about one-third opacity over a mid grey.
		this.highlightDrawable = new ColorDrawable(Color.parseColor("#55666666"));
		this.gridView = (GridView) findViewById(R.id.file_list);
		this.gridAdapter = new WallpaperGridAdapter(this);
		this.gridView.setAdapter(this.gridAdapter);
		// The listener fields below are set by field initializers when the object is built, so
		// they are non-null by the time onCreate runs.
		this.gridView.setOnItemClickListener(this.clickListener);
		this.gridView.setOnItemLongClickListener(this.longClickListener);
	}

	/**
	 * themeEntries must be non-null before this is called. Each added item is then found by later
	 * iterations, so a package that appears twice in activities is added only once.
	 */
	public final void collectThemeApps(PackageManager packageManager, List activities) {
		for (int i = 0; i < activities.size(); i++) {
			ResolveInfo resolveInfo = (ResolveInfo) activities.get(i);
			String packageName = resolveInfo.activityInfo.packageName;
			boolean found = false;
			for (Object entry : this.themeEntries) {
				if (TextUtils.equals(((ThemeItem) entry).packageName, packageName)) {
					found = true;
				}
			}
			if (!found) {
				ThemeItem themeItem = new ThemeItem();
				themeItem.name = resolveInfo.activityInfo.loadLabel(packageManager).toString();
				themeItem.packageName = resolveInfo.activityInfo.packageName;
				// The builder starts with storageDir followed by "Cache/", and the label and
				// ".jpg" are passed to appendTwoStrings to finish the path.
				themeItem.wallpaperPath = StringMathUtils.appendTwoStrings(
						new StringBuilder().append(ToastUtils.storageDir)
								.append("Cache/"), themeItem.name, ".jpg");
				this.themeEntries.add(themeItem);
			}
		}
	}

	public final WallpaperGridClickListener clickListener = new WallpaperGridClickListener(this);
	public final WallpaperLongClickListener longClickListener = new WallpaperLongClickListener(this);

	@Override
	public final void onDestroy() {
		// Nulling the field makes a second onDestroy a no-op. Otherwise unregisterReceiver would
		// throw IllegalArgumentException for a receiver that is no longer registered.
		if (this.updateReceiver != null) {
			this.activity.unregisterReceiver(this.updateReceiver);
			this.updateReceiver = null;
		}
	}
}
