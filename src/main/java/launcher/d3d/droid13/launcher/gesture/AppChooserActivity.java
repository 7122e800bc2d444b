/*
 * Lets the user choose what a launcher gesture does and saves that choice. The launching intent
 * supplies a preference key and a fling_gesture flag, and three tabbed lists offer built-in
 * launcher actions, launchable apps and shortcut-creating activities. A pick in the first two
 * lists is written at once. A shortcut pick first opens that activity with request code 1, and
 * onActivityResult stores what it returns. Values are written only when fling_gesture is 0. Every
 * completed pick goes through end(), which updates the static Workspace gesture flags and then
 * finishes the activity.
 */
package launcher.d3d.droid13.launcher.gesture;

import app.task.PrefsHelper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ironsource.sdk.mediation.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;


import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.Workspace;
import launcher.d3d.droid13.launcher.allapps.AppInfoComparator;

import app.util.ToastUtils;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

public class AppChooserActivity extends AppCompatActivity {
	private ActivityListAdapter mAppsAdapter;
	private ListView mAppsList;
	private AppChooserActivity mContext;
	/**
	 * Read from the "fling_gesture" extra, default 0; any nonzero value makes every pick close the
	 * activity without writing preferences.
	 */
	private int mFlingGesture;
	private ActivityListAdapter mLOShortcutsAdapter;
	private ListView mLOShortcutsList;
	public static final int NONE = 0;
	/**
	 * Read from the "preference_key" extra; when it is null, end() only finishes, and the writes
	 * would use the key "null".
	 */
	private String mPreferenceKey;
	private ActivityListAdapter mShortcutsAdapter;
	private ListView mShortcutsList;

