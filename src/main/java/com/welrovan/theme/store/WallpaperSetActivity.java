/*
 * Shows a wallpaper preview and lets the user apply, pan or crop it. The image comes either from a
 * URI in the intent data, decoded here with downsampling, or from a WallpaperData extra loaded
 * through Glide. Both sources are handled if both are present. The slide button and the image view
 * drive each other through onSliderMoving and onTransformChanged. While the activity lives, a
 * WallpaperSetCallback is registered in CallbackRegistry under the wallpaper's key, and onDestroy
 * removes it. The static helpers saveBitmap and cacheWallpaper write JPEG or PNG thumbnails and
 * copy a source image into storageDir.
 */
package com.welrovan.theme.store;

import launcher.d3d.droid13.launcher.R;

import app.theme.support.StringMathUtils;

import app.task.DispatchTask;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import app.store.ClickHandler;
import app.store.WallpaperSetCallback;
import app.store.MultiHostHandler;
import app.store.WallpaperApplyTask;
import store.TransformListener;
import store.SlideCallback;
import app.store.GlideImageListener;
import app.store.DialogClickListener2;

import app.launcher.apps.BitmapUtils;

import com.android.wallpaper.module.x_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.theme.store.progress.MyProgressBar;
import com.umeng.analytics.MobclickAgent;
import launcher.d3d.droid13.launcher.Utilities;

import app.model.WallpaperData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.util.ScreenUtils;
import app.util.ToastUtils;

import registry.CallbackRegistry;

import helper.ClickHelper;

