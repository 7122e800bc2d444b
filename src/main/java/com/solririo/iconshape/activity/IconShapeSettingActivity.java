/*
 * Shows a row of app icons that are loaded off the main thread. If the static apps list is empty,
 * it first gets one entry for this app's own launcher intent. Then DispatchTask kind 12 runs on
 * BackgroundExecutor, and onIconsLoaded rebuilds the row on the UI thread from whatever icons
 * holds.
 */
package com.solririo.iconshape.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.launcher.apps.BackgroundExecutor;
import app.shape.AppInfo2;
import app.task.DispatchTask;

/**
 * Previews the icons of a few apps (the installed ones, or their stand-in pictures) in a row; the
 * icons are loaded by DispatchTask(this, 12).
 */
public class IconShapeSettingActivity extends AppCompatActivity {
    /**
     * Static, so it outlives the activity; the isEmpty check keeps a later onCreate from adding
     * the entry again.
     */
    public static final List<AppInfo2> apps = new ArrayList<>();
    public final List<Bitmap> icons = new ArrayList<>();
    private LinearLayout row;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        row = new LinearLayout(this);
        setContentView(row);
        if (apps.isEmpty()) {
            Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            // The entry pairs the launcher intent, limited to this package, with a blank 1x1
            // bitmap.
            apps.add(new AppInfo2(home.setPackage(getPackageName()), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
        BackgroundExecutor.execute(new DispatchTask(this, 12));
    }

    public void onIconsLoaded() {
        // Meant to be called from the background, so the view changes are posted to the UI thread;
        // removeAllViews keeps a repeated call from adding icons twice.
        runOnUiThread(() -> {
            row.removeAllViews();
            for (Bitmap icon : icons) {
                ImageView view = new ImageView(this);
                view.setImageBitmap(icon);
                row.addView(view);
            }
        });
    }
}
