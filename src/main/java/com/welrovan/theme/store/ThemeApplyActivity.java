/*
 * Shows one theme or icon pack from the "theme_data" extra and lets the user like, reshape,
 * uninstall or apply it. The preview loads through Glide, preferring the local preview file over
 * the URL. The like count and state come from DockDefaults, keyed by theme name for online themes
 * and by package name otherwise. Apply is confirmed in a dialog whose OK goes to
 * DialogClickHandler. applyTheme then shows a progress dialog, may set the theme folder's
 * wallpaper on a thread, and runs ThemeApplyTask. An in-app receiver for
 * "<package>_THEME_APPLY_FINISH_ACTION" is registered in onCreate and unregistered in onDestroy.
 */
package com.welrovan.theme.store;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welrovan.theme.DockDefaults;

import java.io.File;

import app.gesture.BitmapUtils;
import app.gesture.LauncherUtils;
import app.listeners.DialogClickHandler;
import app.model.ThemeItem;
import app.store.ActionClickListener;
import app.store.ClickAction;
import app.store.GlideImageListener;
import app.store.ThemeApplyTask;
import app.store.ThemeBroadcastReceiver;
import app.task.ActionTask;
import launcher.d3d.droid13.launcher.R;

/**
 * Screen for one installed theme or icon pack: preview, likes, its icon shape, and apply (the
 * theme's wallpaper, then ACTION_APPLY_THEME to the launcher).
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
    /**
     * Kept after applyTheme returns so code outside that method can reach the progress dialog.
     */
    public Dialog applyDialog;
    /**
     * Filled only by a successful result for request 414; null until then.
     */
    public String iconShape;
    public boolean iconShapeFillAll;
    public ThemeBroadcastReceiver applyFinishReceiver;
    /** Receives the loaded preview and shows it, blurred, behind the screen. */
    public final CustomTarget<Bitmap> bitmapTarget = new CustomTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            // Shrinks each side to an eighth, at least 1 pixel, before blurring: 1080x1920 becomes
            // 135x240, and a 4x4 image becomes 1x1.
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
        setContentView(R.layout.activity_theme_apply);
        // The extra must hold a ThemeItem; without it themeData is null and the preview lookup
        // below throws.
        themeData = (ThemeItem) getIntent().getSerializableExtra("theme_data");
        position = getIntent().getIntExtra("position", 0);
        ImageView preview = findViewById(R.id.theme_apply_preview);
        // isEmpty covers a null path; when no local file exists Glide gets previewUrl instead.
        Object model = !TextUtils.isEmpty(themeData.previewPath) && new File(themeData.previewPath).exists()
                ? new File(themeData.previewPath) : themeData.previewUrl;
        Glide.with(this).load(model).listener(new GlideImageListener(this, 0)).into(preview);
        ((TextView) findViewById(R.id.theme_apply_name)).setText(themeData.name);
        likeIcon = findViewById(R.id.like_icon);
        likeCountView = findViewById(R.id.like_text);
        // Online catalogue themes are keyed by name and installed packs by package, so likes
        // stored under one key are not seen under the other.
        String key = themeData.isOnline ? themeData.name : themeData.packageName;
        // The catalogue count likeCount is passed in, and the stored state decides the number
        // shown.
        likeNum = DockDefaults.getThemeLikeNum(this, themeData.likeCount, key);
        isLiked = DockDefaults.getThemeIsLike(this, key);
        likeCountView.setText(String.valueOf(likeNum));
        likeIcon.setImageResource(isLiked ? R.drawable.like : R.drawable.unlike);
        findViewById(R.id.like_container).setOnClickListener(new ActionClickListener(this, 0));
        findViewById(R.id.theme_apply_shape).setOnClickListener(new ClickAction(this, 2));
        findViewById(R.id.theme_apply_back).setOnClickListener(v -> finish());
        // The uninstall button stays hidden unless the theme is installed.
        if (themeData.isInstalled) {
            findViewById(R.id.theme_apply_uninstall).setVisibility(android.view.View.VISIBLE);
            findViewById(R.id.theme_apply_uninstall).setOnClickListener(v -> uninstallTheme());
        }
        findViewById(R.id.theme_apply_button).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(getString(R.string.theme_apply_confirm, themeData.name))
                .setPositiveButton(android.R.string.ok, new DialogClickHandler(this, 1))
                .setNegativeButton(android.R.string.cancel, null)
                .show());
        // Kind 2 selects the apply-finish handling inside ThemeBroadcastReceiver; the action is
        // prefixed with this package name.
        applyFinishReceiver = new ThemeBroadcastReceiver(this, 2);
        ContextCompat.registerReceiver(this, applyFinishReceiver,
                new IntentFilter(getPackageName() + "_THEME_APPLY_FINISH_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /** Sets the theme folder's wallpaper (if any) off the UI thread, then applies the theme. */
    public void applyTheme(ThemeItem theme) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.applying_theme));
        dialog.show();
        applyDialog = dialog;
        // For example, a theme named "blue" looks for defaultLauncher + "blue/wallpaper.jpg".
        String wallpaper = LauncherUtils.defaultLauncher + theme.name + "/wallpaper.jpg";
        if (LauncherUtils.fileExists(wallpaper)) {
            // The wallpaper is set on its own thread, so ThemeApplyTask below starts without
            // waiting for it and either may finish first.
            new Thread(new ActionTask(1, this, wallpaper)).start();
        }
        // run() is called directly, so the task runs on the calling thread.
        new ThemeApplyTask(this, position).run();
    }

    /** Asks the installed-theme list to remove this theme (its folder and zip, or its package). */
    public void uninstallTheme() {
        // The package restriction keeps this broadcast inside the app; the receiver finds the
        // theme by position, package and name.
        Intent intent = new Intent("uninstall_theme");
        intent.putExtra("uninstall_position", position);
        intent.putExtra("uninstall_pkg", themeData.packageName);
        intent.putExtra("uninstall_name", themeData.name);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        // Finishes right after sending, without waiting for the removal to complete.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 414 carries the chosen icon shape; a missing fill-all extra reads as false.
        if (resultCode == RESULT_OK && requestCode == 414 && data != null) {
            iconShape = data.getStringExtra("EXTRA_THEME_ICONSHAPE");
            iconShapeFillAll = data.getBooleanExtra("EXTRA_THEME_ICONSHAPE_FILL_ALL", false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(applyFinishReceiver);
    }
}
