/*
 * Shows a 3D preview of the wallpaper item passed in the intent and lets the user apply it.
 * onCreate reads the WallpaperItem, restores the parallax sensitivities into the seek bars and the
 * GL renderer, then either saves the item's picture URL list and posts a delayed step (type 1001)
 * or starts a download behind a loading dialog. The download task gets the same handler instance
 * the activity posts through. When awaitingWallpaperSet is true on return, onResume checks whether
 * this app's wallpaper is active, records WALLPAPER_SET_TYPE and shows the Applied state.
 * onDestroy cancels the download and writes back or clears the cached URL list.
 */
package com.evmeria.store;

import android.app.ProgressDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.store.ClickAction;
import app.store.DispatchRunnable2;

import com.bumptech.glide.Glide;
import com.evmeria.LiveWallpaperService;
import com.evmeria.R;
import com.evmeria.store.view.PreviewGLSurfaceView;

import compat.WallpaperCompat;

import download.WallpaperDownloadTask;

import app.common.LoadingDialog;
import glwallpaper.WallpaperRenderer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.preview.SeekBarListener;

import model.WallpaperItem;

import app.picker.SystemApiHelper;

import preview.ConfirmClickListener;
import preview.LoadingCancelListener;
import preview.PopupCloseListener;

import storage.WallpaperStorage;

import app.util.ToastUtils;

/**
 * 预览壁纸和设置流程
 * 使用 WallpaperDownloadTask 下载图片
 * 使用 PreviewGLSurfaceView 实现3D预览
 */

public class Wallpaper3dPreview extends AppCompatActivity {

    /**
     * Assigned inside the WallpaperManager.getInstance argument in onCreate, so it is null until
     * onCreate runs.
     */
    public Context appContext;
    public PreviewGLSurfaceView glSurfaceView;

    public SharedPreferences preferences;

    public float sensitivityX;// parallax wallpaper sensitivity X
    public float sensitivityY;// parallax wallpaper sensitivity Y
    public ArrayList pictures = new ArrayList(); // 壁纸预览用到的图片路径
    public boolean awaitingWallpaperSet = false;// 是否等待设置壁纸

    /**
     * One instance shared by the download task and the delayed post in onCreate.
     */
    public final ConfirmClickListener handler = new ConfirmClickListener(this, 0);
    /**
     * Copied from wallpaper3dStoreMain.persistPictures and forced true for two launcher package
     * names; controls whether picPreURL is loaded in onCreate and written back in onDestroy, and
     * turns off the onResume check.
     */
    public boolean persistPictures;
    public final ArrayList cachedPictureUrls = new ArrayList(); // SP 中保存的图片路径集合
    public WallpaperItem wallpaperBean = null;// 壁纸主页传来的数据
    /**
     * Taken from the item's type and compared with the stored WALLPAPER_SET_TYPE; stays 0 when no
     * item was passed.
     */
    public int wallpaperType;

    public LoadingDialog progressDialog;
    public WallpaperDownloadTask downloadTask;// 下载壁纸的任务
    public WallpaperManager wallpaperManager;
    public ImageView previewImage;
    public TextView applyButton;
    public SeekBar sensitivityXSeekBar;
    public SeekBar sensitivityYSeekBar;

    /**
     * With WallpaperCompat.useRunningFlag set, the answer is the service's static isRunning flag;
     * otherwise WallpaperManager's active live wallpaper must belong to this package, so a static
     * image wallpaper (null info) or another app's live wallpaper gives false.
     */
    public static boolean isLiveWallpaperActive(Context context, WallpaperManager wallpaperManager) {
        if (WallpaperCompat.useRunningFlag) return LiveWallpaperService.isRunning;
        // 判断是否设置的是当前 app 的壁纸
        WallpaperInfo info = wallpaperManager.getWallpaperInfo();
        return info != null && info.getPackageName().equals(context.getPackageName());
    }

