/*
 * Shows the detail page for one theme. onCreate reads a ThemeItem from the launching intent, fills
 * the name, title and like views, and loads up to three preview images with Glide into a ViewPager
 * adapter that shares the previewBitmaps list. Applying a theme sends two broadcasts limited to
 * this package, shows a loading dialog that cannot be dismissed, and loads a wallpaper file on a
 * background executor. A receiver for the apply-finish action is registered in onCreate and
 * unregistered in onDestroy. iconShape, savedIconShape, dialogShown and isDirty decide whether
 * back or the title bar first asks for confirmation. For one package name, onCreate also logs
 * click timing and updates a visit counter in preferences.
 */
package com.welrovan.theme.store;

import launcher.d3d.droid13.launcher.R;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import app.store.ThemeCallback;
import app.store.ActionClickListener;
import app.store.ThemeBroadcastReceiver;
import app.store.InsetsPaddingListener;
import app.store.PreDrawSizeListener;
import app.store.ThemePreviewTarget;
import app.store.ThumbnailTarget;
import app.store.DialogClickListener2;
import app.store.SvgLoadTask;
import app.store.ClickAction;

import app.launcher.apps.BitmapUtils;
import app.util.SdkUtils;
import app.task.PrefsHelper;
import app.theme.support.StringMathUtils;
import app.gesture.LauncherUtils;

import com.android.wallpaper.module.EventLogger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.theme.DockDefaults;
import com.umeng.analytics.MobclickAgent;

import app.pager.BitmapCacheHolder;

import app.model.ThemeItem;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import app.util.ToastUtils;
import app.common.LoadingDialog;
import app.util.ScreenUtils;

public class ThemeDownloadActivity extends AppCompatActivity implements View.OnClickListener, ThemeCallback {
    /**
     * Deserialized from the "theme_data" extra in onCreate; its applying flag keeps
     * downloadAndApplyTheme from running twice.
     */
    public ThemeItem themeData;
    public ImageView likeIcon;
    public boolean isLiked;
    /**
     * Like count kept on the device, limited in onCreate to the server count or the server count
     * plus one.
     */
    public int likeNum;
    /**
     * Holds at most three urls, chosen in onCreate from themeData.previewUrls.
     */
    public String[] previewUrls;
    public TextView nameView;
    public TextView titleView;
    public TextView likeCountView;
    /**
     * Stays null until downloadAndApplyTheme runs; from then on onBackPressed ignores the back
     * key.
     */
    public LoadingDialog progressDialog;
    public DownLoadButton downloadButton;
    public ThemeDownloadActivity activity;
    public LinearLayout likeLayout;
    public LinearLayout bottomBar;
    public LinearLayout rootLayout;
    public final Handler handler = new Handler();

    public boolean isD3dLauncher;
    public TextView hintView;
    public ThemeBroadcastReceiver applyFinishReceiver;

    /**
     * Both sizes come from the same value computed in onCreate; the height is 0.56 of it.
     */
    public int previewHeight;
    public int previewWidth;
    public String previewPath;
    public static final int ZERO = 0;
    /**
     * Set once the confirm dialog has been shown, so it appears at most once for each activity
     * instance.
     */
    public boolean dialogShown = false;
    public boolean isDirty = false;
    /**
     * Filled from the icon-shape result in onActivityResult; "" means no shape was returned.
     */
    public String iconShape = "";
    public String savedIconShape;

