/*
 * Shows a welcome-guide theme picker, applies the chosen theme and then dismisses itself.
 * onFinishInflate fills items according to the launcher flavor and wires up the adapter,
 * decoration and listeners, which read items and mChecked through the static accessors. When the
 * check ripple completes, applySelectedTheme runs: the first item only sets its bundled wallpaper,
 * other items without a zip URL also store their package name, and zip themes are applied from
 * disk or downloaded. A downloaded theme is applied later by the receiver registered while the
 * view is attached. Skip and apply both end in makeViewInvisible, so setLauncher and setBrother
 * must be called first.
 */
package launcher.d3d.droid13.launcher.welcomeguide;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.layout.adapter.sidecar.b_2;

import app.store.ThemeDownloadTask;

import app.launcher.apps.BackgroundExecutor;

import com.android.wallpaper.module.DispatchRunnable;

import app.gesture.LauncherUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;

import launcher.d3d.droid13.launcher.Insettable;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.Launcher$$ExternalSyntheticLambda19;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.dragndrop.DragLayer;
import launcher.d3d.droid13.launcher.util.AppUtil;
import launcher.d3d.droid13.launcher.util.Themes;
import launcher.d3d.droid13.launcher.views.RippleView;

import app.task.PrefsHelper;

import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.util.WallpaperUtils;

public class ThemeShapeSelectView extends RelativeLayout implements Insettable, View.OnClickListener {

  private final Context mContext;
  public Launcher$$ExternalSyntheticLambda19 mOnHideListener;
  private View brother;
  private RippleView check;
  private LinearLayout guideCommonBottom;
  private WeakReference<Launcher> mLauncher;
  private TextView mSkipTheme;
  private boolean mNavBarMarginAdded;

  /**
   * Index into items of the selected row, 0 at start; the row click listener changes it and every
   * reader uses it to index items.
   */
  private int mChecked = 0;
  private RecyclerView themeRv;
  private final ArrayList<ThemeShapeSelectView$ThemeShapeBean> items = new ArrayList<>();
  /**
   * Static and never reset in this class, so once an apply path sets it, it stays true after this
   * view is gone.
   */
  public static boolean isChange;