    /**
     * On API 24 and above, first calls SystemApiHelper.clearWallpaper, logging an IOException and
     * continuing; then, if the apply button exists, swaps its background and text and removes its
     * click listener so Apply cannot be pressed again on this screen.
     */
    public final void showAppliedState() {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                // clearWallpaper 方法
                SystemApiHelper.clearWallpaper(this.wallpaperManager);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (this.applyButton != null) {
            this.applyButton.setBackground(getResources().getDrawable(R.drawable.wallpaper_success));
            this.applyButton.setText("Applied");
            this.applyButton.setOnClickListener(null);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // These layout flags let content extend behind the status bar, which the transparent
        // status bar colour below leaves visible.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
// 绘制系统栏背景
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// 设置状态栏颜色为透明
        getWindow().setStatusBarColor(0x0034FFE3);

        setContentView(R.layout.activity_live_wallpaper_preview);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        wallpaperManager = WallpaperManager.getInstance(appContext = this.getApplicationContext());

        glSurfaceView = findViewById(R.id.mainGLSurfaceView);

        // 取壁纸主页传来的值
        Bundle extras = getIntent().getExtras();
        // Missing extras or a value of another type leave wallpaperBean null, which skips the
        // whole item block below, so applyButton and previewImage stay null.
        Object extra = extras != null ? extras.get("WallpaperBean") : null;
        if (extra instanceof WallpaperItem) this.wallpaperBean = (WallpaperItem) extra;

        if (this.wallpaperBean != null) {
            this.wallpaperType = this.wallpaperBean.type;

            // commit writes synchronously, unlike apply, so the value is stored before onCreate
            // continues.
            preferences.edit().putInt("WALLPAPER_TYPE", wallpaperType).commit();
        }

        // Both sensitivities default to 0.5 when nothing has been saved.
        sensitivityX = PreferenceManager.getDefaultSharedPreferences(this).getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
        sensitivityY = PreferenceManager.getDefaultSharedPreferences(this).getFloat("parallax_wallpaper_sensitivity_y", 0.5f);

        sensitivityXSeekBar = findViewById(R.id.sensitivityXSeekBar);
        sensitivityYSeekBar = findViewById(R.id.sensitivityYSeekBar);

        // 初始化灵敏度滑动条，并同步到预览渲染器
        sensitivityXSeekBar.setMax(20);
        // The seek bar spans 0 to 20, so progress is 20 times the sensitivity: the default 0.5
        // gives 10, and the int cast truncates, so 0.33 gives 6.
        sensitivityXSeekBar.setProgress((int) (20 * sensitivityX));
        // The renderer may not exist yet, so the value is pushed only when it does.
        WallpaperRenderer rendererX = glSurfaceView.renderer;
        if (rendererX != null) rendererX.sensitivityX = sensitivityX;

        sensitivityXSeekBar.setOnSeekBarChangeListener(new PopupCloseListener(this, 0));
        sensitivityYSeekBar.setMax(20);
        sensitivityYSeekBar.setProgress((int) (20 * sensitivityY));
        WallpaperRenderer rendererY = glSurfaceView.renderer;
        if (rendererY != null) rendererY.sensitivityY = sensitivityY;
        // 监听滑动条的位置改变
        sensitivityYSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));

        TextView textView = findViewById(R.id.error_message);

        // 是否保存图片
        persistPictures = wallpaper3dStoreMain.persistPictures;

        // 这两个启动器包名总是保存图片
        if (TextUtils.equals(getPackageName(), "launcher.d3d.launcher") || TextUtils.equals(getPackageName(), "launcher.d3d.effect.launcher")) persistPictures = true;

        // 如果是保存，把保存的 url 取出来
        if (persistPictures) ToastUtils.loadList(this.cachedPictureUrls, preferences, "picPreURL");