public class WallpaperSetActivity extends AppCompatActivity implements TransformListener,
		ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener, SlideCallback {
	public static final int DEFAULT_MODE = 0;
	public TransformSetImageView imageView;
	public MyProgressBar progressBar;
	/**
	 * This holds only the bitmap decoded from wallpaperUri; onDestroy recycles it.
	 */
	public Bitmap bitmap = null;
	public Uri wallpaperUri;
	public WallpaperData wallpaperData;
	public FrameLayout contentView;
	public SlideButton slideButton;

	public MultiHostHandler layoutListener;

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		x_2.L(this);
		BitmapUtils.setShortEdgeCutoutMode(getWindow());
		BitmapUtils.setImmersiveMode(getWindow());
		setContentView(R.layout.wallpaper_set);
		// 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
		setRequestedOrientation(1);
		Toolbar toolbar = findViewById(androidx.slice.core.R.id.action_bar);
		ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(),
				new ClickHelper(toolbar, 1));
		toolbar.setTitle(R.string.set_wallpaper);
		toolbar.setTitleTextColor(Color.WHITE);
		findViewById(R.id.left_icon).setOnClickListener(this);
		setSupportActionBar(toolbar);
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setDisplayHomeAsUpEnabled(true);
			supportActionBar.setDisplayShowHomeEnabled(true);
		}
		Drawable navigationIcon = toolbar.getNavigationIcon();
		if (navigationIcon != null) DrawableCompat.setTint(navigationIcon, Color.WHITE);
		WallpaperManager.getInstance(this);
		imageView = findViewById(R.id.wallpaper_set_img);
		progressBar = findViewById(com.ironsource.sdk.mediation.R.id.progressBar1);
		slideButton = findViewById(R.id.imageButtonEx);
		layoutListener = new MultiHostHandler(this, 0);
		this.wallpaperUri = getIntent().getData();
		this.wallpaperData = (WallpaperData) getIntent().getSerializableExtra("wallpaper_data");
		Uri uri = this.wallpaperUri;
		if (uri != null) {
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			ParcelFileDescriptor openFileDescriptor = null;
			try {
				// The local decode runs synchronously here, so the progress bar is hidden.
				if (this.progressBar.getVisibility() == View.VISIBLE) this.progressBar.setVisibility(View.GONE);
				openFileDescriptor =
						getContentResolver().openFileDescriptor(this.wallpaperUri, "r");
				BitmapFactory.Options options = new BitmapFactory.Options();
				// This first pass reads only the image dimensions and allocates no pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFileDescriptor(openFileDescriptor.getFileDescriptor(), null, options);
				int height = options.outHeight;
				int width = options.outWidth;
				// The width may be up to twice the screen width. For example, on a 1080x2340
				// screen a 4320x4680 image gives max(4320/2160, 4680/2340) = 2. The divisions are
				// integer divisions.
				if (width > 2 * displayMetrics.widthPixels || height > displayMetrics.heightPixels) {
					options.inSampleSize = Math.max(width / (displayMetrics.widthPixels * 2),
							height / displayMetrics.heightPixels);
				} else {
					options.inSampleSize = 1;
				}
				options.inJustDecodeBounds = false;
				this.bitmap = BitmapFactory
						.decodeFileDescriptor(openFileDescriptor.getFileDescriptor(), null, options);
				this.imageView.setImageBitmap(this.bitmap);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				System.gc();
				finish();
			} catch (Exception e) {
				e.printStackTrace();
				finish();
			} finally {
				Utilities.closeSilently(openFileDescriptor);
			}
		}
		if (this.wallpaperData != null) {
			if (this.progressBar.getVisibility() == View.GONE) this.progressBar.setVisibility(View.VISIBLE);
			// imageUrl is shown first, if present. The key is then loaded at original size into
			// the same view.
			if (!TextUtils.isEmpty(this.wallpaperData.imageUrl)) {
				Glide.with(this).load(this.wallpaperData.imageUrl).into(this.imageView);
			}
			String key = this.wallpaperData.key;
			WallpaperSetCallback callback = new WallpaperSetCallback(this);
			if (!TextUtils.isEmpty(key)) {
				// The callback is stored under the same key that onDestroy uses to remove it. It
				// starts at progress 0.
				CallbackRegistry.callbacks.put(key, callback);
				callback.onValueChanged(0);
			}
			Glide.with(this).load(this.wallpaperData.key).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
					.addListener(new GlideImageListener(this, 1))
					.into(new BitmapImageViewTarget(this.imageView).getView());
		}
		findViewById(R.id.wallpaper_set).setOnClickListener(this);
		this.imageView.imageListener = this;
		this.slideButton.callback = this;
		this.contentView = findViewById(android.R.id.content);
		// Posting runs DispatchTask on the UI thread after onCreate has returned.
		this.contentView.post(new DispatchTask(this, 2));
		this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);

		View tipsView = findViewById(R.id.tips_icon);
		SharedPreferences sharedPreferences =
				getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS);
		// The tips icon shows until "is_first_wallpaper_tips" is stored as false. The default is
		// true, so it appears on the first visit.
		tipsView.setVisibility(sharedPreferences.getBoolean("is_first_wallpaper_tips",
				true) ? View.VISIBLE : View.GONE);
		tipsView.setOnClickListener(new ClickHandler(0, sharedPreferences, tipsView));
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public final void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public final void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The listener added in onCreate is removed again; contentView is assigned there.
		this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		Bitmap bitmap2 = this.bitmap;
		// Images loaded by Glide are not held in this field, so only the locally decoded bitmap is
		// recycled here.
		if (!(bitmap2 == null || bitmap2.isRecycled())) {
			this.bitmap.recycle();
			this.bitmap = null;
		}
		WallpaperData data = this.wallpaperData;
		if (data != null) {
			String key = data.key;
			if (!TextUtils.isEmpty(key)) {
				CallbackRegistry.callbacks.remove(key);
			}
		}
		x_2.x(this);
		System.gc();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Every result reaches super except a RESULT_OK with a null intent, which is dropped.
		if (resultCode != -1) {
			super.onActivityResult(requestCode, resultCode, intent);
			return;
		}
		if (intent == null) return;
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public final void onGlobalLayout() {
	}

	/** The slider pans the picture. */
	@Override
	public void onSliderMoving(int offset) {
		// max(1, …) guards against division by zero before the slider has a range. For example,
		// offset 150 with maxOffset 300 gives a progress of 0.5.
		imageView.setTransformProgress(offset / (float) Math.max(1, slideButton.maxOffset));
	}

	/** A pan of the picture moves the slider with it. */
	@Override
	public void onTransformChanged(float progress) {
		// This is the inverse of onSliderMoving: progress 0.5 with maxOffset 300 gives 150. The
		// cast truncates.
		slideButton.slideOffset = (int) (progress * slideButton.maxOffset);
		slideButton.invalidate();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.wallpaper_set) {
			// Devices that support a lock-screen wallpaper get a choice dialog; other devices run
			// WallpaperApplyTask directly on the thread pool.
			if (ScreenUtils.supportsLockWallpaper()) {
				MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(
						this, com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog_Alert);
				materialAlertDialogBuilder.setTitle(R.string.dialog_tips)
						.setItems(R.array.set_wallpaper_options, new DialogClickListener2(this, 1))
						.show();
				// The corner size is applied after show(), onto the builder's background drawable.
				Drawable background = materialAlertDialogBuilder.getBackground();
				if (background instanceof MaterialShapeDrawable) {
					((MaterialShapeDrawable) background).setCornerSize(
							getResources().getDimension(
									R.dimen.m3_bottomsheet_corner_size));
				}
			} else {
				new WallpaperApplyTask(this, this, 1).
						executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else if (id == com.ironsource.sdk.mediation.R.id.back) {
			finish();
		} else if (id == R.id.left_icon) {
			Intent intent = new Intent(this, WallpaperCropperActivity.class);
			WallpaperData data = this.wallpaperData;
			// The cropper gets exactly one source. When wallpaperData is set, the URI is cleared,
			// so the URI branch is skipped. The URI is used only when no data is present.
			if (data != null) {
				intent.putExtra("wallpaper_data", data);
				this.wallpaperUri = null;
			}
			Uri uri = this.wallpaperUri;
			if (uri != null) {
				intent.setData(uri);
				this.wallpaperData = null;
			}
			startActivityForResult(intent, 1);
		}

	}

	/**
	 * Writes a JPEG at quality 100 named name + ".jpg" into storageDir. It then re-decodes that
	 * file, downsampled toward 180x150 scaled by x_2.k, and saves it as name + ".png".
	 * FileNotFoundException propagates to the caller. Other compress failures are only logged.
	 */
	public static void saveBitmap(Bitmap bitmap, String name) throws IOException {
		String path = new File(
				ToastUtils.storageDir).getPath();
		File file = new File(path);
		if (!file.exists()) {
			file.mkdir();
		}
		String nameAppended = StringMathUtils.concatStrings(name, ".jpg");
		File file2 = new File(path, nameAppended);
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(file2);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
		} catch (FileNotFoundException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fileOutputStream != null) {
				fileOutputStream.flush();
				fileOutputStream.close();
			}
		}
		String path2 = file2.getPath();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path2, options);
		int height = options.outHeight;
		int width = options.outWidth;
		float dimension = 180.0f * x_2.k;
		float dimension2 = 150.0f * x_2.k;
		// For example, if x_2.k were 3, the target is 540x450, and a 1080x1920 image gives
		// max(2.0, 4.27), truncated to 4.
		options.inSampleSize = (int) Math.max(width / dimension, height / dimension2);
		options.inJustDecodeBounds = false;
		ToastUtils.saveBitmapFile(name + ".png", BitmapFactory.decodeFile(path2, options), true);
	}

	/**
	 * Builds a PNG thumbnail from the URI's display name, then copies the raw source bytes to
	 * storageDir + displayName. The copy reads from a content URI, a file or asset path, or
	 * HTTP(S), depending on the scheme.
	 */
	public static void cacheWallpaper(AppCompatActivity context, Uri uri) {
		if (uri == null) {
			return;
		}
		String displayName = "";
		Cursor query = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
		if (query != null && query.moveToFirst()) {
			displayName = query.getString(0);
		}
		if (query != null) {
			query.close();
		}
		if (displayName != null) {
			// getName keeps only the last path segment of the display name.
			displayName = new File(displayName).getName();
		}
		// If a cached copy already exists, both the thumbnail and the copy are skipped.
		if (new File(ToastUtils.storageDir + displayName).exists()) return;
		FileOutputStream fileOutputStream = null;
		ParcelFileDescriptor openFileDescriptor = null;
		try {
			openFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFileDescriptor(openFileDescriptor.getFileDescriptor(), null, options);
			int width = options.outWidth;
			int height = options.outHeight;
			// Height is divided by 150dp and width by 180dp. At density 3, a 3000x4000 image gives
			// max(4000/450, 3000/540) = max(8, 5) = 8. Small images give 0, which BitmapFactory
			// treats as 1.
			options.inSampleSize = Math.max(height / (int) (150 * Resources.getSystem().getDisplayMetrics().density),
					width / (int) (180 * Resources.getSystem().getDisplayMetrics().density));
			options.inJustDecodeBounds = false;
			// A name without a '.' makes substring throw. The catch below swallows that, so the
			// thumbnail is skipped but the copy still runs.
			ToastUtils.saveBitmapFile(displayName.substring(0, displayName.lastIndexOf(".")) + ".png",
					BitmapFactory.decodeFileDescriptor(openFileDescriptor.getFileDescriptor(), null, options)
					, false);
		} catch (Exception ignored) {
		} finally {
			Utilities.closeSilently(openFileDescriptor);
		}
		String scheme = uri.getScheme();
		HttpURLConnection httpURLConnection = null;
		InputStream inputStream = null;
		if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			try {
				inputStream = context.getContentResolver().openInputStream(uri);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (ContentResolver.SCHEME_FILE.equals(scheme)) {
				List<String> pathSegments = uri.getPathSegments();
				if (pathSegments == null || pathSegments.size() <= 1 || !"android_asset".equals(pathSegments
						.get(0))) {
					try {
						inputStream = new FileInputStream(new File(uri.getPath()));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					AssetManager assets = context.getAssets();
					StringBuilder sb = new StringBuilder();
					for (int i = 1; i < pathSegments.size(); i++) {
						if (i > 1) {
							sb.append("/");
						}
						sb.append(pathSegments.get(i));
					}
					try {
						inputStream = assets.open(sb.toString());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} else if ("http".equals(scheme) || "https".equals(scheme)) {
				try {
					HttpURLConnection connection =
							(HttpURLConnection) new URL(uri.toString()).openConnection();
					try {
						connection.setDoInput(true);
						connection.setConnectTimeout(6000);
						connection.connect();
						inputStream = connection.getInputStream();
						httpURLConnection = connection;
					} catch (Exception e) {
						e.printStackTrace();
						// The connection is kept even when connecting fails, so it is still
						// disconnected at the end.
						httpURLConnection = connection;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		Pair<InputStream, HttpURLConnection> pair = new Pair<>(inputStream, httpURLConnection);
		InputStream input = pair.first;
		boolean exists = false;
		try {
			try {
				File file = new File(ToastUtils.storageDir + displayName);
				if (file.exists()) {
					exists = true;
				}
				// Bytes are copied in 2048-byte chunks until read returns -1 at end of stream.
				// Nothing is written when the file already exists or no stream was opened.
				if (!exists && input != null) {
					fileOutputStream = new FileOutputStream(file);
					byte[] buffer = new byte[2048];
					while (true) {
						int read = input.read(buffer);
						if (read <= 0) break;
						fileOutputStream.write(buffer, 0, read);
					}
					fileOutputStream.flush();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			// The output is closed only when a copy could have been attempted; the input is always
			// closed.
			if (!exists) {
				ToastUtils.closeOutput(fileOutputStream);
			}
			ToastUtils.closeInput(input);
		}
		HttpURLConnection connection = pair.second;
		if (connection != null) {
			connection.disconnect();
		}
	}
}
