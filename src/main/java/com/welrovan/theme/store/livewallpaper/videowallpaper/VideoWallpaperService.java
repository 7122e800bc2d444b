/*
 * Runs the video live wallpaper. Each engine the system requests is a new VideoPlayer, stored in
 * player. A receiver for action_change_video_wallpaper lives from onCreate to onDestroy.
 */
package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.content.Context;
import android.content.IntentFilter;
import android.service.wallpaper.WallpaperService;

import androidx.core.content.ContextCompat;

import app.store.MultiActionReceiver;
import video.VideoPlayer;

/**
 * The video wallpaper; "action_change_video_wallpaper" makes it play the newly chosen video.
 */
public class VideoWallpaperService extends WallpaperService {
    public VideoPlayer player;
    public Context context;
    public MultiActionReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        receiver = new MultiActionReceiver(this, 4);
        // Not exported, so only broadcasts from this app, such as the one VideoPreviewActivity
        // sends, reach it.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("action_change_video_wallpaper"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public Engine onCreateEngine() {
        // The system may request more than one engine, for example one for a preview and one for
        // the home screen; each call replaces player, so it holds the latest engine.
        player = new VideoPlayer(this);
        return player;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