  public ThemeShapeSelectView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    mContext = context;
  }

  /**
   * These static accessors expose state to the adapter, decoration, receiver and listener classes;
   * getItems returns the list itself, not a copy.
   */
  public static ArrayList getItems(ThemeShapeSelectView view) {
    return view.items;
  }

  public static int getChecked(ThemeShapeSelectView view) {
    return view.mChecked;
  }

  public static void setChecked(ThemeShapeSelectView view, int checked) {
    view.mChecked = checked;
  }

  public static void applyThemeBean(ThemeShapeSelectView view, ThemeShapeSelectView$ThemeShapeBean themeShapeBean) {
    view.applyZipTheme(themeShapeBean);
  }

  /**
   * Applies an unpacked theme folder named after the theme under the theme path. It broadcasts the
   * apply action to this package with the folder name, a package name built from a fixed prefix
   * plus the theme name, and the display name.
   */
  private void applyZipTheme(ThemeShapeSelectView$ThemeShapeBean themeShapeBean) {
    String themeName = themeShapeBean.themeName;
    File file = new File(Themes.getThemePath() + themeName);
    // A missing folder shows a toast and returns, leaving the panel on screen.
    if (!file.exists()) {
      ToastUtils.makeText(getContext(),2132018133,0).show();
      return;
    }
    Intent intent = new Intent("launcher.d3d.droid13.launcher.ACTION_APPLY_THEME");
    intent.putExtra("EXTRA_THEME_FILE_NAME", themeName);
    intent.putExtra("EXTRA_THEME_PKG", "com.welrovan.theme." + themeName);
    intent.putExtra("EXTRA_THEME_NAME", themeName);
    intent.setPackage("launcher.d3d.droid13.launcher");
    getContext().sendBroadcast(intent);
    // A wallpaper.jpg inside the folder is handed, with this view, to BackgroundExecutor, so the
    // file work runs off the calling thread.
    File file2 = new File(file, "wallpaper.jpg");
    if (file2.exists()) {
      BackgroundExecutor.execute(new b_2(6, this, file2));
    }
    isChange = true;
    makeViewInvisible(true);
  }

  @Override public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    int navBarHeight = Utilities.getNavBarHeight(getResources());
    // Lifts the bottom bar above a visible navigation bar. The margin is added only once, on the
    // first attach that needs it.
    if (Utilities.hasNavBar(getResources()) && navBarHeight != 0
        && guideCommonBottom != null && !mNavBarMarginAdded) {
      ViewGroup.MarginLayoutParams layoutParams =
          (ViewGroup.MarginLayoutParams) guideCommonBottom.getLayoutParams();
      layoutParams.bottomMargin += navBarHeight;
      mNavBarMarginAdded = true;
    }
    // Exceptions from registering are ignored; onDetachedFromWindow likewise ignores a failed
    // unregister, as happens when registration had failed.
    try {
      ContextCompat.registerReceiver(getContext(), receiver,
          new IntentFilter("com.welrovan.themeaction_installed_theme"),4);
    } catch (Exception ignored) {
    }
  }

  @Override
  public final void onClick(View view) {
    // Skipping binds the favorite shortcut only while the launcher is still referenced, then
    // dismisses with false and applies no theme.
    if (view.getId() == R.id.skip_theme) {
      Launcher launcher1 = mLauncher.get();
      if (launcher1 != null) {
        AppUtil.bindFavoriteShortcut(launcher1);
      }
      makeViewInvisible(false);
    }
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    try {
      getContext().unregisterReceiver(receiver);
    } catch (Exception ignored) {
    }
  }

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();
    // The Pie flavor adds two bundled items with no wallpaper or zip. The Mi flavor adds one
    // bundled item with a wallpaper and three zip themes with URL previews. With neither flag set,
    // the list stays empty.
    if (Utilities.IS_PIE_LAUNCHER) {
      items.add(new ThemeShapeSelectView$ThemeShapeBean(
          getResources().getString(2132017270), 2131231958,
          "", "launcher.d3d.droid13.launcher.AndroidP",
          "", ""));
      ArrayList<ThemeShapeSelectView$ThemeShapeBean> arrayList = items;
      arrayList.add(new ThemeShapeSelectView$ThemeShapeBean(
          getResources().getString(2132017271), 2131232496,
          "", "launcher.d3d.droid13.launcher.Android_ROUND",
          "", ""));
    } else if (Utilities.IS_MI_LAUNCHER) {
      items.add(new ThemeShapeSelectView$ThemeShapeBean(
          getResources().getString(2132018036), 2131232776,
          "","launcher.d3d.droid13.launcher.Mi10",
          "wallpaper_recommend", ""));
      items.add(new ThemeShapeSelectView$ThemeShapeBean(
          getResources().getString(2132018041), 0,
          "https://themes.example/constellation_theme/miui_preview_man.jpg",
          "launcher.d3d.droid13.launcher.Mi10",
          "",
          "https://themes.example/constellation_theme/MIUI Man.zip"));
      items.add(new ThemeShapeSelectView$ThemeShapeBean(
          getResources().getString(2132018039), 0,
          "https://themes.example/constellation_theme/miui_preview_lady.jpg",
          "launcher.d3d.droid13.launcher.Mi10",
          "",
          "https://themes.example/constellation_theme/MIUI Lady.zip"));
      ArrayList<ThemeShapeSelectView$ThemeShapeBean> arrayList = items;
      arrayList.add(new ThemeShapeSelectView$ThemeShapeBean(
          getResources().getString(2132018038), 0,
          "https://themes.example/constellation_theme/miui_preview_business.jpg",
          "launcher.d3d.droid13.launcher.Mi10",
          "",
          "https://themes.example/constellation_theme/MIUI Business.zip"));
    }
    // Views are looked up and the adapter attached only after items are filled, so the first
    // layout sees the full list.
    guideCommonBottom = findViewById(R.id.guide_common_bottom);
    check = findViewById(R.id.check);
    mSkipTheme = findViewById(R.id.skip_theme);
    themeRv = findViewById(R.id.theme_rv);
    themeRv.setLayoutManager(new LinearLayoutManager(getContext(),
        LinearLayoutManager.HORIZONTAL, false));
    ThemeShapeSelectView$ThemeShapeAdapter adapter = new ThemeShapeSelectView$ThemeShapeAdapter(this);
    themeRv.setAdapter(adapter);
    int screenWidth = getResources().getDisplayMetrics().widthPixels;
    // itemWidth uses the system density, while screenWidth comes from this view's resources. The
    // padding centers two items: 1080 px wide at density 3 gives itemWidth 450 and padding (1080 −
    // 900) / 2 = 90.
    int itemWidth = (int) (150 * Resources.getSystem().getDisplayMetrics().density);
    int padding = (screenWidth - itemWidth * 2) / 2;
    themeRv.addItemDecoration(new ThemeShapeSelectView$2(this, padding, itemWidth));
    check.setOnRippleCompleteListener(new ThemeShapeSelectView$1(this));
    mSkipTheme.setOnClickListener(this);
  }


  public static void applySelectedTheme(ThemeShapeSelectView view) {
    ThemeShapeSelectView$ThemeShapeBean themeShapeBean = view.items.get(view.mChecked);
    // The first item skips the zip branch and the preference write and goes straight to the
    // wallpaper step.
    if (view.mChecked != 0) {
      if (!TextUtils.isEmpty(themeShapeBean.themeZipUrl)) {
        String themePath = Themes.getThemePath() +themeShapeBean.themeName;
        // An already-unpacked folder is applied at once without downloading.
        if (new File(themePath).exists()) {
          view.applyZipTheme(themeShapeBean);
          return;
        }
        String themeZipUrl = themeShapeBean.themeZipUrl;
        // When offline, the same message id as the missing-folder case is shown and nothing is
        // downloaded.
        if (!ScreenUtils.isNetworkAvailable(view.getContext())) {
          ToastUtils.makeText(view.getContext(),2132018133,0).show();
          return;
        }
        // Download the theme zip; the installed-theme broadcast applies it afterwards.
        String themeDirPath = Themes.getThemePath();
        Context context = view.getContext();
        ThemeDownloadTask task = new ThemeDownloadTask();
        // The task's fields are set by hand before it runs; with a null context, no progress
        // dialog or context is assigned.
        task.counter = 0;
        if (context != null) {
          task.target = new ProgressDialog(context);
          task.context = context;
        } else {
          task.target = null;
        }
        String downloadDir = LauncherUtils.defaultLauncher;
        if (!new File(downloadDir).exists()) {
          new File(themeDirPath).mkdir();
        }
        // The zip is saved in the theme directory under the last segment of the URL path, so a
        // path ending in /a/b.zip gives b.zip. A malformed URL is only logged, leaving url and
        // file unset, and the task still starts.
        try {
          URL url = new URL(themeZipUrl);
          task.url = url;
          String file = url.getFile();
          String name = new File(file).getName();
          task.file = new File(themeDirPath, name);
          url.getFile();
        } catch (Exception e) {
          e.printStackTrace();
        }
        // This path returns without dismissing; the panel stays until the installed-theme
        // broadcast reaches the receiver.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        return;
      }
      // A non-zip theme other than the first stores its package name in the default preferences,
      // and sets isChange only if it also names a wallpaper.
      PrefsHelper instance =
          PrefsHelper.getInstance(view.getContext());
      instance.putString(PrefsHelper.getDefaultPrefsName(view.getContext()), "pref_theme_package_name",
          themeShapeBean.themePkgName);
      if (!TextUtils.isEmpty(themeShapeBean.themeWallpaperName)) {
        isChange = true;
      }
    }
    // The wallpaper name is looked up as a drawable in this launcher package; an unknown name
    // gives 0, which skips straight to dismissal.
    String str = themeShapeBean.themeWallpaperName;
    int identifier =
        view.getResources().getIdentifier(str, "drawable", "launcher.d3d.droid13.launcher");
    if (identifier > 0) {
      Bitmap decodeResource = BitmapFactory.decodeResource(view.getResources(), identifier);
      // A failed decode returns before dismissal, leaving the panel shown.
      if (decodeResource == null) {
        return;
      }
      view.getResources();
      WindowManager windowManager =
          (WindowManager) view.getContext().getSystemService("window");
      // The bitmap is scaled to the screen size before it is set; then an empty saved path is
      // written and a change notification is sent.
      PointF screenSize = WallpaperUtils.getScreenSize(windowManager);
      Bitmap bitmaps = WallpaperUtils.scaleBitmap(decodeResource, screenSize);
      WallpaperUtils.setWallpaper(view.getContext(), bitmaps, screenSize);
      WallpaperUtils.saveWallpaperPath(view.getContext(), "", screenSize);
      WallpaperUtils.notifyWallpaperChanged(view.getContext());
    }
    view.makeViewInvisible(true);
  }

  /**
   * One receiver instance per view, so the same object is registered on attach and unregistered on
   * detach.
   */
  final BroadcastReceiver receiver = new ThemeShapeSelectView$3(this);

  /**
   * Shows the brother view only while the launcher is still referenced, then writes false to the
   * first-recommend-wallpaper preference. If the view is still attached, it posts the removal
   * work, with the parent and the flag, to the UI thread's queue. mLauncher is dereferenced
   * without a null check.
   */
  private void makeViewInvisible(Boolean z) {
    Launcher launcher1 = mLauncher.get();
    if (launcher1 != null) {
      this.brother.setVisibility(View.VISIBLE);
    }
    PrefsHelper instance =
        PrefsHelper.getInstance(getContext());
    instance.putBoolean(PrefsHelper.getDefaultPrefsName(getContext()), "pref_first_recommend_wallpaper", false);
    ViewGroup parent = (ViewGroup) getParent();
    if (parent != null) {
      post(new DispatchRunnable(this, parent, 2, z));
    }
  }

  /**
   * Hides the given view at once; makeViewInvisible shows it again.
   */
  public final void setBrother(DragLayer brother) {
    this.brother = brother;
    brother.setVisibility(View.GONE);
  }

  @Override
  public final void setInsets(Rect rect) {
  }

  /**
   * Held weakly so this panel does not keep the launcher alive; each use checks get() for null.
   */
  public final void setLauncher(Launcher launcher1) {
    mLauncher = new WeakReference<>(launcher1);
  }
}
