/*
 * Plays the video whose path the "video_path_name" preferences hold under video_path, looped on
 * the wallpaper surface: onSurfaceCreated builds and starts the player, onVisibilityChanged pauses
 * and resumes it, and onSurfaceDestroyed releases it. The player exists only between surface
 * creation and destruction, so each visibility change first checks for it.
 */
package video;

import android.content.Context;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService;

/**
 * The engine of the video wallpaper: loops the video of the preference video_path on the
 * wallpaper surface, with sound at half volume when wallpaper_has_voice is set.
 */
public class VideoPlayer extends WallpaperService.Engine {
    public final VideoWallpaperService service;
    public MediaPlayer mediaPlayer;

    public VideoPlayer(VideoWallpaperService service) {
        // Engine is an inner class of WallpaperService, so it has to be created against the
        // service instance.
        service.super();
        this.service = service;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        // MODE_MULTI_PROCESS lets this read a path written by another process; with no path stored
        // no player is made and visibility changes do nothing.
        String path = service.context.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS).getString("video_path", null);
        if (path == null) {
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(holder.getSurface());
            mediaPlayer.setDataSource(path);
            // Sound is off (volume 0) unless wallpaper_has_voice is true, in which case each
            // channel plays at 0.5.
            float volume = PreferenceManager.getDefaultSharedPreferences(service.context).getBoolean("wallpaper_has_voice", false) ? 0.5f : 0f;
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.setLooping(true);
            // prepare() blocks until the file is ready; a failure at any step here is only
            // printed.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (mediaPlayer == null) {
            return;
        }
        if (visible) {
            mediaPlayer.start();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Clearing the field makes later visibility changes do nothing until a new surface
            // builds a player.
            mediaPlayer = null;
        }
    }
}