    /**
     * Starts an activity by implicit action, limited to this package, with request code 414, which
     * onActivityResult matches. Any exception from starting it, such as no activity matching the
     * action, is printed and otherwise ignored.
     */
    public static void startIconShape(AppCompatActivity activity, String iconFileName, String iconPkg) {
        Intent intent = new Intent("com.welrovan.theme.Iconshape.ACTION");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("temp_theme_file", iconFileName);
        intent.putExtra("temp_theme_pkg", iconPkg);
        try {
            activity.startActivityForResult(intent, 414);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void downloadAndApplyTheme() {
        // The flag is set before any broadcast and is never cleared in this class, so later calls
        // return at once.
        if (themeData.applying) return;
        themeData.applying = true;
        Intent intent = new Intent("action_download_and_apply_theme");
        intent.putExtra("extra_theme_package_name", themeData.packageName);
        intent.setPackage(this.getPackageName());
        this.sendBroadcast(intent);

        // theme and content resource ids of the loading dialog
        progressDialog = new LoadingDialog(activity, 2132083534, 2131624530);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        Window window = progressDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
        }
        // With both settings off, neither the back key nor a touch outside dismisses the dialog.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The action string is built from the package name, so a receiver must register for this
        // package's own prefix.
        Intent intentApplyTheme = new Intent(this.getPackageName() + ".ACTION_APPLY_THEME");
        intentApplyTheme.putExtra("EXTRA_THEME_FILE_NAME", themeData.name);
        intentApplyTheme.putExtra("EXTRA_THEME_PKG", themeData.packageName);
        intentApplyTheme.putExtra("EXTRA_THEME_NAME", themeData.name);
        intentApplyTheme.setPackage(this.getPackageName());
        this.sendBroadcast(intentApplyTheme);

        // Wallpaper lookup order: a jpg under LauncherUtils.defaultLauncher for the trimmed name,
        // then a png there, then a jpg under the external ".ThemePlay" folder. The first file that
        // exists is loaded, and if none exists no wallpaper is loaded. For example, a name of "
        // Ocean " is trimmed to "Ocean" for every path.
        String trim = themeData.name.trim();
        String m = StringMathUtils.appendThreeStrings(new StringBuilder(), LauncherUtils.defaultLauncher, trim, "/wallpaper.jpg");
        String m2 = StringMathUtils.appendThreeStrings(new StringBuilder(), LauncherUtils.defaultLauncher, trim, "/wallpaper.png");

        if (LauncherUtils.fileExists(m)) {
            loadWallpaper(m);
        } else if (LauncherUtils.fileExists(m2)) {
            loadWallpaper(m2);
        } else {
            // Errors from reading the external storage path are swallowed, so this last fallback
            // may do nothing.
            try {
                String m3 = Environment.getExternalStorageDirectory().getPath() + "/.ThemePlay/" + trim + "/wallpaper.jpg";
                if (LauncherUtils.fileExists(m3)) {
                    loadWallpaper(m3);
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * One slot per preview url, filled with null in onCreate before each image loads; the pager
     * adapter reads the same list as its items.
     */
    public final ArrayList previewBitmaps = new ArrayList<>();

    public final void showConfirmDialog() {
        // The OK button is handled by DialogClickListener2 with id 0; cancel only closes the
        // dialog.
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this, EventLogger.getDialogTheme(this));
        dialog.setTitle(R.string.title_edit_theme)
                .setMessage(R.string.str_title_confirm_cancel_icon)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogClickListener2(this, 0))
                .show();
        dialogShown = true;
    }

    public final void loadWallpaper(String downloadImg) {
        // The task holds this activity only through a weak reference, so a load still running does
        // not keep a finished activity in memory.
        SvgLoadTask task = new SvgLoadTask();
        task.ref = new WeakReference<>(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{downloadImg});
    }

    @Override
    public final void onCreate(Bundle savedInstanceBundle) {
        // Edge-to-edge, immersive and cutout settings are applied to the window before
        // super.onCreate and setContentView.
        ToastUtils.init();
        EdgeToEdge.enable(this);
        BitmapUtils.setImmersiveMode(getWindow());
        BitmapUtils.setShortEdgeCutoutMode(getWindow());
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.activity_theme_download);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // When no workspace is available, pending handler messages are cleared and a toast is
        // shown, but setup still continues.
        if (!ScreenUtils.isAvailable(getApplicationContext())) {
            handler.removeCallbacksAndMessages(null);
            ToastUtils.makeText(this, R.string.str_no_workspace_available, Toast.LENGTH_SHORT).show();
        }

        activity = this;
        LinearLayout buttonContainer = findViewById(R.id.btn_container);
        ImageView previewImageView = findViewById(R.id.thumb_img);
        nameView = findViewById(R.id.tv_name);
        LinearLayout likeText = findViewById(R.id.ll_like);
        titleView = findViewById(R.id.download_tip_content);

        likeIcon = findViewById(R.id.like_icon);
        likeCountView = findViewById(R.id.like_text);
        downloadButton = findViewById(R.id.btn);
        bottomBar = findViewById(R.id.download_title_back);
        likeLayout = findViewById(R.id.like_container);
        rootLayout = findViewById(R.id.rootview);

        hintView = findViewById(R.id.install_dialog);

        // Only some layouts have the install hint. When it exists, it starts hidden and the button
        // shrinks to half width with a 20dp right margin. For example, at density 3 the margin is
        // 60 px.
        if (hintView != null) {
            hintView.setVisibility(View.INVISIBLE);
            downloadButton.setTextSize(15f);

            ViewGroup.LayoutParams layoutParams = downloadButton.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).matchConstraintPercentWidth = 0.5f;
                ((ConstraintLayout.LayoutParams) layoutParams).rightMargin = (int) (20 * Resources.getSystem().getDisplayMetrics().density);
            }

            hintView.setOnClickListener(new ClickAction(this, 3));
        }
        // If the "theme_data" extra is missing, themeData is null and the next line throws a
        // NullPointerException.
        themeData = (ThemeItem) this.getIntent().getSerializableExtra("theme_data");
        // Cached preview file named after the theme, for example "Ocean_preview.png" in the cache
        // directory.
        previewPath = getCacheDir().getPath() + "/" + themeData.name + "_preview.png";
        nameView.setText(themeData.name);
        titleView.setText(themeData.name);
        downloadButton.state = themeData.state;
        // Drop the first url when there are at least 3, then keep up to 3 urls
        ArrayList<String> previewUrlsList = new ArrayList<>(themeData.previewUrls);
        if (previewUrlsList.size() >= 3) {
            previewUrlsList.remove(0);
        }
        // Example: urls [a, b, c, d] become [b, c, d], while [a, b] stay [a, b]. Either way the
        // array holds no more than three.
        previewUrls = new String[Math.min(3, previewUrlsList.size())];
        for (int i = 0; i < 3 && i < previewUrlsList.size(); i++) {
            previewUrls[i] = previewUrlsList.get(i);
        }
        // Reads the stored like count and liked flag for this theme name; the server count is
        // passed as the default.
        likeNum = DockDefaults.getThemeLikeNum(this, themeData.likeCount, themeData.name);
        isLiked = DockDefaults.getThemeIsLike(this, themeData.name);
        // A stored count is kept only if it equals the server count or is one above it, which
        // covers a local like not yet counted. For example, with a server count of 10, a stored 11
        // is kept, while 12 or 9 is reset to 10 and saved.
        if (likeNum - themeData.likeCount > 1 || likeNum - themeData.likeCount < 0) {
            likeNum = themeData.likeCount;
            DockDefaults.setThemeLikeNum(this, themeData.likeCount, themeData.name);
        }
        likeCountView.setText("" + likeNum);
        themeData.liked = isLiked;
        likeIcon.setImageResource(isLiked ? R.drawable.like : R.drawable.unlike);
        likeLayout.setOnClickListener(new ActionClickListener(this, 1));

        // Space left for previews: screen height minus the status bar, the navigation bar, 74dp
        // and 43dp. For example, 1500 px of space gives previewWidth 1500 and previewHeight 840.
        int preH = EventLogger.screenHeight - ScreenUtils.getStatusBarHeight(getResources()) - ScreenUtils.getNavigationBarHeight(this) - ScreenUtils.dpToPx(this, 74) - ScreenUtils.dpToPx(this, 43);
        previewWidth = preH;
        previewHeight = (int) (preH * 0.56);

        ViewPager pager = findViewById(R.id.pager_img);

        // The adapter gets a new cache map and the same previewBitmaps list, so the thumbnail
        // targets can fill slots the adapter reads.
        BitmapCacheHolder previewAdapter = new BitmapCacheHolder();
        previewAdapter.cache = new HashMap<>();
        previewAdapter.activity = (this);
        previewAdapter.items = previewBitmaps;

        if (ScreenUtils.usePreDrawSizing) {
            pager.getViewTreeObserver().addOnPreDrawListener(new PreDrawSizeListener(this, pager));
        }
        // Uses the first url of the full list, taken before the first url is dropped, and loads it
        // at 100x100 into ThemePreviewTarget.
        if (EventLogger.isNotEmpty(themeData.previewUrls)) {
            String p = themeData.previewUrls.get(0);
            if (!TextUtils.isEmpty(p)) {
                Glide.with(this).load(p).override(100, 100).into(new ThemePreviewTarget(this));
            }
        }


        // A null placeholder is added before each load, so index i already exists when its
        // ThumbnailTarget fills it. The list matches previewUrls.length before the adapter is set.
        for (int i = 0; i < previewUrls.length; i++) {
            String previewUrl = previewUrls[i];
            previewBitmaps.add(null);
            Glide.with(this).load(previewUrl).priority(Priority.HIGH).into(new ThumbnailTarget(this, i, previewAdapter, pager));
        }
        pager.setAdapter(previewAdapter);

        bottomBar.setOnClickListener(this);

        // The download button reports back through this activity's ThemeCallback.
        downloadButton.callback = this;
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new InsetsPaddingListener());
        isD3dLauncher = "launcher.d3d.launcher".equals(getPackageName());
        applyFinishReceiver = new ThemeBroadcastReceiver(this, 3);
        String applyFinishAction = getPackageName() + "_THEME_APPLY_FINISH_ACTION";
        // Registered as not exported, so only broadcasts from inside this app reach the receiver.
        ContextCompat.registerReceiver(this, applyFinishReceiver, new IntentFilter(applyFinishAction), ContextCompat.RECEIVER_NOT_EXPORTED);

