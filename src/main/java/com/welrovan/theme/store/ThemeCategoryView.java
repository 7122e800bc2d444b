/*
 * Tab page that shows a grid of six fixed category images, labelled from a string array, and opens
 * a category activity when one is tapped. The constructor inflates the layout into this view.
 * onCreate then finds the grid in that layout and builds the adapter, so it must run after
 * construction. update only refreshes the adapter once onCreate has created it.
 */
package com.welrovan.theme.store;

import launcher.d3d.droid13.launcher.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.store.ResourceGridAdapter;

import java.io.Serializable;

public class ThemeCategoryView extends TabView implements AdapterView.OnItemClickListener {
	public final Context context;
	public GridView gridView;
	public ResourceGridAdapter adapter;

	public ThemeCategoryView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ThemeCategoryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.theme_category_view, this, true);
	}

	@Override
	public final void onCreate() {
		this.gridView = (GridView) findViewById(R.id.gridview);
		this.gridView.setOnItemClickListener(this);
		
		int[] imageIds;
		imageIds = new int[]{R.drawable.video_overview, R.drawable.mini, R.drawable.town, R.drawable.water, R.drawable.forest, R.drawable.sea};
		this.adapter = new ResourceGridAdapter();
		this.adapter.imageIds = imageIds;
		// This placeholder array is replaced further down by the labels resource.
		this.adapter.labels = new String[imageIds.length];
		this.adapter.context = this.context;
		this.adapter.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		Resources resources=this.context.getResources();
		int numColumns=resources.getInteger(R.integer.theme_category_res_column);
		
		DisplayMetrics outMetrics=this.context.getResources().getDisplayMetrics();
		int maxWidth = Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
		int spacing=(int) (12 * Resources.getSystem().getDisplayMetrics().density);
		int imgwidth = (maxWidth - (numColumns + 1) * spacing) / numColumns;
		
		this.adapter.labels = this.context.getResources().getStringArray(R.array.labels);

		this.gridView.setAdapter(this.adapter);
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int pos, long id) {
		// The tapped cell's tag is passed on as the wallpaper_data extra, so it must be
		// Serializable. The context must be an Activity for the cast below, and the result comes
		// back under request code 1.
		Intent intent=new Intent(getContext(), ThemeEachCategoryActivity.class);
		intent.putExtra("wallpaper_data", (Serializable)view.getTag());
		((Activity)getContext()).startActivityForResult(intent, 1);
	}

	@Override
	public final void update() {
		// The adapter is null until onCreate runs, so earlier calls do nothing.
		if (this.adapter != null) {
			this.adapter.notifyDataSetChanged();
		}
	}

}
