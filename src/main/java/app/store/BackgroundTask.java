/*
 * Runs one of several background jobs, chosen by an integer type code and fed two untyped
 * arguments, on whatever thread executes it. run() dispatches on the code: code 0 parses the theme
 * store config into a list of online themes, codes 1 to 10 serve native ad-bridge requests, 11
 * answers a billing purchases query, 12 reports a dex loading error, and 13 loads GIF images from
 * the media store. Each branch casts the two arguments to the types it expects, so the creator
 * must pair the code with matching objects. Any other code starts an Intent on a Context.
 */
package app.store;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.adcolony.sdk.r_2;
import com.adcolony.sdk.s_2;
import com.adcolony.sdk.v_2;
import com.adcolony.sdk.a1_2;
import com.adcolony.sdk.b1_2;
import com.adcolony.sdk.c1_2;
import com.adcolony.sdk.d2_2;
import com.adcolony.sdk.h4_2;
import com.adcolony.sdk.p0_2;
import com.adcolony.sdk.q1_2;
import com.adcolony.sdk.q_2;
import com.adcolony.sdk.s0_2;
import com.adcolony.sdk.t1_2;
import com.adcolony.sdk.u1_2;
import com.adcolony.sdk.u2_2;
import com.adcolony.sdk.v2_2;
import com.adcolony.sdk.v4_2;
import com.adcolony.sdk.x4_2;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.gallery.imageselector.entry.Image;
import com.google.android.gms.internal.play_billing.zzai;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.wallpaper.module.EventLogger;

