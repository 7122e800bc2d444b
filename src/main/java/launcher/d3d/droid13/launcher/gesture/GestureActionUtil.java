/*
 * Runs the action a user has assigned to a launcher gesture, in two stages. The first switch turns
 * the gesture code into a stored action id. It also records, in two static fields, the preference
 * key for that gesture's chosen app and the gesture's saved shortcut URI. The second switch
 * performs the action, reading those fields only for the launch-app and shortcut actions. Because
 * that state is static, each call overwrites what the previous call left there.
 */
package launcher.d3d.droid13.launcher.gesture;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.Workspace;
import launcher.d3d.droid13.launcher.hideapp.HideAppsShowActivity;
import launcher.d3d.droid13.launcher.locker.UnlockPatternActivity;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;
import app.gesture.BitmapUtils;
import launcher.d3d.droid13.launcher.util.AppUtil;

public final class GestureActionUtil {
	/**
	 * Preference key naming the gesture whose stored app action 7 launches; gesture 9 and unknown
	 * codes leave the previous value in place.
	 */
	private static String switchLauncherAppStr;
	/**
	 * Saved shortcut intent URI read by action 8; null after gesture 9, and left unchanged by
	 * unknown codes.
	 */
	private static String shortcutUri;

	/**
	 * Gesture codes 3 to 7 and 10 to 13 read a stored action id; code 9 and any other code give 0,
	 * which matches no action case, so nothing runs.
	 */
	public static void startGestureAction(final int n, final Launcher launcher) {
		final Workspace workspace = launcher.getWorkspace();
		int n2;
		switch (n) {
		case 3: {
			n2 = SettingsProvider.getGestureSwipeUp(launcher);
			GestureActionUtil.switchLauncherAppStr = "pref_gesture_swipe_up_string";
			shortcutUri = SettingsProvider.getShortcutIntent(launcher, "pref_gesture_swipe_up");
			break;
		}
		case 4: {
			n2 = SettingsProvider.getGestureSwipeDown(launcher);
			GestureActionUtil.switchLauncherAppStr = "pref_gesture_swipe_down_string";
			shortcutUri = SettingsProvider.getShortcutIntent(launcher, "pref_gesture_swipe_down");
			break;
		}
		case 5: {
			n2 = SettingsProvider.getGesturePinchIn(launcher);
			GestureActionUtil.switchLauncherAppStr = "pref_gesture_pinch_in_string";
			shortcutUri = SettingsProvider.getShortcutIntent(launcher, "pref_gesture_pinch_in");
			break;
		}
		case 6: {
			n2 = SettingsProvider.getGesturePinchOut(launcher);
			GestureActionUtil.switchLauncherAppStr = "pref_gesture_pinch_out_string";
			shortcutUri = SettingsProvider.getShortcutIntent(launcher, "pref_gesture_pinch_out");
			break;
		}
		case 7: {
			n2 = SettingsProvider.getGestureDesktopDoubleTap(launcher);
			GestureActionUtil.switchLauncherAppStr = "pref_gesture_desktop_double_tap_string";
			shortcutUri = SettingsProvider.getShortcutIntent(launcher, "pref_gesture_desktop_double_tap");
			break;
		}
		case 9: {
			shortcutUri = null;
			n2 = 0;
			break;
		}
		case 10: {
			n2 = SettingsProvider.getGestureTwoFingersUp(launcher);
			GestureActionUtil.switchLauncherAppStr = "pref_gesture_two_fingers_up_string";
			shortcutUri = SettingsProvider.getShortcutIntent(launcher, "pref_gesture_two_fingers_up");
			break;
		}
		case 11: {
			n2 = SettingsProvider.getGestureTwoFingersDown(launcher);
			GestureActionUtil.switchLauncherAppStr = "pref_gesture_two_fingers_down_string";
			shortcutUri = SettingsProvider.getShortcutIntent(launcher, "pref_gesture_two_fingers_down");
			break;
		}
		case 12: {
			n2 = SettingsProvider.getGestureTwoFingersRotateCCW(launcher);
			GestureActionUtil.switchLauncherAppStr = "pref_gesture_two_fingers_rotate_ccw_string";
			shortcutUri = SettingsProvider.getShortcutIntent(launcher, "pref_gesture_two_fingers_rotate_ccw");
			break;
		}
		case 13: {
			n2 = SettingsProvider.getGestureTwoFingersRotateCW(launcher);
			GestureActionUtil.switchLauncherAppStr = "pref_gesture_two_fingers_rotate_cw_string";
			shortcutUri = SettingsProvider.getShortcutIntent(launcher, "pref_gesture_two_fingers_rotate_cw");
			break;
		}
		default: {
			n2 = 0;
			break;
		}
		}
		// n2 is the configured action id; several actions catch and drop their own failures
		// instead of letting them reach the caller.
		switch (n2) {
		case 1: {
			// When hidden apps are locked, the gesture only opens the unlock screen with request
			// code 1101, and only if an unlock pattern is stored; it returns in both cases without
			// showing the hidden apps.
			if (PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean("pref_common_lock_hidden_app", false)) {
				if (!TextUtils.isEmpty(BitmapUtils.getCommonChangeUnlockPattern(launcher))) {
					UnlockPatternActivity.startUnlockActivity(launcher, 1101);
				}
				return;
			}
			if (launcher.getDragLayer() != null) {
				// The drag layer is hidden before the hidden-apps screen opens.
				launcher.getDragLayer().setVisibility(View.INVISIBLE);
			}
			HideAppsShowActivity.startActivity(launcher);
			break;
		}
		case 2: {
			// Expands the notification panel through reflection on StatusBarManager; if
			// expandNotificationsPanel cannot be found or invoked, it tries a method named expand,
			// but only with a non-null service, and prints a second failure.
			final Object systemService = launcher.getSystemService("statusbar");
			try {
				Class.forName("android.app.StatusBarManager").getDeclaredMethod("expandNotificationsPanel").invoke(systemService);
			}
			catch (Exception obj) {
				try {
					final Class<?> forName = Class.forName("android.app.StatusBarManager");
					if (systemService != null) {
						forName.getDeclaredMethod("expand").invoke(systemService);
					}
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			break;
		}
		case 3: {
			try {
				// Chooses the settings activity by exact, case-sensitive match on Build.BRAND; if
				// that launch throws, the generic android.settings.SETTINGS action is tried and
				// its failure is ignored.
				String s = "com.android.settings.Settings";
				final String brand = Build.BRAND;
				if (TextUtils.equals(brand, "Xiaomi")) {
					s = "com.android.settings.MiuiSettings";
				}
				else if (TextUtils.equals(brand, "Huawei") || TextUtils.equals(brand, "HONOR")) {
					s = "com.android.settings.HWSettings";
				}
				launcher.startActivity(AppUtil.getIntent("com.android.settings", s));
			}
			catch (Exception ex2) {
				final Intent intent = new Intent("android.settings.SETTINGS");
				intent.setFlags(270532608);
				try {
					launcher.startActivity(intent);
				}
				catch (Exception ex3) {}
			}
			break;
		}
		case 4: {
			launcher.startActivity(new Intent(launcher, SettingsActivity.class));
			break;
		}
		case 5: {
			launcher.showAppsView(true);
			break;
		}
		case 6: {
			workspace.moveToDefaultScreen(true);
			break;
		}
		case 7: {
			try {
				// The stored app value is read as package;class, with the package at index 0 and
				// the class at index 1.
				final String[] split = SettingsProvider.getHideAppsPkg(launcher).split(";");
				final String gestureAppsPkg = SettingsProvider.getGestureAppsPkg(launcher, GestureActionUtil.switchLauncherAppStr);
				String[] array = null;
				if (gestureAppsPkg != null) {
					array = gestureAppsPkg.split(";");
				}
				// hidden apps are not launched by gestures
				for (int j = 0; j < split.length; ++j) {
					// Example: a hidden list of "a.b;c.d" and a stored value of "c.d;c.d.Main"
					// match on c.d, so nothing launches; a null or one-part stored value throws on
					// indexing, and the catch below swallows it.
					if (TextUtils.equals(split[j], array[0])) {
						return;
					}
				}
				final ComponentName componentName = new ComponentName(array[0], array[1]);
				final Intent intent2 = new Intent();
				intent2.setFlags(268435456);
				intent2.setComponent(componentName);
				intent2.setAction("android.intent.action.MAIN");
				launcher.startActivity(intent2);
			}
			catch (Exception obj2) {}
			break;
		}
		case 8: {
			try {
				// The shortcut URI is parsed with flags 0; a parse or launch failure is printed,
				// not rethrown.
				launcher.startActivity(Intent.parseUri(GestureActionUtil.shortcutUri, 0));
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		}
		case 9: {
			launcher.showOverviewMode();
			break;
		}
		case 10: {
			final Intent intent3 = new Intent();
			intent3.setAction("com.android.systemui.recent.action.TOGGLE_RECENTS");
			intent3.setFlags(276824064);
			// Targets the SystemUI recents activity by explicit component; if it cannot start, the
			// exception is ignored.
			intent3.setComponent(new ComponentName("com.android.systemui", "com.android.systemui.recent.RecentsActivity"));
			try {
				launcher.startActivity(intent3);
			}
			catch (Exception obj3) {}
			break;
		}
		case 11: {
			// Starts a global search with no initial query and no app search data.
			launcher.startSearch(null, false, null, true);
			break;
		}
		case 12: {
			launcher.startVoice();
			break;
		}
		default: {
			break;
		}
		}
	}
}