        if (wallpaperBean != null) {
            // Type 1001 items carry picUrls: the list replaces pictures, is saved under picPreURL
            // and the next step is posted 500 ms later on handler.
            if (wallpaperBean.type == 1001) {
                // url 集合
                this.pictures.clear();
                this.pictures.addAll(this.wallpaperBean.picUrls);
                // Saved even when persistPictures is false; onDestroy may later overwrite or clear
                // the same key.
                ToastUtils.saveList(pictures, preferences, "picPreURL");
                glSurfaceView.setVisibility(View.VISIBLE);
                handler.postDelayed(new DispatchRunnable2(this, 22), 500);
            } else {
                // Other types download one image into the app-specific external files directory;
                // when that directory is null (storage unavailable) only a toast is shown and no
                // dialog or task is created.
                File externalFilesDir = getExternalFilesDir(null);
                if (externalFilesDir != null) {
                    progressDialog = new LoadingDialog(this);
                    progressDialog.setMessage("Loading");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    // Touches outside do not dismiss the dialog; a cancel is what reaches
                    // LoadingCancelListener.
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();

                    progressDialog.setOnCancelListener(new LoadingCancelListener(this));

                    //壁纸图片 链接 / 路径
                    String sourceUrl = this.wallpaperBean.sourceUrl;
                    // Every download targets the same fixed file name,
                    // WallpaperStorage.imageFileName, in that directory.
                    String saveImageName = externalFilesDir.getPath() + File.separator + WallpaperStorage.imageFileName;
                    String thumbPath = this.wallpaperBean.thumbUrl;// 缩略图链接

                    // 下载
                    WallpaperDownloadTask task = new WallpaperDownloadTask(1);
                    // The task is configured field by field before execute; resultPaths starts
                    // empty, and handler and progressDialog hand the task this activity's own
                    // instances.
                    task.resultPaths = new ArrayList<>();
                    task.sourceUrl = sourceUrl;
                    task.savePath = saveImageName;
                    task.thumbUrl = thumbPath;
                    task.handler = handler;
                    task.progressDialog = progressDialog;
                    downloadTask = task;

                    // Runs only after every field is set; onDestroy cancels it if it is still
                    // running.
                    downloadTask.execute();
                } else {
                    ToastUtils.makeToast(this.appContext, Toast.LENGTH_SHORT, "SD Card not ready").show();
                }

            }
            this.previewImage = findViewById(R.id.wallpaperIcon);

            // A type 1001 item without an icon URL shows a bundled drawable instead of using
            // Glide; when the lookup returns 0 the image is left unset but still made visible.
            // Every other case, including an empty icon URL on another type, goes through Glide.
            if (TextUtils.isEmpty(wallpaperBean.iconUrl) && wallpaperBean.type == 1001) {
                int icon = this.appContext.getResources().getIdentifier(null, "drawable", this.appContext.getPackageName());
                if (icon != 0) previewImage.setImageResource(icon);
                previewImage.setVisibility(View.VISIBLE);// 无设备小图标时展示的图片
            } else {
                Glide.with(this.appContext).load(wallpaperBean.iconUrl).into(previewImage);
            }

            applyButton = (TextView) findViewById(R.id.wallpaperApply);
            applyButton.setText("Apply");

            applyButton.setOnClickListener(new ClickAction(this, 7));

            // 如果当前设置的是本 app 的壁纸，并且类型与保存的类型一致
            if (isLiveWallpaperActive(this.appContext, wallpaperManager) && wallpaperType == preferences.getInt("WALLPAPER_SET_TYPE", -1)) {
                // 显示Applied状态
                showAppliedState();
            }
        }
    }

    @Override
    public final void onResume() {
        // The GL surface resumes before super.onResume; onPause pauses it before super.onPause.
        glSurfaceView.onResume();
        super.onResume();

        // 不保存图片且正在等待设置壁纸
        if (!persistPictures && awaitingWallpaperSet) {
            // Cleared first so the check runs once per apply attempt, even when the wallpaper
            // turned out not to be set.
            awaitingWallpaperSet = false;
            // 是否是当前app的壁纸
            if (isLiveWallpaperActive(this, wallpaperManager)) {
                ToastUtils.makeToast(this, Toast.LENGTH_SHORT, "set wallpaper successfully").show();

                // Recording the item's type lets a later visit to the same type show Applied
                // directly in onCreate.
                preferences.edit().putInt("WALLPAPER_SET_TYPE", wallpaperBean.type).commit();
                this.showAppliedState();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        glSurfaceView.release();

        // cancel(true) requests interruption of a running download; a task already cancelled is
        // left alone.
        if (downloadTask != null && !downloadTask.isCancelled()) this.downloadTask.cancel(true);

        // The list is written back only when pictures persist and no apply is pending; an empty
        // cached list clears the stored list through ToastUtils.clearList instead.
        if (this.persistPictures && !this.awaitingWallpaperSet) {
            if (this.cachedPictureUrls.size() > 0) {
                ToastUtils.saveList(this.cachedPictureUrls, preferences, "picPreURL");
            } else {
                ToastUtils.clearList(this);
            }
        }
    }

    @Override
    public final void onPause() {
        // Mirrors onResume, pausing the GL surface before the activity itself pauses.
        glSurfaceView.onPause();
        super.onPause();
    }
}
