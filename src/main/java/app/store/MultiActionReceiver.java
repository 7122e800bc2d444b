/*
 * Routes each broadcast to one of five handlers, chosen by the kind number given with the
 * context-wrapper target, and casts the target to the activity or service that handler expects.
 * Kinds 0 and 1 reload the theme or wallpaper catalogue and may arm a DispatchRunnable2 time-out
 * on the activity's handler. Kind 2 merges feedback JSON into a list and saves the newest
 * timestamp. Kind 3 resets the kid-zone screen. Any other kind rebuilds the video wallpaper's
 * MediaPlayer from a stored path. Each branch runs synchronously inside onReceive, so the default
 * branch's 200 ms sleep and prepare() hold up whichever thread delivers the broadcast.
 */
package app.store;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.android.wallpaper.module.EventLogger;
import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;
import com.welrovan.theme.store.ThemeEachCategoryActivity;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService;

import app.chat.FeedbackEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import launcher.droid13.kidzone.KidZoneActivity;

import app.util.ToastUtils;

import app.util.SdkUtils;

import video.VideoPlayer;

public final class MultiActionReceiver extends BroadcastReceiver {
    /**
     * Cast by each branch to the activity or service it expects; a kind paired with the wrong
     * wrapper throws ClassCastException on the first broadcast.
     */
    public final ContextWrapper target;
    public final int kind;