        if (getPackageName().equals("com.winner.launcher")){
            String clickTime = null;
            String key = "";
            // The free-prime click time is checked before the no-ad one. The first that is set and
            // more than 10 seconds old is logged in whole seconds; for example, 25,400 ms logs
            // "25".
            if (SdkUtils.freePrimeClickTime != -1 && System.currentTimeMillis() - SdkUtils.freePrimeClickTime > 10 * 1000){
                clickTime = "" + (System.currentTimeMillis() - SdkUtils.freePrimeClickTime) / 1000;
                key = "new_rating_free_prime_click_rate_sec_p";
            }else if (SdkUtils.noAdClickTime != -1 && System.currentTimeMillis() - SdkUtils.noAdClickTime > 10 * 1000) {
                clickTime = "" + (System.currentTimeMillis() - SdkUtils.noAdClickTime) / 1000;
                key = "new_rating_noad_user_click_rate_sec_p";
            }

            // After logging, the prime-rate prompt flag is turned off and a marker path under
            // rootPath/.ThemePlay is created if it does not exist.
            if (clickTime != null){
                EventLogger.logEvent(this, key, clickTime);
                PrefsHelper.getInstance(this).putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
                final String dirPaths = KKStoreTabHostActivity.rootPath + File.separator + ".ThemePlay/";
                String dir = dirPaths + "/.rate_prime/";
                File file = new File(dir);
                if (!file.exists()){
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
            // Both click times are reset on every create, so a later visit does not log the same
            // click again.
            SdkUtils.freePrimeClickTime = -1;
            SdkUtils.noAdClickTime = -1;
            boolean showRate = PrefsHelper.getInstance(this).getBoolean("launcher_extra_pre_name", "show_prime_rate_flag", true);
            // If the marker exists, the flag is turned off and onCreate returns. All view setup
            // has already run by then.
            if(showRate){
                try {
                    final String dirPath = KKStoreTabHostActivity.rootPath + File.separator + ".ThemePlay/";
                    String dir = dirPath + "/.rate_prime/";
                    File file = new File(dir);
                    if (file.exists()) {
                        PrefsHelper.getInstance(this).putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
                        return;
                    }
                } catch (Exception e) {

                }
                // The counter is read from preferences only while the in-memory value is 0, so it
                // persists across process restarts.
                if (SdkUtils.retryCount == 0){
                    SdkUtils.retryCount = PrefsHelper.getInstance(this).getInt(0, "launcher_extra_pre_name", "show_prime_rate_click");
                }
                PrefsHelper.getInstance(this).getLong("launcher_extra_pre_name", "show_prime_rate_last");
                long timeNew = System.currentTimeMillis();
                // On visits where the counter was 0, 5, 10 and so on, the current time is saved as
                // the last prompt time. The counter is then incremented and saved.
                int modVaule = SdkUtils.retryCount % 5;
                SdkUtils.retryCount++;
                if (modVaule == 0) {
                    PrefsHelper.getInstance(this).putLong("launcher_extra_pre_name", "show_prime_rate_last", timeNew);
                }
                PrefsHelper.getInstance(this).putInt(SdkUtils.retryCount, "launcher_extra_pre_name", "show_prime_rate_click");

            }

        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // iconShape changes only for request 414 with RESULT_OK and non-null data; a missing extra
        // sets it to "".
        if (resultCode == RESULT_OK && requestCode == 414 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                iconShape = bundle.getString("EXTRA_THEME_ICONSHAPE", "");
                data.getBooleanExtra("EXTRA_THEME_ICONSHAPE_FILL_ALL", false);
            }
        }
    }


    @Override
    public final void onBackPressed() {
        // Once the apply dialog has been created, the back key is ignored for the rest of this
        // activity's life.
        if (progressDialog != null) {
            return;
        }
        // Confirmation is asked only when the shape differs from savedIconShape, the dialog has
        // not yet been shown, and isDirty is set. Clearing isDirty lets the next back press leave.
        if (!TextUtils.equals(savedIconShape, iconShape) && !dialogShown && isDirty) {
            isDirty = false;
            showConfirmDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.download_title_back) {
            // The title bar follows the same confirmation rule as the back key, but finishes the
            // activity directly.
            if (!TextUtils.equals(savedIconShape, iconShape) && !dialogShown && isDirty) {
                isDirty = false;
                showConfirmDialog();
                return;
            }
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops callbacks still queued on the handler, so none run after the activity is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        try {
            // Any exception from unregistering, for example when onCreate failed before
            // registering, is swallowed.
            unregisterReceiver(applyFinishReceiver);
        } catch (Exception e) {

        }
        EventLogger.release(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Analytics pause and resume are paired with the activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reset on every resume, so any non-empty iconShape counts as changed when back is
        // pressed.
        savedIconShape = "";
    }

}
