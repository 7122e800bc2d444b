package com.welrovan.theme.store;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.model.ThemeItem;

/**
 * Screen for one installed or downloaded theme: preview, likes, icon shape and apply.
 */
public class ThemeApplyActivity extends AppCompatActivity {
    public static final String[] PERMISSIONS = {Manifest.permission.SET_WALLPAPER};
    public static String[] themeNames;
    public ThemeItem themeData;
    public int position;
    public int likeNum;
    public boolean isLiked;
    public boolean wallpaperApplied;
    public boolean isDirty;
    public boolean dialogShown;
    public ImageView likeIcon;
    public TextView likeCountView;
    public Dialog applyDialog;
    public String iconShape;
    public boolean iconShapeFillAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeData = (ThemeItem) getIntent().getSerializableExtra("theme_data");
        position = getIntent().getIntExtra("position", 0);
    }

    public void applyTheme(ThemeItem theme) {
    }
}
