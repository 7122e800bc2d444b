/*
 * Shows the launcher's theme list in a grid and keeps it in step with installs, uninstalls and the
 * applied theme. The built-in entries are added first, picked by the launcher-flavour flags in
 * Utilities. Downloaded themes are read from the theme config JSON on a background thread, and
 * only those whose folder exists on disk are appended. mThemeDataList backs the adapter, mApplyMap
 * maps each package name to its index in that list, and mApplyThemePkg marks which entry is
 * applied. A tap opens the wallpaper picker, the download screen or the apply screen. An uninstall
 * broadcast can switch back to the first entry, then deletes the theme's files in the background
 * and rebuilds the list.
 */
package launcher.d3d.droid13.launcher.theme;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import app.gesture.BitmapUtils;
import app.gesture.LauncherUtils;
import app.launcher.apps.BackgroundExecutor;
import app.launcher.apps.StringCallback;
import app.store.ThemePreviewAdapter;
import app.model.ThemeItem;
import app.util.SdkUtils;
import app.util.WallpaperUtils;

import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.welrovan.theme.store.TabView;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.util.Themes;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Theme tab driven by the TabView lifecycle. onCreate must run before onStart, because onStart
 * uses the grid found in onCreate. setApply should run before onStart or update so the applied
 * flags come out right.
 */
public class MineThemeTabView extends TabView implements AdapterView.OnItemClickListener {
    /**
     * Cleared after the first onStart, so later onStart calls do not rebuild the list; update is
     * the path for rebuilding.
     */
    private boolean isFirstShow = true;
    private GridView mThemeGridView;
    /**
     * Package name to index in mThemeDataList. It is used to clear the old entry's applied flag
     * and to skip duplicates when remote themes are appended.
     */
    private HashMap<String, Integer> mApplyMap;
    private ThemePreviewAdapter mThemeListAdapter;
    /**
     * Package of the applied theme. It is compared with every entry's package while building
     * items, so it must be set before the lists are built.
     */
    private String mApplyThemePkg;
    /**
     * Created only while the uninstall path switches back to the first entry.
     * dismissProgressAndRefresh or the no-wallpaper branch closes it.
     */
    private ProgressDialog mApplyThemeProgressDialog;
    private BroadcastReceiver mBroadcastReceiver;
    private final Context mContext;

