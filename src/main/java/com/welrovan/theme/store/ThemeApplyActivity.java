package com.welrovan.theme.store;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.gesture.BitmapUtils;
import app.model.ThemeItem;
import launcher.d3d.droid13.launcher.R;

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
    /** Receives the loaded preview and shows it, blurred, behind the screen. */
    public final CustomTarget<Bitmap> bitmapTarget = new CustomTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            Bitmap small = Bitmap.createScaledBitmap(resource, Math.max(1, resource.getWidth() / 8), Math.max(1, resource.getHeight() / 8), true);
            findViewById(R.id.theme_apply_root).setBackground(new BitmapDrawable(getResources(), BitmapUtils.stackBlur(small, 4)));
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeData = (ThemeItem) getIntent().getSerializableExtra("theme_data");
        position = getIntent().getIntExtra("position", 0);
    }

    public void applyTheme(ThemeItem theme) {
    }
}