	/**
	 * With true, it turns on the Workspace flag for the gesture family named by mPreferenceKey.
	 * With false (the default row was chosen), the flag stays on only if the paired gesture still
	 * has a nonzero setting. For example, resetting swipe_down leaves mSwipeGestureOn true when
	 * getGestureSwipeUp returns 2 and false when it returns 0. Keys it does not recognise change
	 * no flag, and the activity always finishes.
	 */
	private void end(boolean paramBoolean) {
		if (this.mPreferenceKey != null) {
			if (paramBoolean) {
				if ((!this.mPreferenceKey.equals("pref_gesture_swipe_down")) && (!this.mPreferenceKey.equals("pref_gesture_swipe_up"))) {
					if ((this.mPreferenceKey.equals("pref_gesture_pinch_in")) || (this.mPreferenceKey.equals("pref_gesture_pinch_out"))) {
						Workspace.mPinchGestureOn = true;
					} else if (this.mPreferenceKey.equals("pref_gesture_desktop_double_tap")) {
						Workspace.mDoubleTapGestureOn = true;
					} else if ((this.mPreferenceKey.equals("pref_gesture_two_fingers_up")) || (this.mPreferenceKey.equals("pref_gesture_two_fingers_down"))) {
						Workspace.sTwoFingersUpDownOn = true;
					} else if ((this.mPreferenceKey.equals("pref_gesture_two_fingers_rotate_ccw")) || (this.mPreferenceKey.equals("pref_gesture_two_fingers_rotate_cw"))) {
						Workspace.sTwoFingersRotateOn = true;
					}
				} else {
					Workspace.mSwipeGestureOn = true;
				}
			} else if (this.mPreferenceKey.equals("pref_gesture_swipe_down")) {
				if (SettingsProvider.getGestureSwipeUp(this.mContext) != 0) {
					paramBoolean = true;
				} else {
					paramBoolean = false;
				}
				Workspace.mSwipeGestureOn = paramBoolean;
			} else if (this.mPreferenceKey.equals("pref_gesture_swipe_up")) {
				if (SettingsProvider.getGestureSwipeDown(this.mContext) != 0) {
					paramBoolean = true;
				} else {
					paramBoolean = false;
				}
				Workspace.mSwipeGestureOn = paramBoolean;
			} else if (this.mPreferenceKey.equals("pref_gesture_pinch_in")) {
				if (SettingsProvider.getGesturePinchOut(this.mContext) != 0) {
					paramBoolean = true;
				} else {
					paramBoolean = false;
				}
				Workspace.mPinchGestureOn = paramBoolean;
			} else if (this.mPreferenceKey.equals("pref_gesture_pinch_out")) {
				if (SettingsProvider.getGesturePinchIn(this.mContext) != 0) {
					paramBoolean = true;
				} else {
					paramBoolean = false;
				}
				Workspace.mPinchGestureOn = paramBoolean;
			} else if (this.mPreferenceKey.equals("pref_gesture_desktop_double_tap")) {
				// Double tap has no paired gesture, so resetting it always turns the flag off.
				paramBoolean = false;
				Workspace.mDoubleTapGestureOn = false;
			} else if (this.mPreferenceKey.equals("pref_gesture_two_fingers_up")) {
				if (SettingsProvider.getGestureTwoFingersDown(this.mContext) != 0) {
					paramBoolean = true;
				} else {
					paramBoolean = false;
				}
				Workspace.sTwoFingersUpDownOn = paramBoolean;
			} else if (this.mPreferenceKey.equals("pref_gesture_two_fingers_down")) {
				if (SettingsProvider.getGestureTwoFingersUp(this.mContext) != 0) {
					paramBoolean = true;
				} else {
					paramBoolean = false;
				}
				Workspace.sTwoFingersUpDownOn = paramBoolean;
			} else if (this.mPreferenceKey.equals("pref_gesture_two_fingers_rotate_ccw")) {
				if (SettingsProvider.getGestureTwoFingersRotateCW(this.mContext) != 0) {
					paramBoolean = true;
				} else {
					paramBoolean = false;
				}
				Workspace.sTwoFingersRotateOn = paramBoolean;
			} else if (this.mPreferenceKey.equals("pref_gesture_two_fingers_rotate_cw")) {
				if (SettingsProvider.getGestureTwoFingersRotateCCW(this.mContext) != 0) {
					paramBoolean = true;
				} else {
					paramBoolean = false;
				}
				Workspace.sTwoFingersRotateOn = paramBoolean;
			}
		}
		finish();
	}

	/**
	 * These static accessors give the anonymous click listeners and the nested adapter access to
	 * the private state.
	 */
	public static ActivityListAdapter getAppsAdapter(AppChooserActivity activity) {
		return activity.mAppsAdapter;
	}

	public static Context contextOf(AppChooserActivity activity) {
		return activity.mContext;
	}

	public static int getFlingGesture(AppChooserActivity activity) {
		return activity.mFlingGesture;
	}

	public static ActivityListAdapter getLOShortcutsAdapter(AppChooserActivity activity) {
		return activity.mLOShortcutsAdapter;
	}

	public static String getPreferenceKey(AppChooserActivity activity) {
		return activity.mPreferenceKey;
	}

	public static ActivityListAdapter getShortcutsAdapter(AppChooserActivity activity) {
		return activity.mShortcutsAdapter;
	}

	public static void endSelection(AppChooserActivity activity, boolean enabled) {
		activity.end(enabled);
	}

