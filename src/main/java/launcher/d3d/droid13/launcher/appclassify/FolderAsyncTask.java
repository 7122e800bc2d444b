/*
 * Sorts the launcher's apps into category buckets on a background thread and hands the resulting
 * map to a listener on the main thread. The constructor takes a shallow copy of the model's
 * all-apps list. doInBackground starts from the map built by ClassifyUtil.analyzApps and moves
 * apps out of its "Other" bucket into a category chosen by keywords in their package name and
 * title. onPostExecute then delivers the map, so the listener must be set before the task
 * completes. getKeyTitle turns the English category keys used in the map into localized titles.
 */
package launcher.d3d.droid13.launcher.appclassify;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.R;

public final class FolderAsyncTask extends AsyncTask<Void,
		Void,
		Void> {
	/**
	 * Cloned at construction, so later changes to the model's list don't affect the loop, though
	 * the AppInfo objects themselves are shared.
	 */
	private final ArrayList<AppInfo> mDrawerShowApps;
	private final Context mContext;
	/**
	 * Maps a category name to package names. It stays null if analyzApps threw, and that null is
	 * what the listener then receives.
	 */
	private HashMap<String, ArrayList<String>> infos;
	/**
	 * While null, the finished result is simply dropped.
	 */
	private OnClassifySuccessListener onClassifySuccessListener = null;

	public FolderAsyncTask(Context context) {
		mContext = context;
		mDrawerShowApps = (ArrayList<AppInfo>) LauncherAppState.getInstance(context).getModel().mBgAllAppsList.data.clone();
	}

	/**
	 * Unknown, null or empty keys all fall back to the "other" title fetched first. Every category
	 * doInBackground can assign ("Game", "Photography", "Personalization", "Life Style",
	 * "Communication", "Tools") has a case here.
	 */
	public static String getKeyTitle(final Launcher context, String key) {
		Resources resources = context.getResources();
		String keyTitle = resources.getString(R.string.fragment_other_title);

		if (TextUtils.isEmpty(key)) {
			return keyTitle;
		}

		switch (key) {
			case "Art & Design":
				key = resources.getString(R.string.fragment_art_design_title);
				break;
			case "Auto & Vehicles":
				key = resources.getString(2132017656);
				break;
			case "Beauty":
				key = resources.getString(R.string.fragment_beauty_title);
				break;
			case "Books & Reference":
				key = resources.getString(R.string.fragment_books_title);
				break;
			case "Business":
				key = resources.getString(R.string.fragment_business_title);
				break;
			case "Comics":
				key = resources.getString(R.string.fragment_comics_title);
				break;
			case "Communication":
				key = resources.getString(R.string.fragment_communication_title);
				break;
			case "Dating":
				key = resources.getString(R.string.fragment_dating_title);
				break;
			case "Education":
				key = resources.getString(R.string.fragment_education_title);
				break;
			case "Entertainment":
				key = resources.getString(R.string.fragment_entertainment_title);
				break;
			case "Finance":
				key = resources.getString(R.string.fragment_finance_title);
				break;
			case "Food & Drink":
				key = resources.getString(R.string.fragment_food_title);
				break;
			case "Game":
				key = resources.getString(R.string.fragment_game_title);
				break;
			case "Health & Fitness":
				key = resources.getString(R.string.fragment_health_title);
				break;
			case "House & Home":
				key = resources.getString(R.string.fragment_house_title);
				break;
			case "Libraries & Demo":
				key = resources.getString(R.string.fragment_library_title);
				break;
			case "Life Style":
				key = resources.getString(R.string.fragment_life_style_title);
				break;
			case "Maps & Navigation":
				key = resources.getString(R.string.fragment_maps_title);
				break;
			case "Medical":
				key = resources.getString(R.string.fragment_medical_title);
				break;
			case "Music & Audio":
				key = resources.getString(R.string.fragment_music_title);
				break;
			case "News & Books":
				key = resources.getString(R.string.fragment_news_title);
				break;
			case "Personalization":
				key = resources.getString(R.string.fragment_personalization_title);
				break;
			case "Photography":
				key = resources.getString(R.string.fragment_photography_title);
				break;
			case "Productivity":
				key = resources.getString(R.string.fragment_productivity_title);
				break;
			case "Shopping":
				key = resources.getString(R.string.fragment_shopping_title);
				break;
			case "Social":
				key = resources.getString(R.string.fragment_social_title);
				break;
			case "Sports":
				key = resources.getString(R.string.fragment_sports_title);
				break;
			case "System":
				key = resources.getString(R.string.fragment_system_title);
				break;
			case "Tools":
				key = resources.getString(R.string.fragment_tools_title);
				break;
			case "Travel & Local":
				key = resources.getString(R.string.fragment_travel_title);
				break;
			case "Video":
				key = resources.getString(R.string.fragment_video_title);
				break;
			case "Weather":
				key = resources.getString(R.string.fragment_weather_title);
				break;
			default:
				key = keyTitle;
				break;
		}
		return key;
	}

	@Override
	protected final Void doInBackground(final Void... params) {
		final Context context = mContext;

		try {
			infos = ClassifyUtil.analyzApps(context);
			// This is the live list inside the map, so removing from it also shrinks the map's
			// "Other" entry.
			final ArrayList<String> pkgs = infos.get("Other");
			for (final AppInfo info : mDrawerShowApps) {
				// The package name is added only when both intent and componentName are present.
				// The title is lowercased and appended after a space, while the package name keeps
				// its case.
				String fileName = "";
				if (info.intent != null && info.componentName != null) {
					String packageName = info.componentName.getPackageName();
					fileName += packageName;
				}

				if (!TextUtils.isEmpty(info.title)) {
					fileName += " " + info.title.toString().toLowerCase();
				}

				String title = null;

				// Tests run in order and the first match wins, on plain substrings. For example,
				// "com.android.deskclock" contains "lock" and lands in "Tools", and text holding
				// both "game" and "video" goes to "Game".
				if (fileName.contains("game")) {
					//游戏
					title = "Game";
				} else if (fileName.contains("camera") || fileName.contains("photo")) {
					//美颜
					title = "Photography";
				} else if (fileName.contains("theme") || fileName.contains("launcher")
						|| fileName.contains("wallpaper") || fileName.contains("icon")) {
					//主题相关
					title = "Personalization";
				} else if (fileName.contains("music") || fileName.contains("video")
						|| fileName.contains("audio") || fileName.contains("pay")
						|| fileName.contains("bank") || fileName.contains("mall")) {
					//生活服务
					title = "Life Style";
				} else if (fileName.contains("call") || fileName.contains("sms")
						|| fileName.contains("message") || fileName.contains("chat")
						|| fileName.contains("talk") || fileName.contains("browser")
						|| fileName.contains("contact") || fileName.contains("dialer")) {
					//通信变量
					title = "Communication";
				} else if (fileName.contains("clean") || fileName.contains("security")
						|| fileName.contains("lock")) {
					//工具
					title = "Tools";
				}

				// Apps with no keyword match stay wherever analyzApps put them.
				if (title == null) {
					continue;
				}

				Intent intent = info.intent;
				// The package checked against "Other" comes from the intent's component, not from
				// componentName, so an app whose intent has no component is skipped.
				String pkg = (intent != null && intent.getComponent() != null) ?
				             info.intent.getComponent().getPackageName() : null;

				// Only apps still listed under "Other" are moved, and the removal below moves each
				// package at most once. If two entries share a package, the second no longer finds
				// it in "Other" and is skipped.
				if (pkg == null || !pkgs.contains(pkg)) {
					continue;
				}
				pkgs.remove(pkg);

				// The target bucket is created on first use when analyzApps produced none for that
				// category.
				ArrayList<String> classifyApps = infos.get(title);
				if (classifyApps == null) {
					classifyApps = new ArrayList<>();
					infos.put(title, classifyApps);
				}
				classifyApps.add(pkg);
			}
		} catch (final Exception e) {
			// The error is reported, not rethrown, and moves already made stay in the delivered
			// map.
			MobclickAgent.reportError(context, e);
		}
		return null;
	}

	@Override
	protected final void onPostExecute(final Void result) {
		super.onPostExecute(result);

		// Called on the main thread once doInBackground has returned.
		if (onClassifySuccessListener != null) {
			onClassifySuccessListener.classifySuccess(infos);
		}
	}

	public final void setOnClassifySuccessListener(final OnClassifySuccessListener onClassifySuccessListener) {
		this.onClassifySuccessListener = onClassifySuccessListener;
	}

	public interface OnClassifySuccessListener {
		void classifySuccess(HashMap<String, ArrayList<String>> infos);
	}
}
