/*
 * Previews a looping video and hands it to the system live wallpaper chooser. onCreate reads the
 * paths from the intent and starts playback. The apply button opens the chooser for
 * VideoWallpaperService and registers a receiver for the system's wallpaper-changed broadcast.
 * applyListener sends action_change_video_wallpaper inside this app. The receiver exists only once
 * apply has been pressed, so onDestroy unregisters it only in that case.
 */
package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import app.store.ActionClickListener2;
import app.store.ThemeBroadcastReceiver2;
import launcher.d3d.droid13.launcher.R;

/**
 * Plays a video (extra "video_path", cover "cover_path") and sets it as the video wallpaper.
 */
public class VideoPreviewActivity extends Activity {
    public String videoPath;
    public String coverPath;
    public VideoView videoView;
    public View loadingView;
    public DownloadProgressButton applyButton;
    public boolean wasPlaying;
    public Context context;
    public ThemeBroadcastReceiver2 receiver;
    /**
     * setPackage limits the broadcast to this app; the lambda's parameter shadows the context
     * field.
     */
    public final ApplyListener applyListener = context -> {
        Intent intent = new Intent("action_change_video_wallpaper");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    };

    /** Told when the video has become the wallpaper. */
    public interface ApplyListener {
        void onApplied(Context context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        // Uses the application context, which outlives this activity.
        context = getApplicationContext();
        videoPath = getIntent().getStringExtra("video_path");
        coverPath = getIntent().getStringExtra("cover_path");
        videoView = findViewById(R.id.video_view);
        loadingView = findViewById(R.id.video_loading);
        applyButton = findViewById(R.id.video_apply);
        // Set before the first draw, so the button shows this text from the start.
        applyButton.currentText = getString(R.string.str_apply_wallpaper);
        findViewById(R.id.video_back).setOnClickListener(new ActionClickListener2(this, 9));
        applyButton.setOnClickListener(v -> {
            // Disabled at once, so a second tap cannot register a second receiver and overwrite
            // the reference to the first.
            applyButton.setClickable(false);
            receiver = new ThemeBroadcastReceiver2(this, 5);
            // Exported, because ACTION_WALLPAPER_CHANGED is sent by the system and not by this
            // app.
            ContextCompat.registerReceiver(this, receiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED), ContextCompat.RECEIVER_EXPORTED);
            // Names VideoWallpaperService as the component the chooser should open on.
            startActivity(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                    .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                            new ComponentName(this, VideoWallpaperService.class)));
        });
        // Without video_path nothing plays, and the loading view stays as inflated.
        if (videoPath != null) {
            playVideo(videoPath);
        }
    }

    public void playVideo(String path) {
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(player -> {
            // The loading view is hidden only once the video is prepared, and playback then
            // repeats.
            player.setLooping(true);
            loadingView.setVisibility(View.INVISIBLE);
        });
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null unless apply was pressed; unregistering a receiver that was never registered would
        // throw.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
