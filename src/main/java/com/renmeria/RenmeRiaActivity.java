/*
 * Shows the saved DIY wallpapers in a grid and starts the editor for a new one. onCreate sets up
 * the store config service, then starts a plain thread that downloads three catalogues and writes
 * each reply to its local path. onResume reloads the saved list each time the screen returns, so
 * changes made on other screens show up. A tap passes the chosen picture's path to the
 * saved-wallpaper screen.
 */
package com.renmeria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.io.File;
import java.util.List;

import app.util2.RenmeRiaPaths;
import launcher.d3d.droid13.launcher.R;

/**
 * The DIY wallpapers: the saved ones (a tap opens RenmeRiaSaveActivity) and a new one
 * (RenmeRiaEdit). The catalogues of backgrounds, stickers and live stickers are fetched from the
 * store server for the editor.
 */
public class RenmeRiaActivity extends Activity {
    public List<String> wallpaperPaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_list);
        // Called before the fetch thread starts, so the service is set up before any request runs.
        ThemeConfigService.init(this);
        findViewById(R.id.diy_create).setOnClickListener(v -> startActivity(new Intent(this, RenmeRiaEdit.class)));
        // The requests run off the main thread; the thread is not tied to the activity and keeps
        // running if the activity closes.
        new Thread(RenmeRiaActivity::fetchCatalogues).start();
    }

    /** Keeps the store server's DIY catalogues where the editor reads them. */
    public static void fetchCatalogues() {
        // Each pair holds a server path, relative to baseUrl, and the local path that receives the
        // reply.
        String[][] files = {{"renmeria/diy_wallpapers.json", RenmeRiaPaths.wallpaperConfigPath},
                {"renmeria/stickers.json", RenmeRiaPaths.stickerConfigPath},
                {"renmeria/live_stickers.json", RenmeRiaPaths.dynamicPicDir}};
        for (String[] file : files) {
            String json = ThemeConfigService.request(ThemeConfigService.baseUrl + file[0]);
            // A null reply leaves any earlier file as it was, so the editor keeps the last
            // catalogue it received.
            if (json != null) {
                RenmeRiaPaths.writeStringToFile(json, file[1]);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is read with false here, while the saved screen reads its own list with true
        // and looks up the passed path in it.
        wallpaperPaths = RenmeRiaPaths.listWallpaperPaths(false);
        GridView grid = findViewById(R.id.diy_saved_grid);
        // Resource 0 is never inflated, because getView builds its own views.
        grid.setAdapter(new ArrayAdapter<String>(this, 0, wallpaperPaths) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Reuses the recycled cell when it is an ImageView; each cell is 480 px tall, and
                // Glide fills it from the file.
                ImageView image = view instanceof ImageView ? (ImageView) view : new ImageView(getContext());
                image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 480));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(new File(getItem(position))).into(image);
                return image;
            }
        });
        // wallpaperPaths is the list the adapter shows, so the position maps to the tapped
        // picture.
        grid.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, RenmeRiaSaveActivity.class).putExtra("extra_path", wallpaperPaths.get(position))));
    }
}
