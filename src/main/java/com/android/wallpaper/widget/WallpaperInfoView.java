/*
 * Exposes the sheet's title, subtitles and explore button as fields, each looked up by id once
 * inflation has finished.
 */
package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import launcher.d3d.droid13.launcher.R;

/** The info sheet of a previewed wallpaper: title, two subtitles and the explore button. */
public class WallpaperInfoView extends LinearLayout {
    public TextView title;
    public TextView subtitle1;
    public TextView subtitle2;
    public Button exploreButton;

    public WallpaperInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.wallpaper_info_title);
        subtitle1 = findViewById(R.id.wallpaper_info_subtitle1);
        subtitle2 = findViewById(R.id.wallpaper_info_subtitle2);
        exploreButton = findViewById(R.id.wallpaper_info_explore_button);
    }
}
