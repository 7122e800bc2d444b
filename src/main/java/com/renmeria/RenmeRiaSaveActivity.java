/*
 * Shows one saved DIY wallpaper and offers actions on it. The shown picture is the one at
 * currentIndex in the list from RenmeRiaPaths. jsonPath derives the description file from that
 * picture, and both editing and applying pass this file on. Applying sends a broadcast with the
 * description path as an extra, then closes the screen.
 */
package com.renmeria;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import app.store.DialogClickListener2;
import app.util2.RenmeRiaPaths;
import launcher.d3d.droid13.launcher.R;

/**
 * One saved DIY wallpaper (extra "extra_path", its picture): edit it again, apply it (the
 * wallpaper and its live stickers), or delete it.
 */
public class RenmeRiaSaveActivity extends AppCompatActivity {
    public static int sState;
    public List<String> wallpaperPaths;
    public int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_saved);
        wallpaperPaths = RenmeRiaPaths.listWallpaperPaths(true);
        // indexOf gives -1 when the extra is missing or not in the list; max turns that into 0, so
        // the first wallpaper is shown instead.
        currentIndex = Math.max(0, wallpaperPaths.indexOf(getIntent().getStringExtra("extra_path")));
        // With an empty list, no picture is loaded into the image view.
        if (!wallpaperPaths.isEmpty()) {
            showWallpaper(wallpaperPaths.get(currentIndex));
        }
        findViewById(R.id.diy_saved_back).setOnClickListener(v -> finish());
        findViewById(R.id.diy_saved_edit).setOnClickListener(v -> startActivity(new Intent(this, RenmeRiaEdit.class)
                .putExtra("extra_path", jsonPath())));
        findViewById(R.id.diy_saved_apply).setOnClickListener(v -> {
            // The action and extra names are prefixed with the package name, and setPackage limits
            // delivery to this app.
            Intent intent = new Intent(getPackageName() + ".action_apply_live_sticker_wallpaper");
            intent.putExtra(getPackageName() + ".action_diy_wallpaper_jsonpath", jsonPath());
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            finish();
        });
        // Only the positive button acts, through DialogClickListener2 kind 4; cancel just closes
        // the dialog.
        findViewById(R.id.diy_saved_delete).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.delete_wallpaper)
                .setPositiveButton(R.string.delete, new DialogClickListener2(this, 4))
                .setNegativeButton(R.string.cancel, null)
                .show());
    }

    /** The description (diyJson) of the wallpaper shown. */
    public String jsonPath() {
        // The description file sits in diyJsonDir under the base name that RenmeRiaPaths derives
        // from the picture's path.
        return RenmeRiaPaths.diyJsonDir + File.separator + RenmeRiaPaths.getBaseName(wallpaperPaths.get(currentIndex));
    }

    public void showWallpaper(String path) {
        Glide.with(this).load(new File(path)).into((ImageView) findViewById(R.id.diy_saved_image));
    }
}