    public MultiActionReceiver(ContextWrapper obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            // Acts only on the theme installed or uninstalled actions. A dialog and its 10 s
            // time-out (DispatchRunnable2 kind 0) start only when nothing is loaded or showing.
            // When isNetworkConnected() is false, the toast shows instead.
            case 0: {
                String uri = intent.getDataString();
                String action = intent.getAction();
                if (TextUtils.equals(action, "com.welrovan.themeaction_uninstalled_theme")
                        || TextUtils.equals(action, "com.welrovan.themeaction_installed_theme")) {
                    int i = ThemeEachCategoryActivity.DEFAULT_MODE;
                    ThemeEachCategoryActivity context1 = (ThemeEachCategoryActivity) this.target;

                    if (context1.loadingDialog == null
                            && context1.storedData == null && context1.themes.size() == 0) {
                        if (!SdkUtils.isNetworkConnected()) {
                            ToastUtils.makeToast(
                                    context1,
                                    0,
                                    "Network is not available, please check")
                                    .show();
                        } else {
                            context1.loadingDialog = new ProgressDialog(context1);
                            context1.loadingDialog.setMessage("Loading...");
                            context1.loadingDialog.show();
                            context1.handler.postDelayed(new DispatchRunnable2(context1, 0), 10000L);
                        }
                    }
                    // The reload and adapter refresh run on every matching broadcast, whether a
                    // dialog was opened, a toast shown, or neither.
                    context1.loadThemes();
                    BaseAdapter baseAdapter = context1.adapter;
                    if (baseAdapter != null) {
                        baseAdapter.notifyDataSetChanged();
                    }
                    // When loadThemes() has already filled storedData, a dialog opened just above
                    // is dismissed at once. Otherwise it stays up until dismissed elsewhere, such
                    // as by the posted 10 s time-out.
                    Dialog dialog = context1.loadingDialog;
                    if (dialog != null) {
                        if (dialog.isShowing() && context1.storedData != null) {
                            Dialog dialog1 = context1.loadingDialog;
                            if (dialog1 != null) {
                                dialog1.dismiss();
                            }
                        }
                    }
                    return;
                }
                return;
            }
            // Same flow as kind 0 for the online wallpaper catalogue, with DispatchRunnable2 kind 2
            // as the time-out.
            case 1: {
                String action = intent.getAction();
                if (TextUtils.equals(action, "com.welrovan.theme_WALLPAPER_ONLINE_ACTION")) {
                    int i = WallpaperEachCategoryActivity.DEFAULT_MODE;
                    WallpaperEachCategoryActivity wallpaperEachCategoryActivity = (WallpaperEachCategoryActivity) this.target;

                    if (wallpaperEachCategoryActivity.loadingDialog == null
                            && wallpaperEachCategoryActivity.storedData == null && wallpaperEachCategoryActivity.wallpapers.size() == 0) {
                        if (!SdkUtils.isNetworkConnected()) {
                            ToastUtils.makeToast(
                                    wallpaperEachCategoryActivity,
                                    0,
                                    "Network is not available, please check")
                                    .show();
                        } else {
                            wallpaperEachCategoryActivity.loadingDialog = new ProgressDialog(wallpaperEachCategoryActivity);
                            wallpaperEachCategoryActivity.loadingDialog.setMessage("Loading...");
                            wallpaperEachCategoryActivity.loadingDialog.show();
                            wallpaperEachCategoryActivity.handler.postDelayed(new DispatchRunnable2(wallpaperEachCategoryActivity, 2), 10000L);
                        }
                    }
                    // Reload, refresh and early dismissal follow kind 0, using loadWallpapers().
                    wallpaperEachCategoryActivity.loadWallpapers();
                    BaseAdapter baseAdapter = wallpaperEachCategoryActivity.adapter;
                    if (baseAdapter != null) {
                        baseAdapter.notifyDataSetChanged();
                    }
                    if (wallpaperEachCategoryActivity.loadingDialog != null) {
                        if (wallpaperEachCategoryActivity.loadingDialog.isShowing() && wallpaperEachCategoryActivity.storedData != null) {
                            Dialog dialog = wallpaperEachCategoryActivity.loadingDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }
                    return;
                }
                return;
            }
            case 2: {
                String action = intent.getAction();
                if (TextUtils.equals(action, GetFeedBackService.ACTION_FEEDBACK)) {
                    String jsonData = intent.getStringExtra("data");
                    // A missing or empty data extra is ignored. New entries go to the front of the
                    // list in parsed order, ahead of older ones.
                    if (!TextUtils.isEmpty(jsonData)) {
                        MainActivity activity = (MainActivity) this.target;
                        List<FeedbackEntry> entryList = EventLogger.parseFeedbackEntries(jsonData);

                        ArrayList<FeedbackEntry> currentList = activity.feedbackList;
                        currentList.addAll(0, entryList);
                        // The saved time is the largest timestamp in the whole list, old and new:
                        // existing 100 and 250 plus a new 180 store 250. commit() writes
                        // synchronously. If parsing yields nothing and the list was empty, nothing
                        // is saved, but the adapter is still notified.
                        long latestTime = 0;
                        if (!activity.feedbackList.isEmpty()) {
                            Iterator feedbackItem = activity.feedbackList.iterator();
                            while (feedbackItem.hasNext()) {
                                FeedbackEntry current = (FeedbackEntry)feedbackItem.next();
                                latestTime = latestTime < current.timestamp ? current.timestamp : latestTime;
                            }
                            activity.editor.putLong("time", latestTime).commit();
                        }
                        activity.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                KidZoneActivity activity = (KidZoneActivity) this.target;

                // Runs for any intent, without checking its action.
                // removeCallbacksAndMessages(null) clears every pending callback and message on
                // the activity's handler before the time label, start button and lock icon are
                // toggled.
                activity.timerActive = true;
                activity.handler.removeCallbacksAndMessages(null);
                if (activity.timeLabel != null) {
                    activity.timeLabel.setVisibility(View.VISIBLE);
                    activity.startButton.setVisibility(View.VISIBLE);
                    activity.lockIcon.setVisibility(View.GONE);
                }
                activity.timerActive = true;
                return;
            }
            default: {
                VideoWallpaperService service = (VideoWallpaperService) this.target;

                // The click event is recorded before any check, so it counts even when no player
                // exists.
                EventLogger.recordEvent(service.getApplicationContext(), "video_wp_click_our_set_wp");
                VideoPlayer player = service.player;
                // Runs only with a live MediaPlayer. The old one is stopped and released, and a
                // fresh one is created before the path is read.
                if (player != null && player.mediaPlayer != null) {
                    player.mediaPlayer.stop();
                    service.player.mediaPlayer.release();
                    service.player.mediaPlayer = null;
                    VideoWallpaperService playerService = service.player.service;
                    VideoPlayer videoPlayer = service.player;
                    String videoPath = null;
                    videoPlayer.mediaPlayer = new MediaPlayer();
                    try {
                        // Sleeps 200 ms on the receiving thread, then reads video_path from the
                        // video_path_name preferences opened with MODE_MULTI_PROCESS. An interrupt
                        // or a missing path leaves the fresh player unconfigured.
                        Thread.sleep(200L);
                        SharedPreferences sp = playerService.context.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS);
                        String path = sp.getString("video_path", null);
                        videoPath = path;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (videoPath != null) {
                        try {
                            String path = videoPath;
                            videoPlayer.mediaPlayer.setSurface(videoPlayer.getSurfaceHolder().getSurface());
                            videoPlayer.mediaPlayer.setDataSource(path);
                            // Volume is 0.5 on both channels when wallpaper_has_voice is true in
                            // the default preferences, otherwise 0. The player loops, and
                            // prepare() runs synchronously before start().
                            float vol = PreferenceManager.getDefaultSharedPreferences(playerService.context).getBoolean("wallpaper_has_voice", false) ? 0.5f : 0.0f;
                            videoPlayer.mediaPlayer.setVolume(vol, vol);
                            videoPlayer.mediaPlayer.setLooping(true);
                            videoPlayer.mediaPlayer.prepare();
                            videoPlayer.mediaPlayer.start();
                            EventLogger.recordEvent(playerService.getApplicationContext(), "video_wp_click_our_set_wp_succ");
                        } catch (Exception e) {
                            e.printStackTrace();
                            videoPlayer.mediaPlayer.reset();
                        }
                    }
                }
                return;
            }
        }
    }
}