    public MineThemeTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineThemeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Attaches the inflated layout to this view, which is why onCreate can find the grid with
        // findViewById.
        LayoutInflater.from(context).inflate(2131624547, this, true);
    }

    @Override public void onCreate() {
        mThemeGridView = findViewById(R.id.theme_list);
        mThemeGridView.setOnItemClickListener(this);
        // Created here, but initDefaultThemeData also creates it if a build ever runs before
        // onCreate.
        mApplyMap = new HashMap<>();

        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(intent.getAction(), "uninstall_theme")) {
                    // The position indexes mThemeDataList and falls back to 0 when the extra is
                    // absent. The package extra names the uninstalled theme.
                    int unintallPosition = intent.getIntExtra("uninstall_position", 0);
                    String uninstallPkg = intent.getStringExtra("uninstall_pkg");
                    String uinstallName = intent.getStringExtra("uninstall_name");
                    onThemeUninstalled(MineThemeTabView.this, uninstallPkg, unintallPosition);
                }
            }
        };

        try {
            // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from inside this app. A
            // registration failure is only logged, so uninstall events would then never reach this
            // view.
            ContextCompat.registerReceiver(mContext, mBroadcastReceiver, new IntentFilter("uninstall_theme"), ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onStart() {
        if (isFirstShow) {
            // Built-in entries are filled synchronously so the grid is not empty while the remote
            // list loads.
            initDefaultThemeData();

            // Built-in entries show at once. The remote ones are loaded in the background, then
            // appended and refreshed on the view's thread.
            if (mThemeListAdapter != null) {
                // Any earlier adapter releases its resources before being replaced.
                mThemeListAdapter.recycle();
            }
            // The adapter holds the same list object, so later appends to mThemeDataList show up
            // after notifyDataSetChanged without building a new adapter.
            mThemeListAdapter = new LauncherThemeListAdapter(this, mContext, mThemeDataList);
            mThemeGridView.setAdapter(mThemeListAdapter);


            // initThemeData already posts its own append and refresh. This callback posts one more
            // refresh once the background work reports back.
            SdkUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    initThemeData();
                }
            }, new StringCallback() {
                @Override
                public void back(String result) {
                    post(() -> refreshAdapter(MineThemeTabView.this));
                }
            });

            isFirstShow = false;
        }
    }

    @Override public void onResume() {}

    /**
     * Rebuilds the built-in part at once, which drops any appended remote entries, and then
     * reloads the remote entries in the background. Between the two the grid shows only the
     * built-ins.
     */
    @Override public void update() {
        initDefaultThemeData();
        if (mThemeListAdapter != null) {
            mThemeListAdapter.notifyDataSetChanged();
        }
        SdkUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                initThemeData();
            }
        }, new StringCallback() {
            @Override
            public void back(String result) {
                post(() -> refreshAdapter(MineThemeTabView.this));
            }
        });
    }

    /**
     * Expects onStart to have created the adapter, since recycle is called without a null check.
     * The unregister call is wrapped because registration in onCreate may have failed.
     */
    @Override public void onDestroy() {
        isFirstShow = false;
        mThemeListAdapter.recycle();
        mThemeDataList.clear();
        mApplyMap.clear();

        try {
            mContext.unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the list, such as a stale tap after a rebuild, are ignored.
        if (position >= mThemeDataList.size()) {
            return;
        }
        ThemeItem themeItem = mThemeDataList.get(position);
        // The wallpaper entry is not a real theme, so it opens the picker and never reaches the
        // apply screen.
        if (TextUtils.equals(themeItem.packageName, "com.welrovan.theme.wallpaper_adapter")) {
            Intent toWallpaper = new Intent(mContext, CustomizationPickerActivity.class);
            try {
                mContext.startActivity(toWallpaper);
            } catch (Exception e) { }
            return;
        }

        // A remote theme whose folder is under neither the default folder nor the SD card path
        // goes to download first.
        if (!TextUtils.isEmpty(themeItem.zipUrl) && !new File(LauncherUtils.defaultLauncher + themeItem.name).exists()
                && !new File(Themes.getSDCardThemePath() + themeItem.name).exists()) {
            // Launch download activity
            Intent toDownload = new Intent(mContext, ThemeDownloadActivity.class);
            // The whole ThemeItem goes into the extra, so ThemeItem has to be Serializable or
            // Parcelable for putExtra to accept it.
            toDownload.putExtra("theme_data", themeItem);
            try {
                mContext.startActivity(toDownload);
            } catch (Exception e) { }
            return;
        }

        Intent intent = new Intent(mContext, ThemeApplyActivity.class);
        intent.putExtra("theme_data", themeItem);
        intent.putExtra("position", position);
        // The colour is passed only when the adapter has one for this package; otherwise the apply
        // screen gets no colour extra.
        Integer bgColor = mThemeListAdapter.mLogoBgColors.get(themeItem.packageName);
        if (bgColor != null) {
            intent.putExtra("theme_icon_bg_color", bgColor);
        }
        mContext.startActivity(intent);
    }

    /**
     * A null argument falls back to this app's own package name, so mApplyThemePkg is non-null
     * after any call to this method.
     */
    @Override public void setApply(String apply) {
        mApplyThemePkg = apply;
        if (mApplyThemePkg == null) {
            mApplyThemePkg = mContext.getPackageName();
        }
    }

    /**
     * Runs on a background thread while holding the lock on mThemeDataList. It parses the config
     * into ThemeItems, keeps those found on disk, sorts them newest first, and posts the append to
     * the view's thread. The append runs after the lock has been released.
     */
    private void initThemeData() {
        synchronized (mThemeDataList) {
            String folder2 = null;
            try {
                // A failure to load leaves folder2 null, and then nothing is appended.
                folder2 = ThemeConfigService.loadConfig();
            } catch (Exception e2) {
            }
            if (folder2 != null) {
                List<ThemeItem> innerThemeList = new ArrayList<>();
                try {
                    // The whole loop sits inside one try. A malformed entry, such as one missing
                    // its "theme_preview" array, ends parsing there, but entries already collected
                    // are still sorted and posted.
                    JSONArray array = new JSONObject(folder2).getJSONArray("themes");
                    for (int st2 = 0; st2 < array.length(); st2++) {
                        JSONObject object = array.getJSONObject(st2);
                        ThemeItem theme = new ThemeItem();
                        theme.name = object.optString("theme_name");
                        theme.themePath = LauncherUtils.defaultLauncher;
                        theme.themeId = object.optInt("theme_id");
                        theme.likeCount = object.optInt("theme_like");
                        theme.previewUrls.clear();
                        JSONArray thumbnails = object.getJSONArray("theme_preview");
                        int thumbnailsLength = thumbnails.length();
                        for (int i2 = 0; i2 < thumbnailsLength; i2++) {
                            String temp = thumbnails.getString(i2);
                            // Characters in the allow string stay as they are, and a space becomes
                            // %20. For example, "dark sea.jpg" is stored as "dark%20sea.jpg".
                            theme.previewUrls.add(Uri.encode(temp, "-![.:/,%?&=]"));
                        }
                        if (theme.previewUrls != null && !theme.previewUrls.isEmpty()) {
                            theme.previewUrl = theme.previewUrls.get(0);
                        }
                        theme.categories.clear();
                        JSONArray catJsonArray = object.getJSONArray("category_name");
                        int catJsonArrayLength = catJsonArray.length();


                        for (int i2 = 0; i2 < catJsonArrayLength; i2++) {
                            theme.categories.add(catJsonArray.getString(i2));
                        }
                        if (theme.categories != null && !theme.categories.isEmpty()) {
                            theme.category = theme.categories.get(0);
                        }
                        theme.zipUrl = object.optString("zip_url");
                        theme.builtIn = true;
                        // The package is a fixed 19-character prefix plus the theme name.
                        // substring(19) below gives the name back, so "Dark Sea" maps to a folder
                        // called "Dark Sea".
                        theme.packageName = "com.welrovan.theme." + theme.name;
                        theme.applied = TextUtils.equals(theme.packageName, mApplyThemePkg);
                        // 获取最后修改时间
                        // strip the "com.welrovan.theme." prefix
                        final String themeFileName = theme.packageName.substring(19);
                        // The default folder is checked before the SD-card path, and themePath
                        // records where the folder was found. deleteThemeFiles later deletes from
                        // that path. A theme found in neither place is not listed.
                        File themeFile = new File(theme.themePath + themeFileName);
                        if (themeFile.exists()) {
                            theme.lastModified = themeFile.lastModified();
                        } else {
                            theme.themePath = Themes.getSDCardThemePath();
                            themeFile = new File(theme.themePath + themeFileName);
                            if (!themeFile.exists()) {
                                continue;
                            }
                            theme.lastModified = themeFile.lastModified();
                        }
                        innerThemeList.add(theme);
                    }
                } catch (Exception e5) {
                }
                try {
                    // Sorts by lastModified, newest first. A theme modified at 2000 comes before
                    // one at 1000 because compare returns -1.
                    Collections.sort(innerThemeList, new Comparator<ThemeItem>() {
                        @Override
                        public int compare(ThemeItem themeInfo1, ThemeItem themeInfo2) {
                            if (themeInfo1.lastModified > themeInfo2.lastModified) {
                                return -1;
                            }
                            if (themeInfo1.lastModified == themeInfo2.lastModified) {
                                return 0;
                            }
                            return 1;
                        }
                    });
                    // Runs on the view's thread. A package already in mApplyMap, whether a
                    // built-in or an earlier append, is skipped. The index stored is the list size
                    // before the add: with three built-ins, the first remote theme gets index 3.
                    post(() -> {
                        for (int i = 0; i < innerThemeList.size(); i++) {
                            if (mApplyMap.containsKey(innerThemeList.get(i).packageName)) {
                                continue;
                            }
                            mApplyMap.put(innerThemeList.get(i).packageName, mThemeDataList.size());
                            mThemeDataList.add(innerThemeList.get(i));
                        }
                        refreshAdapter(MineThemeTabView.this);
                    });
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears both the list and the map, then adds the built-in entries. Because each position is
     * set to the list size before the add, every position equals its index and mApplyMap matches
     * the list.
     */
    private void initDefaultThemeData() {
        synchronized (mThemeDataList) {
            mThemeDataList.clear();
            if (mApplyMap == null) {
                mApplyMap = new HashMap<>();
            } else {
                mApplyMap.clear();
            }

            // Android Pie-themes
            if (Utilities.IS_PIE_LAUNCHER) {
                ThemeItem item = new ThemeItem();
                item.name = mContext.getString(2132017270);
                item.packageName = "launcher.d3d.droid13.launcher.AndroidP";
                item.builtIn = true;
                item.applied = TextUtils.equals("launcher.d3d.droid13.launcher.AndroidP", mApplyThemePkg);
                item.position = mThemeDataList.size();
                mThemeDataList.add(item);
                mApplyMap.put(item.packageName, item.position);

                item = new ThemeItem();
                item.name = mContext.getString(2132017271);
                item.packageName = "launcher.d3d.droid13.launcher.Android_ROUND";
                item.applied = TextUtils.equals("launcher.d3d.droid13.launcher.Android_ROUND", mApplyThemePkg);
                item.builtIn = true;
                item.position = mThemeDataList.size();
                mThemeDataList.add(item);
                mApplyMap.put(item.packageName, item.position);
            } else if (Utilities.IS_3D_DROID_LAUNCHER) {
                ThemeItem item = new ThemeItem();
                item.name = mContext.getString(2132018584);
                item.packageName = "launcher.d3d.droid13.launcher.cube_3d_theme";
                item.applied = TextUtils.equals("launcher.d3d.droid13.launcher.cube_3d_theme", mApplyThemePkg);
                item.builtIn = true;
                item.position = mThemeDataList.size();
                mThemeDataList.add(item);
                mApplyMap.put(item.packageName, item.position);

                item = new ThemeItem();
                item.name = mContext.getString(2132018581);
                item.packageName = "launcher.d3d.droid13.launcher.3dLive";
                item.applied = TextUtils.equals("launcher.d3d.droid13.launcher.3dLive", mApplyThemePkg);
                item.builtIn = true;
                item.position = mThemeDataList.size();
                mThemeDataList.add(item);
                mApplyMap.put(item.packageName, item.position);

                // Add wallpaper adapter
                item = new ThemeItem();
                item.name = mContext.getString(2132018606);
                item.packageName = "com.welrovan.theme.wallpaper_adapter";
                item.applied = TextUtils.equals(item.packageName, mApplyThemePkg);
                item.position = mThemeDataList.size();
                mThemeDataList.add(item);
                mApplyMap.put(item.packageName, item.position);
            } else if (Utilities.IS_MI_LAUNCHER) {
                ThemeItem item = new ThemeItem();
                item.name = mContext.getString(2132018036);
                item.packageName = "launcher.d3d.droid13.launcher.Mi10";
                item.applied = TextUtils.equals("launcher.d3d.droid13.launcher.Mi10", mApplyThemePkg);
                item.previewUrls.add("https://theme.appser.top/constellation_theme/miui_preview_default_2.jpg");
                item.previewUrl = "https://theme.appser.top/constellation_theme/miui_preview_defalut_2.jpg";
                item.builtIn = true;
                item.position = mThemeDataList.size();
                item.iconRes = 2131232878;
                item.animated = true;
                item.likeCount = 7398;
                item.downloads = 7398;
                mThemeDataList.add(item);
                mApplyMap.put(item.packageName, item.position);

                //theme man

                item = new ThemeItem();
                item.name = getResources().getString(2132018041);
                item.packageName = "com.welrovan.theme.MIUI Man";
                item.builtIn = true;
                item.zipUrl = "https://theme.appser.top/constellation_theme/MIUI Man.zip";
                item.previewUrls.add("https://theme.appser.top/constellation_theme/miui_preview_man_2.jpg");
                item.previewUrl = "https://theme.appser.top/constellation_theme/miui_preview_man_2.jpg";
                item.themePath = LauncherUtils.defaultLauncher;
                item.applied = TextUtils.equals(item.packageName, mApplyThemePkg);
                item.position = mThemeDataList.size();
                item.zipSize = 0.120;
                item.likeCount = 5342;
                mThemeDataList.add(item);
                mApplyMap.put(item.packageName, item.position);


                item = new ThemeItem();
                item.name = getResources().getString(2132018039);
                item.packageName = "com.welrovan.theme.MIUI Lady";
                item.builtIn = true;
                item.zipUrl = "https://theme.appser.top/constellation_theme/MIUI Lady.zip";
                item.previewUrls.add("https://theme.appser.top/constellation_theme/miui_preview_lady_2.jpg");
                item.previewUrl = "https://theme.appser.top/constellation_theme/miui_preview_lady_2.jpg";
                item.themePath = LauncherUtils.defaultLauncher;
                item.applied = TextUtils.equals(item.packageName, mApplyThemePkg);
                item.position = mThemeDataList.size();
                item.zipSize = 0.120;
                item.likeCount = 4811;
                mThemeDataList.add(item);
                mApplyMap.put(item.packageName, item.position);


                item = new ThemeItem();
                item.name = getResources().getString(2132018038);
                item.packageName = "com.welrovan.theme.MIUI Business";
                item.builtIn = true;
                item.zipUrl = "https://theme.appser.top/constellation_theme/MIUI Business.zip";
                item.previewUrls.add("https://theme.appser.top/constellation_theme/miui_preview_business_2.jpg");
                item.previewUrl = "https://theme.appser.top/constellation_theme/miui_preview_business_2.jpg";
                item.themePath = LauncherUtils.defaultLauncher;
                item.applied = TextUtils.equals(item.packageName, mApplyThemePkg);
                item.position = mThemeDataList.size();
                item.zipSize = 0.130;
                item.likeCount = 3951;
                mThemeDataList.add(item);
                mApplyMap.put(item.packageName, item.position);

                // END of theme man
                item = new ThemeItem();
                item.name = mContext.getString(2132018037);
                item.packageName = "launcher.d3d.droid13.launcher.Mi10_UNBOUNDED";
                item.applied = TextUtils.equals("launcher.d3d.droid13.launcher.Mi10_UNBOUNDED", mApplyThemePkg);
                item.builtIn = true;
                item.position = mThemeDataList.size();
                mThemeDataList.add(item);
                mApplyMap.put(item.packageName, item.position);



                item = new ThemeItem();
                item.name = mContext.getString(2132017270);
                item.packageName = "launcher.d3d.droid13.launcher.AndroidP";
                item.applied = TextUtils.equals("launcher.d3d.droid13.launcher.AndroidP", mApplyThemePkg);
                item.builtIn = true;
                item.position = mThemeDataList.size();
                mThemeDataList.add(item);
                mApplyMap.put(item.packageName, item.position);

                item = new ThemeItem();
                item.name = mContext.getString(2132017271);
                item.packageName = "launcher.d3d.droid13.launcher.Android_ROUND";
                item.applied = TextUtils.equals("launcher.d3d.droid13.launcher.Android_ROUND", mApplyThemePkg);
                item.builtIn = true;
                item.position = mThemeDataList.size();
                mThemeDataList.add(item);
                mApplyMap.put(item.packageName, item.position);
            } else if (Utilities.IS_NOTE_LAUNCHER) {
                ThemeItem item = new ThemeItem();
                item.name = mContext.getString(2132017685);
                item.packageName = "launcher.d3d.droid13.launcher.galaxy";
                item.applied = TextUtils.equals("launcher.d3d.droid13.launcher.galaxy", mApplyThemePkg);
                item.builtIn = true;
                item.position = mThemeDataList.size();
                mThemeDataList.add(item);
                mApplyMap.put(item.packageName, item.position);

                item = new ThemeItem();
                item.name = mContext.getString(2132017271);
                item.packageName = "launcher.d3d.droid13.launcher.Android_ROUND";
                item.applied = TextUtils.equals("launcher.d3d.droid13.launcher.Android_ROUND", mApplyThemePkg);
                item.builtIn = true;
                item.position = mThemeDataList.size();
                mThemeDataList.add(item);
                mApplyMap.put(item.packageName, item.position);
            }else if(Utilities.IS_3D_LAUNCHER||Utilities.IS_3D_EFFECT_LAUNCHER) {
                ThemeItem item = new ThemeItem();
                item.name = mContext.getString(2132018581);
                item.packageName = "launcher.d3d.droid13.launcher.3dLive";
                item.applied = TextUtils.equals("launcher.d3d.droid13.launcher.3dLive",mApplyThemePkg);
                item.builtIn = true;
                item.position = mThemeDataList.size();
                mThemeDataList.add(item);
                mApplyMap.put(item.packageName, item.position);
            }

            // Always last. When no flavour flag is set it is also entry 0, which the uninstall
            // path treats as the default to fall back to.
            ThemeItem item = new ThemeItem();
            item.name = mContext.getString(2132018132);
            item.packageName = "launcher.d3d.droid13.launcher.Native";
            item.applied = TextUtils.equals("launcher.d3d.droid13.launcher.Native", mApplyThemePkg);
            item.builtIn = true;
            item.position = mThemeDataList.size();
            mThemeDataList.add(item);
            mApplyMap.put(item.packageName, item.position);

        }
    }

    /**
     * Set while the delayed uninstall runnable is retrying. With it set, needApplyWallpaper
     * returns false early, which ends that retry loop.
     */
    private boolean wallpaperLock = false;
    /**
     * Written from background loading and from the view's thread, and it is also the lock object
     * for both build methods. It is final so every caller locks on the same list.
     */
    private final ArrayList<ThemeItem> mThemeDataList = new ArrayList<>();

    /**
     * Looks in the theme's own package for a "theme_wallpaper" string that names a drawable. If
     * there is one, it decodes that drawable, scales it to the screen, and sets the home
     * wallpaper, plus the lock-screen wallpaper on API 24 and above. It returns true once it
     * reaches the wallpaper step, even if decoding or setting fails. It returns false when the
     * package or resources are missing or wallpaperLock is set.
     */
    public final boolean needApplyWallpaper(String pkg) {
        try {
            // A package that is not installed throws NameNotFoundException, which the outer catch
            // turns into false.
            Context pkgContext = mContext.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY);
            Resources resources = pkgContext.getResources();
            int arrayId = resources.getIdentifier("theme_wallpaper", "string", pkg);
            if (arrayId <= 0) {
                return false;
            }
            String str = resources.getString(arrayId);
            int wallpaperId = resources.getIdentifier(str, "drawable", pkg);
            if (wallpaperId <= 0) {
                return false;
            }
            if (wallpaperLock) {
                return false;
            }
            Context context = LauncherApplication.getContext();
            if (wallpaperId == 0) {
                return true;
            }
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeResource(resources, wallpaperId);
            } catch (Exception e) {
            }
            // An image that cannot be decoded still returns true, so the caller's retry runs once
            // more and then ends through wallpaperLock.
            if (bitmap == null) {
                return true;
            }
            try {
                PointF screenSize = WallpaperUtils.getScreenSize((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
                bitmap = WallpaperUtils.scaleBitmap(bitmap, screenSize);
                WallpaperUtils.setWallpaper(context, bitmap, screenSize);
                // The lock-screen flag needs API 24, so older systems only get the home wallpaper.
                if (Build.VERSION.SDK_INT >= 24) {
                    WallpaperUtils.setWallpaper(context, bitmap, screenSize, WallpaperManager.FLAG_LOCK);
                }
                WallpaperUtils.notifyWallpaperChanged(context.getApplicationContext());
                return true;
            } catch (Exception e2) {
                e2.printStackTrace();
                return true;
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return false;
    }

    /**
     * Supplies the preview images for the grid. Each package's bitmap is cached in the inherited
     * mBitmaps map, in a one-slot array.
     */
    private static class LauncherThemeListAdapter extends ThemePreviewAdapter {

        final MineThemeTabView tabView;

        public LauncherThemeListAdapter(MineThemeTabView notificationTabView, Context context, ArrayList themes) {
            super(context, themes);
            this.tabView = notificationTabView;
        }

        /**
         * On a cache miss it tries the theme's package context. If that package is not installed,
         * context stays this app's context. Known built-in packages resolve named preview
         * drawables from this app's package. Any other package uses its own preview only when its
         * context could be created; otherwise the id is 0. Each image is decoded to a 360 by 640
         * bound.
         */
        @Override public Bitmap getBitmapByPkg(String pkg) {
            Bitmap[] bitmaps = mBitmaps.get(pkg);
            Context context = tabView.mContext;
            if (bitmaps == null) {
                if (tabView.mThemeDataList == null) {
                    return null;
                }
                try {
                    context = tabView.mContext.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY);
                } catch (PackageManager.NameNotFoundException e) {
                }
                if (context == null) {
                    return null;
                }
                // The slot is registered before decoding. A null decode leaves it empty, so the
                // next call tries again.
                bitmaps = new Bitmap[1];
                mBitmaps.put(pkg, bitmaps);
            }

            if (bitmaps[0] == null) {
                Resources resources = context.getResources();
                int resourceId;
                if (pkg.equals("launcher.d3d.droid13.launcher.Native")) {
                    resourceId = resources.getIdentifier("theme_preview_native", "drawable", tabView.mContext.getPackageName());
                } else if (pkg.equals("launcher.d3d.droid13.launcher.AndroidP")) {
                    resourceId = resources.getIdentifier("theme_preview_android_p", "drawable", tabView.mContext.getPackageName());
                } else if (pkg.equals("launcher.d3d.droid13.launcher.Android_ROUND")) {
                    resourceId = resources.getIdentifier("theme_preview_android_o_round", "drawable",
                            tabView.mContext.getPackageName());
                } else if (pkg.equals("launcher.d3d.droid13.launcher.Mi10")) {
                    resourceId = resources.getIdentifier("theme_preview_mi10", "drawable", tabView.mContext.getPackageName());
                } else if (pkg.equals("launcher.d3d.droid13.launcher.Mi10_UNBOUNDED")) {
                    resourceId = resources.getIdentifier("theme_preview_mi10_unbounded", "drawable", tabView.mContext.getPackageName());
                } else if (pkg.equals("launcher.d3d.droid13.launcher.galaxy")){
                    resourceId = resources.getIdentifier("theme_preview_galaxy", "drawable", tabView.mContext.getPackageName());
                } else if (pkg.equals("launcher.d3d.droid13.launcher.3dLive")){
                    resourceId = resources.getIdentifier("theme_preview_3d", "drawable", tabView.mContext.getPackageName());
                }else if (pkg.equals("launcher.d3d.droid13.launcher.cube_3d_theme")) {
                    resourceId = resources.getIdentifier("theme_preview_android_cube_3d", "drawable", tabView.mContext.getPackageName());
               } else if (pkg.equals("com.welrovan.theme.wallpaper_adapter")) {
                    resourceId = resources.getIdentifier("theme_preview_wallpaper_adapter", "drawable",
                            tabView.mContext.getPackageName());
                }else {
                    // Any other package supplies its own preview through its package context, if
                    // it is installed.
                    resourceId = context == tabView.mContext ? 0 : getPreviewDrawableResId(context);
                }
                bitmaps[0] = BitmapUtils.decodeResource(resources, resourceId, 360, 640);
            }
            return bitmaps[0];
        }
    }
    /**
     * Static helpers take the view explicitly so code running in background tasks or posted
     * runnables can reach its fields. Both helpers do nothing when no adapter exists yet.
     */
    public static void refreshAdapter(MineThemeTabView wTab) {
        if (wTab.mThemeListAdapter != null) {
            wTab.mThemeListAdapter.notifyDataSetChanged();
        }
    }

    public static void dismissProgressAndRefresh(MineThemeTabView wTab) {
        if (wTab.mApplyThemeProgressDialog != null) {
            wTab.mApplyThemeProgressDialog.dismiss();
        }
        if (wTab.mThemeListAdapter != null) {
            wTab.mThemeListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The position comes from the broadcast and must still index the uninstalled entry. Listed
     * built-in packages return at once, with nothing deleted. If the removed theme is the applied
     * one and entry 0 is not applied, the view shows progress and switches to entry 0. After that,
     * the files are deleted off the main thread.
     */
    public static void onThemeUninstalled(MineThemeTabView wTab, String pkg, int position) {
        // 判断卸载的是默认主题
        String pkg2 = wTab.mThemeDataList.get(position).packageName;
        if (TextUtils.equals("launcher.d3d.droid13.launcher.Native", pkg2) || TextUtils.equals("launcher.d3d.droid13.launcher.AndroidP", pkg2)
                || TextUtils.equals("launcher.d3d.droid13.launcher.Android_ROUND", pkg2) || TextUtils.equals("launcher.d3d.droid13.launcher.Mi10", pkg2)
                || TextUtils.equals("launcher.d3d.droid13.launcher.3dLive", pkg2)
                || TextUtils.equals("launcher.d3d.droid13.launcher.cube_3d_theme", pkg2)
                || TextUtils.equals("com.welrovan.theme.wallpaper_adapter", pkg2)
                || TextUtils.equals("launcher.d3d.droid13.launcher.Mi10_UNBOUNDED", pkg2)) {
            return;
        }
        // 判断卸载的是当前应用的主题
        if (TextUtils.equals(wTab.mApplyThemePkg, pkg)) {
            // Entry 0 is the first built-in entry for the active flavour, or the Native entry when
            // no flag is set.
            final ThemeItem defaultTheme = wTab.mThemeDataList.get(0);
            if (!defaultTheme.applied) {
                wTab.mApplyThemeProgressDialog = new ProgressDialog(wTab.mContext);
                wTab.mApplyThemeProgressDialog.setMessage(wTab.mContext.getString(2132017295));
                wTab.mApplyThemeProgressDialog.show();

                if (defaultTheme.builtIn) {
                    // 将重置的主题恢复成没有应用
                    wTab.mThemeDataList.get(wTab.mApplyMap.get(wTab.mApplyThemePkg) == null ? 1 : wTab.mApplyMap.get(wTab.mApplyThemePkg)).applied = false;
                    wTab.mApplyThemePkg = defaultTheme.packageName;
                    defaultTheme.applied = true;
                    // Drops the first 19 characters of the package name, the same cut used for
                    // downloaded theme folders, and sends the rest as the theme file name.
                    String themeFileName = wTab.mApplyThemePkg.substring(19);
                    Intent themeChangedIntent = new Intent("launcher.d3d.droid13.launcher.ACTION_APPLY_THEME");
                    themeChangedIntent.putExtra("EXTRA_THEME_FILE_NAME", themeFileName);
                    themeChangedIntent.putExtra("EXTRA_THEME_PKG", defaultTheme.packageName);
                    themeChangedIntent.putExtra("EXTRA_THEME_NAME", defaultTheme.name);
                    // Restricting the broadcast to one package means only that app's receivers get
                    // the apply request.
                    themeChangedIntent.setPackage("launcher.d3d.droid13.launcher");
                    wTab.mContext.sendBroadcast(themeChangedIntent);
                    String themeName = defaultTheme.name.trim();
                    // The wallpaper is looked up by the trimmed theme name, first under the
                    // default folder and then under the SD-card path.
                    String wallpaperPath = LauncherUtils.defaultLauncher + themeName + "/wallpaper.jpg";
                    if (LauncherUtils.fileExists(wallpaperPath)) {
                        // Decoding and setting the wallpaper run on the thread pool. onPostExecute
                        // runs on the main thread, which is where the dialog can be dismissed and
                        // the grid refreshed.
                        new AsyncTask<String, Void, Void>() {
                            @Override protected Void doInBackground(String... params) {
                                Bitmap bm = BitmapUtils.decodeFile(params[0]);
                                if (bm != null) {
                                    Resources res = wTab.mContext.getResources();
                                    WindowManager windowManager = (WindowManager) wTab.mContext.getSystemService(Context.WINDOW_SERVICE);
                                    PointF screenSize = WallpaperUtils.getScreenSize(windowManager);
                                    bm = WallpaperUtils.scaleBitmap(bm, screenSize);
                                    WallpaperUtils.setWallpaper(wTab.mContext, bm, screenSize);
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        WallpaperUtils.setWallpaper(wTab.mContext, bm, screenSize, WallpaperManager.FLAG_LOCK);
                                    }
                                    WallpaperUtils.notifyWallpaperChanged(wTab.mContext);
                                }
                                return null;
                            }

                            @Override protected void onPostExecute(Void aVoid) {
                                dismissProgressAndRefresh(wTab);
                                super.onPostExecute(aVoid);
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wallpaperPath);
                    } else {
                        wallpaperPath = Themes.getSDCardThemePath() + themeName + "/wallpaper.jpg";
                        if (LauncherUtils.fileExists(wallpaperPath)) {
                            new AsyncTask<String, Void, Void>() {
                                @Override protected Void doInBackground(String... params) {
                                    Bitmap bm = BitmapUtils.decodeFile(params[0]);
                                    if (bm != null) {
                                        Resources res = wTab.mContext.getResources();
                                        WindowManager windowManager = (WindowManager) wTab.mContext.getSystemService(Context.WINDOW_SERVICE);
                                        PointF screenSize = WallpaperUtils.getScreenSize(windowManager);
                                        bm = WallpaperUtils.scaleBitmap(bm, screenSize);
                                        WallpaperUtils.setWallpaper(wTab.mContext, bm, screenSize);
                                        if (Build.VERSION.SDK_INT >= 24) {
                                            WallpaperUtils.setWallpaper(wTab.mContext, bm, screenSize, WallpaperManager.FLAG_LOCK);
                                        }
                                        WallpaperUtils.notifyWallpaperChanged(wTab.mContext);
                                    }
                                    return null;
                                }

                                @Override protected void onPostExecute(Void aVoid) {
                                    dismissProgressAndRefresh(wTab);
                                    super.onPostExecute(aVoid);
                                }
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wallpaperPath);
                        } else {
                            // With no wallpaper file in either folder, the dialog closes and the
                            // grid refreshes at once.
                            if (wTab.mApplyThemeProgressDialog != null) {
                                wTab.mApplyThemeProgressDialog.dismiss();
                            }
                            if (wTab.mThemeListAdapter != null) {
                                wTab.mThemeListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    // The first run starts after 100 ms. While needApplyWallpaper returns true,
                    // the lock is set and the run repeats after 500 ms. The repeat then returns
                    // false because of the lock, clears the lock and goes on to apply.
                    wTab.postDelayed(new Runnable() {
                        @Override public void run() {
                            ThemeItem themeData = wTab.mThemeDataList.get(0);
                            if (wTab.needApplyWallpaper(themeData.packageName)) {
                                wTab.wallpaperLock = true;
                                wTab.postDelayed(this, 500);
                                return;
                            }
                            wTab.wallpaperLock = false;
                            try {
                                if (wTab.mApplyThemePkg != null) {
                                    // The apply broadcast is sent only when entry 0 is not already
                                    // the applied theme.
                                    if (!wTab.mApplyThemePkg.equals(themeData.packageName)) {
                                        Intent themeChangedIntent = new Intent("launcher.d3d.droid13.launcher.ACTION_APPLY_THEME");
                                        themeChangedIntent.putExtra("EXTRA_THEME_PKG", themeData.packageName);
                                        themeChangedIntent.putExtra("EXTRA_THEME_NAME", themeData.name);
                                        themeChangedIntent.setPackage("launcher.d3d.droid13.launcher");
                                        wTab.mContext.sendBroadcast(themeChangedIntent);
                                    }
                                    // Uses the same fallback index 1 as the built-in branch when
                                    // the applied package is missing from the map.
                                    int position = wTab.mApplyMap.get(wTab.mApplyThemePkg) == null ? 1 : wTab.mApplyMap.get(wTab.mApplyThemePkg);
                                    // 将重置的主题恢复成没有应用
                                    wTab.mThemeDataList.get(position).applied = false;

                                    wTab.mApplyThemePkg = themeData.packageName;
                                    themeData.applied = true;
                                }
                            } catch (Exception e) {
                            }
                            dismissProgressAndRefresh(wTab);
                        }
                    }, 100);
                }
            }
        }
        // Runs in every case that passes the built-in check, including when the applied theme was
        // not affected.
        BackgroundExecutor.execute(() -> deleteThemeFiles(wTab, pkg2, position));
    }

    /**
     * pkg must carry the 19-character "com.welrovan.theme." prefix. For "com.welrovan.theme.Dark
     * Sea" the folder is basePath + "Dark Sea" and the archive is basePath + "Dark%20Sea.zip",
     * since spaces are stored encoded in zip names.
     */
    public static void deleteThemeFiles(MineThemeTabView wTab, String pkg, int position) {
        final String themeFileName = pkg.substring(19);
        // themePath was set when the entry was built, so deletion targets whichever folder the
        // theme was found in.
        final File themeFile = new File(wTab.mThemeDataList.get(position).themePath + themeFileName);
        final File zipFile = new File(wTab.mThemeDataList.get(position).themePath + themeFileName.replace(" ", "%20") + ".zip");
        // When neither the folder nor the zip exists, nothing is posted, so the list is not
        // rebuilt and no broadcast is sent.
        if (themeFile.exists() || zipFile.exists()) {
            LauncherUtils.deleteFolderTree(themeFile.getPath());
            LauncherUtils.deleteFile(zipFile.getPath());
            // The follow-up is posted to the view's thread because update changes the list and
            // notifies the adapter.
            wTab.post(() -> onThemeFilesDeleted(wTab, themeFile));
        }
    }

    /**
     * Rebuilds the list with update, so the removed theme drops out once the config is reloaded.
     * It then tells this app's own package that a theme was uninstalled.
     */
    public static void onThemeFilesDeleted(MineThemeTabView wTab, final File file) {
        wTab.update();
        Intent intent = new Intent();
        intent.setAction("com.welrovan.themeaction_uninstalled_theme");
        intent.setPackage("launcher.d3d.droid13.launcher");
        wTab.mContext.sendBroadcast(intent);
    }

}