import model.ClickHelper;
import app.dispatch.AdListenerCallback;
import app.gallery.ImageCallback;
import app.gesture.LauncherUtils;
import app.model.ThemeItem;
import app.theme.support.StringMathUtils;
import util.TimeUtils;
import app.util.SdkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackgroundTask implements Runnable
{
	/**
	 * Selects the branch taken in run(); what firstArg and secondArg must hold depends on this
	 * value.
	 */
	public final int taskType;
	public final Object firstArg;
	public final Object secondArg;

	public BackgroundTask(int i, Object obj, Object obj2)
	{
		taskType = i;
		firstArg = obj;
		secondArg = obj2;
	}

	/**
	 * Puts controller in firstArg and request in secondArg, the reverse of the parameter order;
	 * flag is not stored.
	 */
	public BackgroundTask(Object request, Object controller, int i, boolean flag)
	{
		taskType = i;
		secondArg = request;
		firstArg = controller;
	}

	private final void reportFileExists() 
	{
		// firstArg supplies the owner whose b field is passed back to x4_2.b on exit; the
		// getClass() call throws NullPointerException if b is null before any file work starts.
		v4_2 fileRequest = (v4_2) firstArg;
		fileRequest.b.getClass();
		AdListenerCallback request = (AdListenerCallback) secondArg;
		String path = ((u1_2) request.params).x("filepath");
		EventLogger.getSession().r().c();
		u1_2 response = new u1_2();
		try {
			// The result is whatever File.exists() returns for the path in "filepath"; a missing
			// or null path throws and goes to the catch block.
			SdkUtils.putJsonBoolean(response, "result", new File(path).exists());
			SdkUtils.putJsonBoolean(response, "success", true);
			request.createResponse(response).send();
		} catch(Exception e) {
			// On any failure the caller still gets a response, with result false and success
			// false, so the bridge request is always answered.
			SdkUtils.putJsonBoolean(response, "result", false);
			q_2.b(response, "success", false, request, response);
			e.printStackTrace();
		}
		// Runs after both the success and the failure path.
		x4_2.b(fileRequest.b);
		return;
	}

	/**
	 * Splits one bundle file into separate files. Each entry's size is read from the bundle's
	 * index table, and its name is taken from the request's "bundle_filenames" array at the same
	 * index. A success response carries the list of sizes in "file_sizes".
	 */
	private final void unpackAdBundle() 
	{
		x4_2 fileUtils2 = ((v4_2) firstArg).b;
		AdListenerCallback fileUtils1 = (AdListenerCallback) secondArg;
		fileUtils2.getClass();
		u1_2 adListenerCallback = (u1_2) fileUtils1.params;
		
		String ad_bundle_path = adListenerCallback.x("filepath");
		String ad_bundle_name = adListenerCallback.x("bundle_path");
		ClickHelper clickHelper1 = SdkUtils.getJsonArray(adListenerCallback, "bundle_filenames");
		EventLogger.getSession().r().c();
		u1_2 adParams = new u1_2();
		RandomAccessFile randomAccessFile = null;
		// The label lets the checks inside the loop abandon the whole unpack with break, skipping
		// the success response and the bundle deletion but still reaching x4_2.b at the end.
		unpack:
		try {
			File file = new File(ad_bundle_name);
			randomAccessFile = new RandomAccessFile(file, "r");
			byte[] nameBuffer = new byte[32];
			// Bundle header: the entry count is the second int, entries of 44 bytes start at offset 8
			randomAccessFile.readInt();
			// Field layout per 44-byte entry: 32 name bytes, an int that is skipped, the data
			// offset, then the data size; for example entry 2 begins at 8 + 2 * 44 = 96.
			int fileCount = randomAccessFile.readInt();
			ClickHelper clickHelper2 = new ClickHelper();
			byte[] buffer = new byte[1024];
			for (int i = 0; i < fileCount; ++i) {
				randomAccessFile.seek(8 + i * 44);
				randomAccessFile.read(nameBuffer);
				randomAccessFile.readInt();
				int fileOffset = randomAccessFile.readInt();
				int fileSize = randomAccessFile.readInt();
				// Sizes are collected in entry order, so index i of "file_sizes" matches index i
				// of "bundle_filenames".
				synchronized((JSONArray) clickHelper2.array) {
					((JSONArray) clickHelper2.array).put(fileSize);
				}
				String path;
				try {
					// The output path is the "filepath" prefix concatenated directly with the
					// name, so the prefix must end with a separator.
					path = ad_bundle_path + ((JSONArray) clickHelper1.array).get(i);
				} catch (JSONException jsonException) {
					String string = "Couldn't extract file name at index " + i + " unpacking ad unit bundle at " + ad_bundle_name;
					EventLogger.getSession().n().i(false, string, 0, 0);
					randomAccessFile.close();
					SdkUtils.putJsonBoolean(adParams, "success", false);
					fileUtils1.createResponse(adParams).send();
					break unpack;
				}
				// An entry whose resolved path falls outside the target folder, for example a name
				// like "../x", stops the unpack and sends success false.
				if (!isInsideBundleFolder(ad_bundle_path, path)) {
					String string = "Invalid file name at index " + i + " unpacking ad unit bundle at " + ad_bundle_name;
					EventLogger.getSession().n().i(false, string, 0, 0);
					randomAccessFile.close();
					SdkUtils.putJsonBoolean(adParams, "success", false);
					fileUtils1.createResponse(adParams).send();
					break unpack;
				}
				// Entries are read by absolute offset, so their data need not be stored in index
				// order.
				randomAccessFile.seek(fileOffset);
				try (FileOutputStream fileOut = new FileOutputStream(path)) {
					// Copies in 1024-byte chunks; for example a size of 2500 gives 2 full chunks
					// and a final read of 452 bytes, and a size of 0 writes nothing.
					int fullChunks = fileSize / 1024;
					int remainder = fileSize % 1024;
					for (int chunk = 0; chunk < fullChunks; ++chunk) {
						randomAccessFile.read(buffer, 0, 1024);
						fileOut.write(buffer, 0, 1024);
					}
					randomAccessFile.read(buffer, 0, remainder);
					fileOut.write(buffer, 0, remainder);
				}
			}
			randomAccessFile.close();
			// The bundle is deleted only after every entry has been written.
			file.delete();
			SdkUtils.putJsonBoolean(adParams, "success", true);
			SdkUtils.putJsonArray(adParams, "file_sizes", clickHelper2);
			fileUtils1.createResponse(adParams).send();
		} catch (IOException ioException) {
			// Also catches IOExceptions from isInsideBundleFolder and from writing output files,
			// not only from opening the bundle.
			q_2.c(true, StringMathUtils.concatStrings("Failed to find or open ad unit bundle at path: ", ad_bundle_name), 0, 0);
			q_2.b(adParams, "success", false, fileUtils1, adParams);
			if (randomAccessFile != null) {
				try {
					randomAccessFile.close();
				} catch (IOException closeException) {
				}
			}
		} catch (OutOfMemoryError outOfMemoryError) {
			// An OutOfMemoryError during unpacking is logged, followed by the session's j() call
			// and a failure response.
			EventLogger.getSession().n().i(false, "Out of memory error - disabling AdColony.", 0, 0);
			EventLogger.getSession().j();
			q_2.b(adParams, "success", false, fileUtils1, adParams);
		}
		x4_2.b(((v4_2) firstArg).b);
	}

	/**
	 * Resolves the folder to canonical form by taking the parent of folder + "x", so a folder
	 * given with or without a trailing separator resolves the same way. The base then gets a
	 * trailing separator, so for "/a/b" a sibling such as "/a/bc/file" does not pass the prefix
	 * test.
	 */
	private static boolean isInsideBundleFolder(String folder, String path) throws IOException
	{
		File base = new File(folder + "x").getCanonicalFile().getParentFile();
		// A folder with no parent cannot contain anything, so the check fails.
		if (base == null) {
			return false;
		}
		String basePath = base.getPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		// Canonicalizing the target resolves ".." segments and symbolic links before the prefix
		// comparison.
		return new File(path).getCanonicalPath().startsWith(basePath);
	}

	/**
	 * Answers a purchases query without contacting the store. It hands billingClient.l a value
	 * built from codes 24 and 9 and the fixed result e0_2.m, then passes the same result and
	 * zzai.zzk() to the listener in firstArg.
	 */
	private final void deliverPurchases() 
	{
		com.android.billingclient.api.c billingClient = (com.android.billingclient.api.c) this.secondArg;
		billingClient.getClass();
		BillingResult billingResult = com.android.billingclient.api.e0_2.m;

		billingClient.l(com.android.billingclient.api.c0_2.a(24, 9, billingResult));
		zzai purchases = zzai.zzk();
		((PurchasesResponseListener) this.firstArg).onQueryPurchasesResponse(billingResult, purchases);
	}

	private final void reportDexLoadError()
	{
		// The error code is -1; the listener in secondArg gets it with the Ad in firstArg.
		AdError adError = new AdError(-1, "Can't load Audience Network Dex. Please, check that audience_network.dex is inside of assets folder.");
		((AdListener) this.secondArg).onError((Ad) this.firstArg, adError);
	}

	private final void loadGifImages()
	{		
		// Queries external images whose MIME type is image/gif, sorted ascending by DATE_ADDED.
		Uri gifUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		Context mContext = (Context) this.secondArg;
		
		String[] projection = {
            MediaStore.Images.Media.DATA, //0
            MediaStore.Images.Media.DISPLAY_NAME, //1
            MediaStore.Images.Media.DATE_ADDED, //2
            MediaStore.Images.Media._ID}; //3

		Cursor cursor = mContext.getContentResolver()
                .query(gifUri, projection, MediaStore.Images.Media.MIME_TYPE + " = ?", new String[]{"image/gif"}, MediaStore.Images.Media.DATE_ADDED);
		ArrayList<Image> gifList = new ArrayList<>();

		if (cursor != null) {
			// A row whose columns can't be read is logged and skipped, so one bad row doesn't drop
			// the rest; a null cursor yields an empty list.
			while (cursor.moveToNext()) {
				try {
					String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
					long dateTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
					long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
					Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
					Image m = new Image(path, dateTime, name, 1L, uri);
					gifList.add(m);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			cursor.close();
		}
		// Reversing the ascending query order puts the newest GIF first before
		// TimeUtils.sortImages groups the list.
		Collections.reverse(gifList);

		ArrayList<Image> timelist = TimeUtils.sortImages(mContext, gifList, false);

		((ImageCallback) this.firstArg).onImagesLoaded(timelist);
	}

	@Override
	public final void run() 
	{
		Object obj = firstArg;
		Object obj2 = secondArg;
		switch (taskType) {

			// Builds store entries from the config's "layer_themes" array and then its "themes"
			// array, and appends those whose first category is "Latest" to the list in secondArg.
			// A missing or empty config leaves that list untouched.
			case 0: {
				ThemeLatestView latestView = (ThemeLatestView) firstArg;

				String config = null;
				try {
					config = ThemeConfigService.getConfig();
				} catch (Exception e) {
				}
				// Errors from fetching the config are swallowed, so a failed fetch behaves like an
				// empty config.
				if (!TextUtils.isEmpty(config)) {
					ArrayList<ThemeItem> arrayList2 = new ArrayList<>();
					try {
						JSONObject jsonObject = new JSONObject(config);
						JSONArray layerArray = jsonObject.optJSONArray("layer_themes");
						if (layerArray != null && layerArray.length() > 0) {

							for (int i = 0; i < layerArray.length(); i++) {
								JSONObject layer = layerArray.getJSONObject(i);

								ThemeItem theme = new ThemeItem();
								ArrayList<String> arrayList3 = theme.categories;
								ArrayList<String> stringList = theme.previewUrls;

								theme.name = layer.optString("theme_name");
								theme.themePath = LauncherUtils.defaultLauncher;
								theme.themeId = layer.optInt("theme_id");
								theme.likeCount = layer.optInt("theme_like");
								theme.zipSize = layer.optDouble("zip_size");
								theme.isPrime = layer.optInt("prime_tag") == 1;
								// For one specific host package every theme is shown as prime,
								// whatever "prime_tag" says.
								if ("launcher.mi.launcher.v2".equals(latestView.getContext().getPackageName())) {
									theme.isPrime = true;
								}
						
								stringList.clear();
								JSONArray stringArray = layer.optJSONArray("theme_preview");
								if (stringArray != null) {
									for (int j = 0; j < stringArray.length(); j++) {
											String previewUrl = stringArray.getString(j);
											String encodedPreviewUrl;
											int startAt = com.welrovan.theme.DockDefaults.value;

											// Encodes everything except URL punctuation, so
											// scheme, path, query and percent escapes survive
											// while spaces and other characters become escaped.
											encodedPreviewUrl = Uri.encode(previewUrl, "-![.:/,%?&=]");
											if(encodedPreviewUrl != null){
												// A preview URL with the marker is kept only in one
												// host package. There it replaces the first earlier
												// preview that contains the same URL with the marker
												// and query removed; for example
												// "a/ZZZ_winner_b.jpg?v=2" reduces to "a/b.jpg" and
												// overwrites an earlier entry containing that.
												// Elsewhere it is dropped.
												if (encodedPreviewUrl.contains("ZZZ_winner_")) {
													if ("com.winner.launcher".equals(latestView.context.getPackageName())) {
														String strippedUrl = encodedPreviewUrl.replace("ZZZ_winner_", "");
														Pattern p = Pattern.compile("\\?.*");
														Matcher m = p.matcher(strippedUrl);

														strippedUrl = m.replaceAll("");
														for (int k = 0; k < stringList.size(); k++) {
															if (stringList.get(k).contains(strippedUrl)) {
																stringList.set(k, encodedPreviewUrl);
																break;
															}
														}
													}
												} else {
													stringList.add(encodedPreviewUrl);
												}
											}
									}
								}
								// Themes without any usable preview are skipped; the first preview
								// becomes the cover image.
								if (stringList != null && stringList.size() > 0) {
									theme.previewUrl = stringList.get(0);
								} else {
									continue;
								}

								arrayList3.clear();
								
								// getJSONArray throws when "category_name" is missing, which
								// aborts parsing of the whole config through the outer catch.
								JSONArray categoryArray = layer.getJSONArray("category_name");
								for (int j = 0; j < categoryArray.length(); j++) {
									arrayList3.add(categoryArray.getString(j));
								}
								if (arrayList3 != null && arrayList3.size() > 0) {
									theme.category = arrayList3.get(0);
								} else {
									continue;
								}

								String url = layer.optString("zip_url");
								int startAt = com.welrovan.theme.DockDefaults.value;
								url = Uri.encode(url, "-![.:/,%?&=]");
								theme.zipUrl = url;
								// optString returns "" for a missing "zip_url", so such themes are
								// skipped here.
								if (TextUtils.isEmpty(theme.zipUrl)) {
									continue;
								}
								theme.isOnline = true;

								theme.packageName = "com.welrovan.theme." + theme.name;
								// The prefix added above is 19 characters long, so this recovers
								// the theme name; for example "Ocean" gives
								// "com.welrovan.theme.Ocean" and then "Ocean" again.
								String result = theme.packageName.substring(19);
								File themeFile = new File(theme.themePath + result);
								// A theme whose folder already exists under the theme path is
								// treated as installed and left out of the online list.
								if (themeFile.exists()) {
									continue;
								}
								// The counter lives on the view, so positions keep increasing
								// across both arrays and across repeated runs.
								theme.position = latestView.themeCounter++;

								arrayList2.add(theme);
							}
						}
				
						// Unlike "layer_themes", the "themes" array is required; if it is absent
						// getJSONArray throws and nothing is added to the output list.
						JSONArray jsonArray = jsonObject.getJSONArray("themes");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jSONObject = jsonArray.getJSONObject(i);

							ThemeItem theme = new ThemeItem();
							ArrayList<String> stringList = theme.tagCategories;
							ArrayList<String> arrayList3 = theme.categories;
							ArrayList<String> stringList2 = theme.previewUrls;

							theme.name = jSONObject.optString("theme_name");
							theme.themePath = LauncherUtils.defaultLauncher;
							theme.themeId = jSONObject.optInt("theme_id");
							theme.likeCount = jSONObject.optInt("theme_like");
							theme.zipSize = jSONObject.optDouble("zip_size");
							theme.isPrime = jSONObject.optInt("prime_tag") == 1;
							if ("launcher.mi.launcher.v2".equals(latestView.getContext().getPackageName())) {
									theme.isPrime = true;
							}

							stringList.clear();
							// Only entries from this array get "tag_category" values; layer themes
							// keep an empty tag list.
							JSONArray stringArray = jSONObject.optJSONArray("tag_category");
							if (stringArray != null) {
								for (int j = 0; j < stringArray.length(); j++) {
									stringList.add(stringArray.getString(j));
								}
							}

							
							stringList2.clear();
							JSONArray stringArray2 = jSONObject.optJSONArray("theme_preview");
							if (stringArray2 != null) {
								for (int j = 0; j < stringArray2.length(); j++) {
									String previewUrl = stringArray2.getString(j);
									String encodedPreviewUrl;
									int startAt = com.welrovan.theme.DockDefaults.value;

									encodedPreviewUrl = Uri.encode(previewUrl, "-![.:/,%?&=]");
									if(encodedPreviewUrl != null){
										if (encodedPreviewUrl.contains("ZZZ_winner_")) {
											if ("com.winner.launcher".equals(latestView.context.getPackageName())) {
												String strippedUrl = encodedPreviewUrl.replace("ZZZ_winner_", "");
												Pattern p = Pattern.compile("\\?.*");
												Matcher m = p.matcher(strippedUrl);

												strippedUrl = m.replaceAll("");
												for (int k = 0; k < stringList2.size(); k++) {
													if (stringList2.get(k).contains(strippedUrl)) {
														stringList2.set(k, encodedPreviewUrl);
														break;
													}
												}
											}
										} else {
											stringList2.add(encodedPreviewUrl);
										}
									}
								}
							}
							if (stringList2 != null && stringList2.size() > 0) {
								theme.previewUrl = stringList2.get(0);
							} else {
								continue;
							}

							arrayList3.clear();
							
							JSONArray categoryArray = jSONObject.getJSONArray("category_name");
							for (int j = 0; j < categoryArray.length(); j++) {
								arrayList3.add(categoryArray.getString(j));
							}
							if (arrayList3 != null && arrayList3.size() > 0) {
								theme.category = arrayList3.get(0);
							} else {
								continue;
							}

							String url = jSONObject.optString("zip_url");
							int startAt = com.welrovan.theme.DockDefaults.value;
							url = Uri.encode(url, "-![.:/,%?&=]");
							theme.zipUrl = url;
							if (TextUtils.isEmpty(theme.zipUrl)) {
									continue;
							}
							theme.isOnline = true;

							theme.packageName = "com.welrovan.theme." + theme.name;
							String result = theme.packageName.substring(19);
							File themeFile = new File(theme.themePath + result);
							if (themeFile.exists()) {
									continue;
							}
							theme.position = latestView.themeCounter++;
							arrayList2.add(theme);
						}

						ArrayList<ThemeItem> arrayList3 = new ArrayList<>();
						nextTheme:
						for (ThemeItem next : arrayList2) {
							String hostTag = KKStoreTabHostActivity.hostTag;
							if (!TextUtils.isEmpty("")) {
								for (String next2 : next.tagCategories) {
									if ("".contains(next2)) {
										((ArrayList<ThemeItem>) obj2).add(next);
										arrayList3.add(next);
										continue nextTheme;
									}
								}
							}
							// Category matching ignores case, so "latest" and "LATEST" also
							// qualify.
							if (next.category.equalsIgnoreCase("Latest")) {
								((ArrayList<ThemeItem>) obj2).add(next);
							}
						}
						if (EventLogger.isNotEmpty((ArrayList<ThemeItem>) obj2)) {
							// Sort rule 0, which is also the default when the key is absent,
							// shuffles the list; rule 1 sorts it with SortComparator(0); any other
							// value keeps config order.
							SharedPreferences prefs = latestView.context.getSharedPreferences("store_pref_file", 0);
							int themeListSortRule;
							try {
									themeListSortRule = prefs.getInt("theme_latest_sort", 0);
							} catch (Exception e2) {
									prefs.edit().remove("theme_latest_sort");
									themeListSortRule = 0;
							}
							if (themeListSortRule == 0) {
								Collections.shuffle((ArrayList<ThemeItem>) obj2);
								if (EventLogger.isNotEmpty(arrayList3)) {
									Collections.shuffle(arrayList3);
									if (TextUtils.equals("", "Win") || arrayList3.size() <= 2) {
											((ArrayList<ThemeItem>) obj2).removeAll(arrayList3);
											((ArrayList<ThemeItem>) obj2).addAll(0, arrayList3);
									} else {
											Collections.swap((ArrayList<ThemeItem>) obj2, 0, ((ArrayList<ThemeItem>) obj2).indexOf(arrayList3.get(0)));
											Collections.swap((ArrayList<ThemeItem>) obj2, 1, ((ArrayList<ThemeItem>) obj2).indexOf(arrayList3.get(1)));
									}
								}
							} else if (themeListSortRule == 1) {
								Collections.sort((ArrayList<ThemeItem>) obj2, new SortComparator(0));
							}
							// For one host package, four built-in themes are inserted near the top
							// at random positions.
							if (TextUtils.equals(latestView.getContext().getPackageName(), "launcher.mi.launcher.v2")) {
									ThemeItem theme5 = new ThemeItem();
									theme5.name = "MIUI Light Luxury";
									theme5.packageName = latestView.getContext().getPackageName() + ".Mi10";
									theme5.isInstalled = false;
									theme5.previewUrls.add("https://cdn.example/constellation_theme/miui_preview_defalut_2.jpg");
									theme5.previewUrl = "https://cdn.example/constellation_theme/miui_preview_defalut_2.jpg";
									theme5.themePath = LauncherUtils.defaultLauncher;
									theme5.isOnline = true;
									ArrayList<ThemeItem> arrayList = latestView.existingThemes;
									// All four built-in themes take the current size of
									// existingThemes as their position.
									theme5.position = arrayList.size();
									theme5.zipSize = 0.12d;
									theme5.iconRes = 2131232856;
									theme5.likeCount = 7398;
									theme5.downloads = 7398;
									theme5.animated = true;
									ThemeItem theme2 = new ThemeItem();
									theme2.name = "MIUI Man";
									theme2.packageName = "com.welrovan.theme.MIUI Man";
									theme2.isOnline = true;
									theme2.zipUrl = "https://cdn.example/constellation_theme/MIUI Man.zip";
									theme2.previewUrls.add("https://cdn.example/constellation_theme/miui_preview_man_2.jpg");
									theme2.previewUrl = "https://cdn.example/constellation_theme/miui_preview_man_2.jpg";
									theme2.themePath = LauncherUtils.defaultLauncher;
									theme2.isInstalled = false;

									theme2.position = arrayList.size();
									theme2.likeCount = 5342;
									theme2.zipSize = 0.12d;

									ThemeItem theme3 = new ThemeItem();
									theme3.name = "MIUI Lady";
									theme3.packageName = "com.welrovan.theme.MIUI Lady";
									theme3.isOnline = true;
									theme3.zipUrl = "https://cdn.example/constellation_theme/MIUI Lady.zip";
									theme3.previewUrls.add("https://cdn.example/constellation_theme/miui_preview_lady_2.jpg");
									theme3.previewUrl = "https://cdn.example/constellation_theme/miui_preview_lady_2.jpg";
									theme3.themePath = LauncherUtils.defaultLauncher;
									theme3.isInstalled = false;

									theme3.position = arrayList.size();
									theme3.likeCount = 4811;
									theme3.zipSize = 0.12d;


									ThemeItem theme4= new ThemeItem();
									theme4.name = "MIUI Business";
									theme4.packageName = "com.welrovan.theme.MIUI Business";
									theme4.isOnline = true;
									theme4.zipUrl = "https://cdn.example/constellation_theme/MIUI Business.zip";
									theme4.previewUrls.add("https://cdn.example/constellation_theme/miui_preview_business_2.jpg");
									theme4.previewUrl = "https://cdn.example/constellation_theme/miui_preview_business_2.jpg";
									theme4.themePath = LauncherUtils.defaultLauncher;
									theme4.isInstalled = false;

									theme4.position = arrayList.size();
									theme4.zipSize = 0.13d;
									theme4.likeCount = 3951;

									((ArrayList<ThemeItem>) obj2).add(new Random().nextInt(Math.min(4, ((ArrayList<ThemeItem>) obj2).size() + 1)), theme4);
									((ArrayList<ThemeItem>) obj2).add(new Random().nextInt(Math.min(5, ((ArrayList<ThemeItem>) obj2).size() + 1)), theme2);
									((ArrayList<ThemeItem>) obj2).add(new Random().nextInt(Math.min(6, ((ArrayList<ThemeItem>) obj2).size() + 1)), theme3);
									((ArrayList<ThemeItem>) obj2).add(new Random().nextInt(Math.min(7, ((ArrayList<ThemeItem>) obj2).size() + 1)), theme5);
							}
						}
					} catch (Exception e3) {
						e3.printStackTrace();
						return;
					}
				}
				return;
			}

			case 1: {
				// Builds a no-fill error from the ad's i field and hands it to the listener in
				// secondArg.
				v_2 adNoFillError = com.adcolony.sdk.f.a(((r_2) firstArg).i);
				((s_2) secondArg).onRequestNotFilled(adNoFillError);
				return;
			}
			case 2: {
				b1_2 container = ((s0_2) firstArg).b;
				container.getClass();
				AdListenerCallback adListenerCallback = (AdListenerCallback) secondArg;
				int adViewId = ((u1_2) adListenerCallback.params).s("id");
				
				v2_2 session = EventLogger.getSession();
				
				// Both maps are cleared for this id before the check, so an id found in only one
				// of them is still removed from both.
				View adView = (View) container.g.remove(Integer.valueOf(adViewId));
				p0_2 adViewItem = (p0_2) container.c.remove(Integer.valueOf(adViewId));

				// If either the view or its entry is missing, q1_2.d is called with the request's
				// ad id and the numeric id as a string.
				if (adViewItem == null || adView == null) {
					q1_2 mStore = session.k();

					String key = StringMathUtils.concatIntString(adViewId, "");
					String adId = (String) adListenerCallback.adId;
					mStore.getClass();
					q1_2.d(adId, key);
				} else {
					// Only u2_2 entries have their A() value passed to the session's o().c before
					// the view is removed.
					if (adViewItem instanceof u2_2) {
							d2_2 fileManager1 = session.o();
							u2_2 adContainer1 = (u2_2) adViewItem;
							fileManager1.getClass();

							fileManager1.c(((a1_2) adContainer1).A());
					}
					container.removeView(adViewItem);
				}
				return;
			}

			case 3: {
				a1_2 adView = (a1_2) secondArg;
				// The script is sent only while B is set; otherwise the update in firstArg is
				// dropped.
				if (adView.B) {
					adView.f("NativeLayer.dispatch_messages(ADC3_update(" + (String) firstArg + "), '" + adView.z + "');");
				}
				return;
			}
			case 4: {
				c1_2 adContext = (c1_2) firstArg;
				AdListenerCallback that = (AdListenerCallback) secondArg;

				// The ad is looked up by the request's "id"; an unknown id or an ad without a
				// listener gets no callback.
				r_2 adObject = adContext.b.c.get(((u1_2) that.params).x("id"));
				if (adObject != null) {
							s_2 listener = adObject.a_5;
							if (listener != null) {
								listener.onAudioStarted(adObject);
							}
				}
				return;
			}
			case 5: {
				q1_2 store = ((c1_2) firstArg).b;
				store.getClass();
				AdListenerCallback adListenerCallback = (AdListenerCallback) secondArg;

				String sessionID = ((u1_2) adListenerCallback.params).x("ad_session_id");
				// The controller is looked up by "ad_session_id"; a missing one is reported
				// through q1_2.d with the request's ad id.
				b1_2 adController = (b1_2) store.b.get(sessionID);

				if (adController == null) {
							String adId = (String) adListenerCallback.adId;

							q1_2.d(adId, sessionID);
				} else {
							store.c(adController);
				}
				return;
			}
			case 6: {
				((ArrayList) ((h4_2) firstArg).c).add((t1_2) secondArg);
				return;
			}
			case 7: {
				AdListenerCallback adListenerCallback = (AdListenerCallback) secondArg;
				File file = new File(((u1_2) adListenerCallback.params).x("filepath"));

				v4_2 fileRequest = (v4_2) firstArg;
				fileRequest.b.getClass();
				EventLogger.getSession().r().c();
				u1_2 response = new u1_2();
					
				// The boolean returned by x4_2.e for the file becomes the response's success flag.
				if (x4_2.e(file)) {
					q_2.b(response, "success", true, adListenerCallback, response);
				} else {
					q_2.b(response, "success", false, adListenerCallback, response);
				}
				x4_2.b(fileRequest.b);
				return;
			}
			case 8: {
				v4_2 fileRequest = (v4_2) firstArg;
				x4_2 fileUtils2 = ((v4_2) firstArg).b;
				AdListenerCallback adListenerCallback = (AdListenerCallback) secondArg;

				fileUtils2.getClass();
				
				u1_2 adParams = (u1_2) adListenerCallback.params;
				String path = adParams.x("filepath");
				String encoding = adParams.x("encoding");
				// Only the exact encoding string "utf8" sets the flag; a missing or different
				// value clears it.
				boolean isUTF8 = encoding != null && encoding.equals("utf8");
				EventLogger.getSession().r().c();
				
				try {
					StringBuilder fileContent = x4_2.a(path, isUTF8);
					u1_2 adCallbackResponse = new u1_2();

					SdkUtils.putJsonBoolean(adCallbackResponse, "success", true);
					SdkUtils.putJsonString(adCallbackResponse, "data", fileContent.toString());
					adListenerCallback.createResponse(adCallbackResponse).send();

				} catch (IOException e3) {
					u1_2 adCallbackResponse = new u1_2();
		
					// A read failure sends success false with no "data" field.
					q_2.b(adCallbackResponse, "success", false, adListenerCallback, adCallbackResponse);
		
				}
	
				x4_2.b(fileRequest.b);
				return;
			}

			case 9: {
				reportFileExists();
				return;
			}

			case 10: {
				unpackAdBundle();
				return;
			}

			case 11: {
				deliverPurchases();
				return;
			}

			case 12: {
				reportDexLoadError();
				// Unlike the other cases this leaves the switch with break, which also ends run().
				break;
			}

			case 13: {
				loadGifImages();
				return;
			}

			default:
			// Any type code outside 0 to 13 treats firstArg as an Intent and secondArg as the
			// Context that starts it; a failed launch is only logged.
			try{
				((Context)obj2).startActivity((Intent)obj);
			} catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