	@Override
	public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
		// Only request code 1 (the shortcut tab) with RESULT_OK (-1) is handled; a cancelled
		// shortcut activity leaves this chooser open.
		if ((paramInt1 == 1) && (paramInt2 == -1)) {
			// If the returned data has no shortcut intent, nothing is stored but end(true) still
			// runs.
			if ((paramIntent != null) && (paramIntent.getParcelableExtra("android.intent.extra.shortcut.INTENT") != null)) {
				Intent localIntent = (Intent) paramIntent.getParcelableExtra("android.intent.extra.shortcut.INTENT");
				// The shortcut's display name travels inside the stored intent as the extra
				// "shortcut_extra_name".
				localIntent.putExtra("shortcut_extra_name", paramIntent.getStringExtra("android.intent.extra.shortcut.NAME"));
				if (this.mFlingGesture == 0) {
					// The intent is saved as a URI string under key + "_shortcut_intent", and then
					// "8" is saved under the key itself.
					PrefsHelper.getInstance(this.mContext).putString(PrefsHelper.getDefaultPrefsName(this.mContext), this.mPreferenceKey + "_shortcut_intent", localIntent.toUri(0));
					PrefsHelper.getInstance(mContext).putString(PrefsHelper.getDefaultPrefsName(this.mContext), this.mPreferenceKey, "8");
				}
			}
			end(true);
		}
	}

	@Override
	public final void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		mContext = this;
		mFlingGesture = getIntent().getIntExtra("fling_gesture", 0);
		mPreferenceKey = getIntent().getStringExtra("preference_key");
		View localView = LayoutInflater.from(mContext).inflate(2131624139, null);
		ViewGroup tabsGroup = (ViewGroup) localView.findViewById(R.id.tabs);
		ViewPager tabsPager = (ViewPager) localView.findViewById(R.id.tabspager);
		// Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the pages are 16dp apart.
		tabsPager.setPageMargin((int) TypedValue.applyDimension(1, 16.0F, getResources().getDisplayMetrics()));
		// The tabs are added in the same order as the three lists that follow.
		SimplePagedTabsHelper tabsHelper = new SimplePagedTabsHelper(mContext, tabsGroup, tabsPager);
		tabsHelper.addTab(2132018527, R.id.tab_loshortcuts);
		tabsHelper.addTab(2132017708, R.id.tab_app);
		tabsHelper.addTab(2132017709, R.id.tab_shortcuts);

		mLOShortcutsList = (ListView) localView.findViewById(R.id.tab_loshortcuts);
		mLOShortcutsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public final void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
				int gestureTag;
				boolean enabled;
				// The "use default" row sits at position 0 and has id -1
				if ((paramAnonymousLong == -1L) && (paramAnonymousInt == 0)) {
					gestureTag = 0;
					enabled = false;
				} else {
					// When the adapter has the default row, positions are shifted by one, so
					// position 3 reads mInfos index 2.
					AppInfo localAppInfo = ((AppInfo) AppChooserActivity.ActivityListAdapter.getInfos(getLOShortcutsAdapter(AppChooserActivity.this)).get(paramAnonymousInt - (AppChooserActivity.ActivityListAdapter.isAllowUseDefault(getLOShortcutsAdapter(AppChooserActivity.this)) ? 1 : 0)));
					gestureTag = localAppInfo.gestureTag;
					// An entry tagged -1 ignores the click and leaves the activity open.
					if (gestureTag == -1) {
						return;
					}
					enabled = true;
				}
				if (AppChooserActivity.getFlingGesture(AppChooserActivity.this) == 0) {
					// The tag is stored as a decimal string, so the default row stores "0" and
					// then ends with false.
					PrefsHelper.getInstance(contextOf(AppChooserActivity.this)).putString(PrefsHelper.getDefaultPrefsName(contextOf(AppChooserActivity.this)), getPreferenceKey(AppChooserActivity.this), "" + gestureTag);
				}
				endSelection(AppChooserActivity.this, enabled);
			}
		});
		mAppsList = (ListView) localView.findViewById(R.id.tab_app);
		mAppsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public final void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
				StringBuffer localStringBuffer;
				// The parameter is reused as the list index. The apps adapter has no default row,
				// so the index equals the position.
				paramAnonymousLong = paramAnonymousInt - (AppChooserActivity.ActivityListAdapter.isAllowUseDefault(getAppsAdapter(AppChooserActivity.this)) ? 1 : 0);
				AppInfo tmpinInfo = (AppInfo) AppChooserActivity.ActivityListAdapter.getInfos(getAppsAdapter(AppChooserActivity.this)).get((int) paramAnonymousLong);
				localStringBuffer = new StringBuffer();
				// The value takes the form "package;class;title;". It stays empty only when the
				// list entry is null, and in that case a toast appears and the activity stays
				// open.
				if (tmpinInfo != null) {
					localStringBuffer.append(tmpinInfo.componentName.getPackageName());
					localStringBuffer.append(";");
					localStringBuffer.append(tmpinInfo.componentName.getClassName());
					localStringBuffer.append(";");
					localStringBuffer.append(tmpinInfo.title);
					localStringBuffer.append(";");
				}
				String value = localStringBuffer.toString();
				if (value.isEmpty()) {
					ToastUtils.makeText(contextOf(AppChooserActivity.this), 2132018319, 0).show();
					return;
				}
				if ((value != null) && (AppChooserActivity.getFlingGesture(AppChooserActivity.this) == 0)) {
					// "7" is saved under the key itself, and the app string is saved under key +
					// "_string".
					PrefsHelper.getInstance(contextOf(AppChooserActivity.this)).putString(PrefsHelper.getDefaultPrefsName(contextOf(AppChooserActivity.this)), getPreferenceKey(AppChooserActivity.this), "7");
					Context context = contextOf(AppChooserActivity.this);
					String str = getPreferenceKey(AppChooserActivity.this) + "_string";
					PreferenceManager.getDefaultSharedPreferences(context);
					// The chosen app is only stored for known gesture keys
					switch (str) {
						case "pref_gesture_swipe_down_string":
						case "pref_gesture_swipe_up_string":
						case "pref_gesture_pinch_in_string":
						case "pref_gesture_pinch_out_string":
						case "pref_gesture_desktop_double_tap_string":
						case "pref_gesture_two_fingers_up_string":
						case "pref_gesture_two_fingers_down_string":
						case "pref_gesture_two_fingers_rotate_ccw_string":
						case "pref_gesture_two_fingers_rotate_cw_string":
							PrefsHelper.getInstance(context).putString(PrefsHelper.getDefaultPrefsName(context), str, value);
							break;
						default:
							break;
					}
					ToastUtils.makeText(contextOf(AppChooserActivity.this), 2132018318, 0).show();
				}
				// The flag is enabled even when fling_gesture suppressed the writes above.
				endSelection(AppChooserActivity.this, true);
			}
		});
		mShortcutsList = (ListView) localView.findViewById(R.id.tab_shortcuts);
		mShortcutsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public final void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
				try {
					// This opens the chosen shortcut-creating activity with request code 1, and
					// its result arrives in onActivityResult.
					startActivityForResult(getShortcutsAdapter(AppChooserActivity.this).getIntent(paramAnonymousInt), 1);
					return;
				} catch (Exception e) {
					// If the launch fails, a toast appears and the chooser stays open for another
					// pick.
					ToastUtils.makeText(AppChooserActivity.this, 2132017699, 0).show();
				}
			}
		});
		// The fields start null, so the adapters are built on every fresh onCreate.
		if ((mLOShortcutsAdapter == null) && (mAppsAdapter == null) && (mShortcutsAdapter == null)) {
			// Built-in actions have no query intent and a leading default row.
			mLOShortcutsAdapter = new ActivityListAdapter(this, null, true, false);
			// The apps list comes from the launcher's model, not from this intent. The intent is
			// kept only for getIntent.
			mAppsAdapter = new ActivityListAdapter(this, new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER"), false, true);

			// Activities that answer CREATE_SHORTCUT are found through PackageManager.
			mShortcutsAdapter = new ActivityListAdapter(this, new Intent("android.intent.action.CREATE_SHORTCUT").addCategory("android.intent.category.DEFAULT"), false, false);
		}
		if ((mLOShortcutsAdapter != null) && (mLOShortcutsList != null) && (mAppsAdapter != null) && (mAppsList != null) && (mShortcutsAdapter != null) && (mShortcutsList != null)) {
			mLOShortcutsList.setAdapter(mLOShortcutsAdapter);
			mAppsList.setAdapter(mAppsAdapter);
			mShortcutsList.setAdapter(mShortcutsAdapter);
		}
		setContentView(localView);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		Utilities.setStatusColor(this, ContextCompat.getColor(this, 2131100734));
		Window window = getWindow();
		// 67108864 is FLAG_TRANSLUCENT_STATUS, and it is cleared so the status bar colour set
		// below shows. Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which
		// setStatusBarColor requires.
		window.clearFlags(67108864);
		window.addFlags(Integer.MIN_VALUE);
		window.setStatusBarColor(getResources().getColor(2131100735));
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem paramMenuItem) {
		// 16908332 is android.R.id.home, so the toolbar's up arrow acts like Back.
		if (paramMenuItem.getItemId() == 16908332) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(paramMenuItem);
	}

	@Override
	public final void onPause() {
		super.onPause();
		// The pause is reported to MobclickAgent so its session tracking matches the activity's
		// lifecycle.
		MobclickAgent.onPause(this);
	}

	@Override
	public final void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Lists AppInfo rows and can put a "use default" row at position 0. Every position-based
	 * method subtracts 1 when mAllowUseDefault is set, so adapter positions and mInfos indexes
	 * stay aligned.
	 */
	static final class ActivityListAdapter extends BaseAdapter {
		private final boolean mAllowUseDefault;
		final AppChooserActivity activity;
		private ArrayList<AppInfo> mInfos;
		private final Intent mQueryIntent;
		private final PackageManager mPackageManager;

		/**
		 * The first boolean selects the built-in action list with a default row. Otherwise the
		 * second boolean chooses between the launcher's all-apps data and a PackageManager query
		 * on paramIntent.
		 */
		ActivityListAdapter(AppChooserActivity activity, Intent paramIntent, boolean paramBoolean1, boolean paramBoolean2) {
			this.activity = activity;
			this.mQueryIntent = paramIntent;
			this.mPackageManager = contextOf(activity).getPackageManager();
			this.mAllowUseDefault = paramBoolean1;
			this.mInfos = new ArrayList();
			if (!this.mAllowUseDefault) {
				if (paramBoolean2) {
					this.mInfos = ((ArrayList) LauncherAppState.getInstance(contextOf(this.activity)).getModel().mBgAllAppsList.data.clone());
					// Apps are filtered by hideAndPfolderAppIfNeeds and then sorted by name with
					// the launcher's app-name comparator.
					Launcher.hideAndPfolderAppIfNeeds(contextOf(this.activity), this.mInfos);
					Collections.sort(this.mInfos, new AppInfoComparator(LauncherApplication.getContext()).getAppNameComparator());
				} else {
					// Each resolved activity becomes an AppInfo with its icon, label and
					// component. No gestureTag is set here.
					for (ResolveInfo resolveInfo : this.mPackageManager.queryIntentActivities(this.mQueryIntent, 0)) {
						AppInfo localAppInfo = new AppInfo();
						localAppInfo.iconBitmap = Utilities.createIconBitmap(resolveInfo.loadIcon(this.mPackageManager), contextOf(this.activity));
						localAppInfo.title = resolveInfo.loadLabel(this.mPackageManager);
						localAppInfo.componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
						this.mInfos.add(localAppInfo);
					}
					Collections.sort(this.mInfos, new Comparator<AppInfo>() {
						public int compare(AppInfo paramAnonymousAppInfo1, AppInfo paramAnonymousAppInfo2) {
							// String.compareTo is case-sensitive, so "Zoom" sorts before "alarm".
							return paramAnonymousAppInfo1.title.toString().compareTo(paramAnonymousAppInfo2.title.toString());
						}
					});
				}
			} else {
				// Each call gives an icon resource, a title string and the gestureTag that the
				// click listener stores for that row.
				add(2131232016, 2132018528, 5);
				add(2131232021, 2132018533, 1);
				add(2131232024, 2132018538, 3);
				add(2131232019, 2132018531, 9);
				add(2131232020, 2132018532, 2);
				add(2131232017, 2132018530, 6);
				add(2131232023, 2132018536, 11);
				add(2131232025, 2132018539, 12);
			}
		}

		public static boolean isAllowUseDefault(ActivityListAdapter adapter) {
			return adapter.mAllowUseDefault;
		}

		public static ArrayList getInfos(ActivityListAdapter adapter) {
			return adapter.mInfos;
		}

		private void add(int paramInt1, int paramInt2, int paramInt3) {
			AppInfo localAppInfo = new AppInfo();
			localAppInfo.iconBitmap = Utilities.createIconBitmap(contextOf(this.activity).getResources().getDrawable(paramInt1), contextOf(this.activity));
			localAppInfo.title = contextOf(this.activity).getResources().getString(paramInt2);
			localAppInfo.gestureTag = paramInt3;
			this.mInfos.add(localAppInfo);
		}

		/**
		 * The default row adds one, so the eight built-in actions give a count of 9.
		 */
		public int getCount() {
			int i;
			if (this.mAllowUseDefault) {
				i = 1;
			} else {
				i = 0;
			}
			return this.mInfos.size() + i;
		}

		/**
		 * Returns a copy of the query intent aimed at the row's component, or null for the default
		 * row.
		 */
		public Intent getIntent(int paramInt) {
			int i;
			if (this.mAllowUseDefault) {
				i = 1;
			} else {
				i = 0;
			}
			if ((i != 0) && (paramInt == 0)) {
				return null;
			}
			return new Intent(this.mQueryIntent).setComponent(this.mInfos.get(paramInt - i).componentName);
		}

		public Object getItem(int paramInt) {
			int i;
			if (this.mAllowUseDefault) {
				i = 1;
			} else {
				i = 0;
			}
			if ((i != 0) && (paramInt == 0)) {
				return null;
			}
			return this.mInfos.get(paramInt - i);
		}

		/**
		 * The default row returns -1, which the built-in list's click listener checks. Other rows
		 * use the component's hash, and if that lookup throws, the position itself is returned.
		 */
		public long getItemId(int paramInt) {
			int i;
			if (this.mAllowUseDefault) {
				i = 1;
			} else {
				i = 0;
			}
			if ((i != 0) && (paramInt == 0)) {
				return -1;
			}
			try {
				i = this.mInfos.get(paramInt - i).componentName.hashCode();
				return i;
			} catch (Exception localException) {
			}
			return paramInt;
		}

		public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
			int i;
			if (this.mAllowUseDefault) {
				i = 1;
			} else {
				i = 0;
			}
			// A recycled row view is reused. A new one uses the layout chosen by whether the
			// adapter has a default row.
			if (paramView == null) {
				LayoutInflater inflater = LayoutInflater.from(contextOf(this.activity));
				int layoutId;
				if (i != 0) {
					layoutId = 2131624300;
				} else {
					layoutId = 2131624299;
				}
				paramView = inflater.inflate(layoutId, paramViewGroup, false);
			}
			AppInfo localAppInfo;
			// The default row shows a fixed label and icon instead of an mInfos entry.
			if ((i != 0) && (paramInt == 0)) {
				((TextView) paramView.findViewById(android.R.id.text1)).setText(this.activity.getString(2132018317));
				((ImageView) paramView.findViewById(android.R.id.icon)).setImageResource(2131232018);
			} else {
				localAppInfo = this.mInfos.get(paramInt - i);
				((TextView) paramView.findViewById(android.R.id.text1)).setText(localAppInfo.title);
				((ImageView) paramView.findViewById(android.R.id.icon)).setImageDrawable(new BitmapDrawable(localAppInfo.iconBitmap));
			}
			return paramView;
		}
	}
}
