/*
 * Receives broadcasts for several unrelated screens; mode picks the branch in onReceive and the
 * type that target is cast to. Mode 0 refreshes the local wallpaper grid once, 1 recolours a
 * digital clock, 2 tracks power saving for the dark mode section, 3 marks a live wallpaper as set,
 * and 4 syncs the rounded-corner switch. Any other mode handles the result of applying a video
 * wallpaper preview.
 */
package app.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.android.customization.model.mode.DarkModeSectionController;
import com.welrovan.theme.R;
import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.livewallpaper.videowallpaper.DownloadProgressButton;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService;
import com.weather.widget.LiuDigtalClock;

import app.common.CommonUtils;
import glwallpaper.LiveWallpaperHolder;
import app.util.ToastUtils;
import rounded.corners.roundcorner.MainActivity;

public final class ThemeBroadcastReceiver2 extends BroadcastReceiver {
	public final Object target;

	public ThemeBroadcastReceiver2(Object target, int i) {
		this.mode = i;
		this.target = target;
	}

	public final int mode;

	@Override
	public final void onReceive(Context context, Intent intent) {
		switch (this.mode) {
			case 0:
				WallpaperLocalView view = (WallpaperLocalView) this.target;
				view.themeList = ToastUtils.loadLocalWallpapers();
				view.gridAdapter.notifyDataSetChanged();
				// After one refresh, the owning view unregisters this receiver and drops the
				// reference, so each registration delivers a single refresh.
				view.activity.unregisterReceiver(view.updateReceiver);
				view.updateReceiver = null;
				break;
			case 1:
				String s = intent.getAction();
				String action = intent.getStringExtra("extra_color");
				// At most one of the three flags is true. When the extra matches none of "Auto",
				// "Dark" or "Light", the clock's colour settings are left as they were, but
				// onWallpaperChange still runs.
				boolean z1 = TextUtils.equals("Auto", action);
				boolean z2 = TextUtils.equals("Dark", action);
				boolean z3 = TextUtils.equals("Light", action);
				LiuDigtalClock clock = (LiuDigtalClock) this.target;
				if (z1 || z2 || z3) {
					LiuDigtalClock.setAutoColor(clock, z1);
					LiuDigtalClock.setDarkColor(clock, z2);
					LiuDigtalClock.setLightColor(clock, z3);
				}
				clock.onWallpaperChange();
				break;
			case 2:
				String action2 = intent.getAction();
				if (TextUtils.equals(action2, PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)) {
					DarkModeSectionController darkModeSectionController = (DarkModeSectionController) this.target;
					// The section is disabled while power saving is on, and nothing happens before
					// the section view exists.
					if (darkModeSectionController.sectionView != null) {
						darkModeSectionController.sectionView.setEnabled(
								!darkModeSectionController.powerManager.isPowerSaveMode());
					}
				}
				break;
			case 3:
				String packageName = intent.getPackage();
				String action3 = intent.getAction();
				// Only a "setWallpaper" intent addressed to this app's own package counts; an
				// intent without a package gives null and is ignored.
				if (TextUtils.equals(packageName, context.getPackageName())
						&& TextUtils.equals(action3, "setWallpaper")) {
					((LiveWallpaperHolder) this.target).state.wallpaperSet = true;
				}
				break;
			case 4:
				if (intent.getAction() != null) {
					String action4 = intent.getAction();
					MainActivity mainActivity2 = (MainActivity) this.target;
					// The expected action is the package name plus ".action_enable_corner". The
					// switch is then set from the shared preference, which defaults to off.
					if (action4.equals(mainActivity2.getPackageName() + ".action_enable_corner")) {
						mainActivity2.cornerSwitch.setChecked(PreferenceManager
								.getDefaultSharedPreferences(context)
								.getBoolean("pref_enable_corner", false));
					}
				}
				break;
			default:
				String name3 = VideoWallpaperService.class.getName();
				VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) this.target;
				// If the video wallpaper service is already running, the preview resumes and the
				// apply button is re-enabled with its apply label. Otherwise the chosen video and
				// cover paths are saved, the apply listener is told, and the preview closes.
				if (CommonUtils.isLiveWallpaperRunning(videoPreviewActivity, name3)) {
					String str2 = videoPreviewActivity.videoPath;
					if (str2 != null) {
						videoPreviewActivity.playVideo(str2);
					}
					videoPreviewActivity.videoView.setVisibility(View.VISIBLE);
					videoPreviewActivity.loadingView.setVisibility(View.INVISIBLE);
					videoPreviewActivity.applyButton.setClickable(true);
					String s_video = videoPreviewActivity.getResources().getString(R.string.str_apply_wallpaper);
					DownloadProgressButton button = videoPreviewActivity.applyButton;
					button.currentText = s_video;
					// currentText is written directly, so invalidate() is needed to redraw the
					// button with the new label.
					button.invalidate();
					if (videoPreviewActivity.videoView.isPlaying()) {
						videoPreviewActivity.wasPlaying = true;
					}
				} else {
					CommonUtils.saveVideoPath(videoPreviewActivity.context, videoPreviewActivity.videoPath);
					CommonUtils.saveCoverPath(videoPreviewActivity.context, videoPreviewActivity.coverPath);
					videoPreviewActivity.applyListener.onApplied(videoPreviewActivity.context);
					videoPreviewActivity.finish();
				}
				break;
		}
	}
}
