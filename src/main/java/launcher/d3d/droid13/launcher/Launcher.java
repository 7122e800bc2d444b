/*
 * The home screen activity. onCreate loads the device profile, builds the views and the side menu,
 * and starts the model loader. The model then calls back through startBinding, bindScreens,
 * bindItems or bindAppWidget, and finishBindingItems. While the activity is paused, each bind is
 * queued and replayed in onResume. Taps go through onClick to startActivitySafely. mState,
 * showWorkspace, showAppsView, showOverviewMode and the spring-loaded methods move between the
 * desktop, edit mode, dragging and the drawer. A shortcut picked in another app comes back through
 * onActivityResult and addItemInLocation.
 */
package launcher.d3d.droid13.launcher;

import com.liblauncher.launcherguide.HomeReset;
import com.renmeria.ui.StickerGLView;
import com.zenleria.magicsurfaceview.MagicSurfaceView;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.UserHandle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import gl.StickerRenderer;

import launcher.d3d.droid13.launcher.accessibility.LauncherAccessibilityDelegate;
import launcher.d3d.droid13.launcher.dragndrop.DragController;
import launcher.d3d.droid13.launcher.allapps.AllAppsContainerView;
import launcher.d3d.droid13.launcher.allapps.AllAppsTransitionController;
import launcher.d3d.droid13.launcher.desktopguide.Cling;
import launcher.d3d.droid13.launcher.dialog.SetDefaultLauncherDialog;
import launcher.d3d.droid13.launcher.dragndrop.DragLayer;
import launcher.d3d.droid13.launcher.eyeprotect.EyeProtectionManager;
import launcher.d3d.droid13.launcher.dynamicui.ExtractionUtils;
import launcher.d3d.droid13.launcher.liveEffect.LauncherLiveEffectManagerHelper;
import launcher.d3d.droid13.launcher.liveEffect.LiveEffectSurfaceView$OnRequestIconLocationListener;
import launcher.d3d.droid13.launcher.folder.FolderIcon;
import launcher.d3d.droid13.launcher.pageindicators.CaretDrawable;
import launcher.d3d.droid13.launcher.logging.UserEventDispatcher;
import launcher.d3d.droid13.launcher.model.ModelWriter;
import launcher.d3d.droid13.launcher.notification.NotificationListener;
import launcher.d3d.droid13.launcher.pageindicators.PageIndicator;
import launcher.d3d.droid13.launcher.slidingmenu.SampleListFragment;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;
import launcher.d3d.droid13.launcher.util.ConfigMonitor;
import launcher.d3d.droid13.launcher.util.PackageUserKey;
import launcher.d3d.droid13.launcher.util.RunnableWithId;
import launcher.d3d.droid13.launcher.util.ViewOnDrawExecutor;
import launcher.d3d.droid13.launcher.util.SystemUiController;
import launcher.d3d.droid13.launcher.util.UIUtils;
import launcher.d3d.droid13.launcher.util.Themes;
import launcher.d3d.droid13.launcher.wallpaperchange.fragment.WallpaperChangeFragment;
import launcher.d3d.droid13.launcher.appclassify.FolderAsyncTask;
import launcher.d3d.droid13.launcher.billing.BillingManager;
import launcher.d3d.droid13.launcher.keydownmanager.KeyDownManager;
import launcher.d3d.droid13.launcher.welcomeguide.CommonAppRankView;
import launcher.d3d.droid13.launcher.welcomeguide.LauncherLoadingTermsView;
import launcher.d3d.droid13.launcher.welcomeguide.ThemeShapeSelectView;
import launcher.d3d.droid13.launcher.views.EffectContainerView;
import launcher.d3d.droid13.launcher.widget.CustomAppWidget;
import launcher.d3d.droid13.launcher.widget.CustomAppWidgets;
import launcher.d3d.droid13.launcher.widget.custom.OSBasicWidget;
import launcher.longpress.WidgetsClickListener;
import recent.RecentAppsManager;
import v4.BlurWallpaperProvider;

/**
 * The home screen: the desktop pages and the dock, filled by the model with the installed apps.
 * A tap starts an app; items are dragged between pages and the dock; edit (overview) mode adds
 * pages, sets the home page and opens the wallpaper, widget, settings and effect choices.
 */
public class Launcher extends BaseDraggingActivity implements View.OnClickListener, ActivityContext,
        LauncherModel.Callbacks, LiveEffectSurfaceView$OnRequestIconLocationListener {
    public static final String PREF_HOME_PAGE_INDEX = "pref_home_page_index";
    public static final String PREF_HIDE_NOTIFICATION_BAR = "pref_desktop_hide_notification_bar";
    /**
     * Bundle key for the page shown when state is saved. onCreate reads it into
     * mSynchronousBindPage, and finishBindingItems turns to that page.
     */
    private static final String RUNTIME_STATE_CURRENT_SCREEN = "launcher.current_screen";
    /**
     * Delay before the orientation is released when unlockScreenOrientation is not immediate.
     */
    private static final int EXIT_SPRINGLOADED_MODE_SHORT_TIMEOUT = 500;
    /**
     * bindItems waits this long before it turns to the page of new items or starts their bounce.
     */
    private static final int NEW_APPS_PAGE_MOVE_DELAY = 500;
    private static final int NEW_ITEM_BOUNCE_DURATION = 450;
    /**
     * Each further bouncing item starts 85 ms after the one before it, so the third starts at 2 ×
     * 85 = 170 ms.
     */
    private static final int NEW_ITEM_STAGGER_DELAY = 85;

    /** Where the user is: the desktop, dragging on it, or the drawer. */
    public enum State {
        /**
         * In this class only WORKSPACE, WORKSPACE_SPRING_LOADED and APPS are set;
         * isAppsViewVisible also counts APPS_SPRING_LOADED.
         */
        NONE, WORKSPACE, WORKSPACE_SPRING_LOADED, APPS, APPS_SPRING_LOADED, WIDGETS, WIDGETS_SPRING_LOADED
    }

    /**
     * The drawer opens and closes in 300 ms; a call that is not animated sets the duration to 0
     * instead.
     */
    private static final int DRAWER_TRANSITION_DURATION = 300;

    /**
     * Static, so it outlives this activity. onResume sets it back to FALSE and forces a model
     * reload once.
     */
    public static Boolean mNeedRestart = Boolean.FALSE;
    public static boolean mNeedChangeThemeBeforeRecreate;
    public static boolean flagClickChangeWallpaper;
    public static boolean hasChangedWallpaper;

    /**
     * Overview mode is not a value here; it stays WORKSPACE, and mWorkspace.mState tells it apart.
     */
    public State mState = State.WORKSPACE;
    public Workspace mWorkspace;
    public DragLayer mDragLayer;
    public Hotseat mHotseat;
    public ViewGroup mLauncherRootView;
    private StickerRenderer mLiveStickerConfig;
    private StickerGLView mLiveStickerView;
    public BlurWallpaperProvider mBlurWallpaperProvider;
    public View mWidgetsView;
    public View mOverviewPanel;
    public DropTargetBar mDropTargetBar;
    public AllAppsContainerView mAppsView;
    public AllAppsTransitionController mAllAppsController;
    /**
     * Created on the thread that builds the activity. onDestroy drops every message and runnable
     * still queued on it.
     */
    public final Handler mHandler = new Handler();
    public Runnable mBuildLayersRunnable = new Launcher$1(0, this);
    public View.OnFocusChangeListener mFocusHandler;
    /**
     * Starts true, so binds that arrive before the first onResume are queued by waitUntilResume.
     */
    public boolean mPaused = true;
    public boolean mIsDefaultLauncher;
    private KeyDownManager mKeyDownManager;
    private BillingManager mBillingManager;
    private CommonAppRankView mCommonAppRankView;
    public boolean mSwipeUpToAllApp;
    public boolean isClingShowing;
    public boolean isAlreadyOpenLockDialog;
    public boolean isClickSetDefaultDesktopButton;
    public boolean mScreenBinded;
    /**
     * Run once at the end of finishBindingItems, then cleared.
     */
    public Runnable mScreenRunnable;
    public LauncherLiveEffectManagerHelper effectManagerHelper;
    private EyeProtectionManager mEyeProtectionManager;

    private LauncherAppState mApp;
    private LauncherModel mModel;
    private WallpaperChangeFragment mWallpaperChangeFragment;
    private IconCache mIconCache;
    private ModelWriter mModelWriter;
    private DragController mDragController;
    private LauncherAccessibilityDelegate mAccessibilityDelegate;
    private final UserEventDispatcher mUserEventDispatcher = new UserEventDispatcher();
    private SharedPreferences mSharedPrefs;
    private ConfigMonitor mConfigMonitor;
    private Launcher$50 mReceiver;
    private ArrayList<AppInfo> mAllApps = new ArrayList<>();
    private ArrayList<?> mAllWidgets = new ArrayList<>();
    /**
     * -1 means no page was saved; otherwise the page index restored from the saved state.
     */
    private int mSynchronousBindPage = -1;
    /**
     * True from construction and from each startBinding until finishBindingItems. While it is
     * true, dragging is off and the home key does not move pages.
     */
    private boolean mWorkspaceLoading = true;
    private boolean mFirstBind = true;
    private Object mPendingRequestArgs;
    /**
     * Held between addPendingItem and onActivityResult; it is cleared on failure and on every
     * result.
     */
    private PendingAddItemInfo mPendingAddInfo;
    private ImageView mAllAppsButton;
    private BubbleTextView mSettingShortcutView;
    private LauncherCallbacks mLauncherCallbacks;
    private SystemUiController mSystemUiController;
    private boolean mRefreshingCalendarIcon;
    /**
     * True means dark labels and page dots for a light wallpaper; updateDesktopColorMode,
     * changeToLightMode and changeToDarkMode set it.
     */
    private boolean mLightMode;
    private View mChayeLoadingLayout;
    /**
     * Read once by addSystemFolder, which clears it.
     */
    private ArrayList<AppInfo> mSystemFolderApps;
    /**
     * Work queued by runOnResume while paused, run by runDeferredTask in onResume.
     */
    private final ArrayList<Runnable> mDeferredTasks = new ArrayList<>();
    /**
     * Binds queued by waitUntilResume while paused, replayed at the start of onResume.
     */
    private final ArrayList<Runnable> mBindOnResumeCallbacks = new ArrayList<>();
    /**
     * One fixed instance, because onDestroy must remove the same object that onCreate gave
     * NotificationListener.
     */
    private final Runnable mBadgeUpdater = new Runnable() {
        @Override
        public void run() {
            updateIconBadges();
        }
    };
    /**
     * Request codes that tell the two results apart in onActivityResult.
     */
    private static final int REQUEST_CREATE_SHORTCUT = 1;
    private static final int REQUEST_TOOLBOX = 2;
    public static final String PREF_TRANSITION_EFFECT = "pref_transition_effect";
    /**
     * Opaque dark grey used for labels and page dots in light mode.
     */
    private static final int DARK_TEXT_COLOR = 0xFF443D42;

    /**
     * The context must be this Launcher or a ContextWrapper whose base context is the Launcher;
     * any other context fails the cast.
     */
    public static Launcher getLauncher(Context context) {
        if (context instanceof Launcher) {
            return (Launcher) context;
        }
        return (Launcher) ((ContextWrapper) context).getBaseContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = LauncherAppState.getInstance(this);
        // The profile must exist before setupViews, because layoutViews sizes the dock and panels
        // from it.
        mDeviceProfile = mApp.getInvariantDeviceProfile().getDeviceProfile(this);
        mSharedPrefs = getSharedPreferences("launcher.pref.launcher.prefs", Context.MODE_PRIVATE);
        mIconCache = mApp.getIconCache();
        // The model takes this activity as the target of its bind callbacks, and the writer comes
        // from the same model.
        mModel = mApp.setLauncher(this);
        mModelWriter = mModel.getWriter();
        mDragController = new DragController(this);
        mAccessibilityDelegate = new LauncherAccessibilityDelegate();
        // The accessibility delegate hears every drag from the controller.
        mDragController.addDragListener(mAccessibilityDelegate);

        setContentView(R.layout.launcher);
        // The side menu sits behind the content. Sliding stays off here, and updateSideBar in
        // onResume turns it on when the setting asks.
        setBehindContentView(getLayoutInflater().inflate(R.layout.launcher_sidebar, null));
        getSlidingMenu().setSlidingEnabled(false);
        SampleListFragment sidebar = new SampleListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, sidebar).commit();
        getSlidingMenu().setOnOpenedListener(sidebar::onSlidMenuOpened);
        getSlidingMenu().setOnClosedListener(sidebar::onSlidMenuClosed);
        setupViews();
        UIUtils.setWallpaperPalette(this);

        if (savedInstanceState != null) {
            // After a recreate, binding starts on the page that was showing; otherwise -1.
            mSynchronousBindPage = savedInstanceState.getInt(RUNTIME_STATE_CURRENT_SCREEN, -1);
        }
        // Made before the loader starts, because finishBindingItems and page changes call into it.
        effectManagerHelper = new LauncherLiveEffectManagerHelper(this);
        mEyeProtectionManager = new EyeProtectionManager(this);
        mEyeProtectionManager.registerTimeReceiver();
        // Started only after the views exist, because every bind callback adds views to mWorkspace
        // and mHotseat.
        mModel.startLoader(mSynchronousBindPage);
        mBlurWallpaperProvider = BlurWallpaperProvider.getInstance(this);

        mConfigMonitor = new ConfigMonitor(this);
        mConfigMonitor.register();
        // Badge counts from notifications reach updateIconBadges through mBadgeUpdater.
        NotificationListener.addListener(mBadgeUpdater);
        registerLauncherReceiver();
        mKeyDownManager = new KeyDownManager(this);
        mKeyDownManager.setOnKeyDownListener(new Launcher$11(this));
        mKeyDownManager.registerReceiver();
        // the purchases found at each start keep the prime state, or end a lapsed subscription
        Workspace$30 purchases = new Workspace$30();
        purchases.folderIds = new java.lang.ref.WeakReference<>(this);
        mBillingManager = new BillingManager(this, purchases);
        // Only on the first run: the terms view is inflated without attaching, then added on top
        // of the root view.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_first_run_welcome", true)) {
            LauncherLoadingTermsView terms = (LauncherLoadingTermsView) getLayoutInflater().inflate(R.layout.launcher_loading_terms, mLauncherRootView, false);
            mLauncherRootView.addView(terms);
            terms.setLauncher(this);
            terms.setBrother(mDragLayer);
            // Its hide listener leads to the next welcome step, and showClingsAfter waits for the
            // terms view to leave the screen.
            terms.mOnHideListener = new Launcher$10(this, 0);
            showClingsAfter(terms);
        }
    }

    /** The common-apps step after the terms, in the builds that have it. */
    private static void showCommonAppRank(Launcher launcher) {
        // Added over the home screen like the terms view. mCommonAppRankView is kept so that
        // onResume can forward to it while it is attached.
        CommonAppRankView rank = (CommonAppRankView) launcher.getLayoutInflater().inflate(R.layout.common_app_rank, launcher.mLauncherRootView, false);
        launcher.mLauncherRootView.addView(rank);
        rank.setLauncher(launcher);
        rank.setBrother(launcher.mDragLayer);
        rank.mOnHideListener = new Launcher$11(launcher);
        launcher.mCommonAppRankView = rank;
    }

    /** The theme pick step of the builds whose themes it lists; skipping it binds the first shortcuts. */
    public static void onTermsHiddenMiPie(Launcher launcher) {
        // Added over the home screen. Its hide listener is a lambda bound to this launcher.
        ThemeShapeSelectView themes = (ThemeShapeSelectView) launcher.getLayoutInflater().inflate(R.layout.theme_shape_select, launcher.mLauncherRootView, false);
        launcher.mLauncherRootView.addView(themes);
        themes.setLauncher(launcher);
        themes.setBrother(launcher.mDragLayer);
        themes.mOnHideListener = new Launcher$$ExternalSyntheticLambda19(launcher);
    }

    public static void onTermsHiddenNote(Launcher launcher) {
        showCommonAppRank(launcher);
    }

    /** The desktop coach marks come on the first start, once the first-run terms have been accepted. */
    private void showClingsAfter(View terms) {
        terms.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // accepted terms are taken away from the live home screen; a closing one takes its window
                if (!isDestroyed()) {
                    showHoldBackgroundCling();
                }
            }
        });
    }

    /** The first coach mark: hold the background to edit the home screen; its dismiss leads on (Launcher$3). */
    private void showHoldBackgroundCling() {
        // Once dismissed, the preference presumably turns false and the coach mark is not shown
        // again.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_first_run_show_hold_background_cling", true)) {
            return;
        }
        // The coach mark layout is inflated straight into the drag layer, and the hold-background
        // one is made visible.
        getLayoutInflater().inflate(R.layout.desktop_clings, mDragLayer);
        Cling cling = mDragLayer.findViewById(R.id.hold_background_cling);
        cling.setVisibility(View.VISIBLE);
        cling.updateTouchLocation(this, null);
        // Read by onThemeShapeHidden, which waits for the coach marks instead of acting at once.
        isClingShowing = true;
        cling.findViewById(R.id.dismiss_hold_background_cling_button).setOnClickListener(new Launcher$3(this, cling));
    }

    /** A coach mark's dismiss button was tapped; the listener itself hides it and leads on. */
    public static void onClingClicked() {
    }

    /** Asks the user to make this the default home app; Go opens the system's choice of it. */
    public static void promptSetDefaultLauncher(Launcher launcher, Context context) {
        SetDefaultLauncherDialog dialog = new SetDefaultLauncherDialog(context, 0);
        dialog.setGoButtonOnclickListener(() -> {
            // The dialog closes before the system's home settings open.
            dialog.dismiss();
            HomeReset.resetHome(context);
        });
        dialog.show();
    }

    /** The theme, wallpaper, date, shortcut, prime, kid-zone and live-effect broadcasts that Launcher$50 handles. */
    private void registerLauncherReceiver() {
        IntentFilter filter = new IntentFilter();
        // Own actions, wallpaper actions, kid-zone and prime actions, plus the system locale, date
        // and time changes; all go to one Launcher$50.
        for (String action : new String[]{"launcher.d3d.droid13.launcher.ACTION_APPLY_THEME",
                getPackageName() + ".action_apply_live_sticker_wallpaper", Intent.ACTION_LOCALE_CHANGED,
                "_editinfo_action", "pie.launcher.droid13.CHANGE_WALLPAPER_ACTION",
                "pie.launcher.droid13.CHANGE_WALLPAPER_FAILED_ACTION", "pie.launcher.droid13.CHANGE_WALLPAPER_FAILED_NETWORK",
                "launcher.d3d.droid13.launcher.ACTION_KIDZONE_ACTIVITY", "launcher.d3d.droid13.launcher.ACTION_KIDZONE_FINISH",
                "com.cool.kidszone.ACTION_TIMES_UP", "launcher.d3d.droid13.launcher.ACTION_UNREAD_UPDATE_APP",
                "intent_add_shoutcut", "open_wallpaper3d", "launcher.d3d.droid13.launcher.refreshwallpaper1",
                Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIME_CHANGED, "launcher.d3d.droid13.launcher.user_got_prime_ACTION",
                "action_change_live_effect_item", "uri_change_wallpaper"}) {
            filter.addAction(action);
        }
        mReceiver = new Launcher$50(this);
        // Not exported: other apps' broadcasts of these actions are not delivered, while the
        // system's own, such as date, time and locale, still are.
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void setupViews() {
        mLauncherRootView = findViewById(R.id.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        mWorkspace = mDragLayer.findViewById(R.id.workspace);
        mHotseat = mDragLayer.findViewById(R.id.hotseat);
        mOverviewPanel = findViewById(R.id.overview_panel);
        mDropTargetBar = mDragLayer.findViewById(R.id.drop_target_bar);

        // The root view lays out behind the status and navigation bars, so its children handle
        // those insets themselves.
        mLauncherRootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        mDragLayer.setup(this, mDragController);
        mWorkspace.setup(mDragController);
        mWorkspace.setOnClickListener(this);
        // The workspace is a drop target, so dragged items can land on its pages.
        mDragController.addDropTarget(mWorkspace);
        mDropTargetBar.setup(mDragController);
        mHotseat.getLayout().setIsHotseat(true);
        // The workspace's own indicator is kept when it has one; otherwise the one in the layout
        // is used.
        if (mWorkspace.getPageIndicator() == null) {
            mWorkspace.setPageIndicator(findViewById(R.id.page_indicator));
        }
        mWorkspace.getPageIndicator().setSideBarIndicatorClickListener(new Launcher$10(mWorkspace, 2));
        mWorkspace.getPageIndicator().setPageIndicatorClickListener(new Workspace$3(mWorkspace, 0));
        if (mWorkspace.getPageIndicator().getCaretDrawable() == null) {
            mWorkspace.getPageIndicator().setCaretDrawable(new CaretDrawable(this));
        }
        mAppsView = findViewById(R.id.apps_view);
        // The drawer controller is set up with the drawer, dock and workspace before the drag
        // layer gets it.
        mAllAppsController = new AllAppsTransitionController(this);
        mAllAppsController.setupViews(mAppsView, getHotseat(), mWorkspace);
        mAppsView.initRulerToastView();
        mDragLayer.setAllAppsController(mAllAppsController);
        // Needs mDeviceProfile and every view found above.
        layoutViews();

        // The edit-mode buttons: wallpaper, effects, widgets, settings and home page.
        new Launcher$12(0, this).attachTo(findViewById(R.id.wallpaper_button));
        new Launcher$12(1, this).attachTo(findViewById(R.id.effect_button));
        new Launcher$13(this).attachTo(findViewById(R.id.widget_button));
        new Launcher$14(this).attachTo(findViewById(R.id.settings_button));
        new Launcher$15(this).attachTo(findViewById(R.id.home_page_button));
        // Edit mode starts hidden and transparent; showOverviewMode fades it in from alpha 0.
        mOverviewPanel.setAlpha(0f);
        mOverviewPanel.setVisibility(View.GONE);
    }

    /** Sizes the dock, the page dots, the drop bar and the overview panel from the device profile. */
    private void layoutViews() {
        DeviceProfile grid = mDeviceProfile;
        ViewGroup.MarginLayoutParams hotseatLp = (ViewGroup.MarginLayoutParams) mHotseat.getLayoutParams();
        // Vertical bar layout puts the dock at the end edge, full height. Otherwise it is a
        // full-width bar at the bottom, with edge padding on the sides.
        if (grid.isVerticalBarLayout()) {
            hotseatLp.width = grid.hotseatBarSizePx;
            hotseatLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ((android.widget.FrameLayout.LayoutParams) hotseatLp).gravity = android.view.Gravity.END;
        } else {
            hotseatLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            hotseatLp.height = grid.hotseatBarSizePx;
            ((android.widget.FrameLayout.LayoutParams) hotseatLp).gravity = android.view.Gravity.BOTTOM;
            mHotseat.getLayout().setPadding(grid.edgeMarginPx, grid.hotseatBarTopPaddingPx, grid.edgeMarginPx,
                    grid.hotseatBarBottomPaddingPx);
        }
        mHotseat.setLayoutParams(hotseatLp);
        ViewGroup.MarginLayoutParams dropLp = (ViewGroup.MarginLayoutParams) mDropTargetBar.getLayoutParams();
        // The drop bar and the overview panel take their heights from the profile.
        dropLp.height = grid.dropTargetBarSizePx;
        mDropTargetBar.setLayoutParams(dropLp);
        ViewGroup.MarginLayoutParams overviewLp = (ViewGroup.MarginLayoutParams) mOverviewPanel.getLayoutParams();
        overviewLp.height = grid.overviewPanelHeightPx;
        mOverviewPanel.setLayoutParams(overviewLp);
    }

    /** After a rotation: a new orientation builds the home screen again; a flip to the other landscape side moves the dock. */
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DeviceProfile oldProfile = mDeviceProfile;
        // getDeviceProfile answers the cached profile for the current orientation. A different
        // object means the orientation switched or the display width changed.
        if (mApp.getInvariantDeviceProfile().getDeviceProfile(this) != oldProfile) {
            // Portrait and landscape lay the grid out differently: the home screen is built again.
            recreate();
        } else {
            mHandler.post(new LauncherRefreshRunnable(this, 1));
        }
    }

    @Override
    public void reapplyUi() {
        // The profile is looked up again, then the dock and panels are sized and laid out anew.
        mDeviceProfile = mApp.getInvariantDeviceProfile().getDeviceProfile(this);
        layoutViews();
        mDragLayer.requestLayout();
    }

    // ------------------------------------------------------------ getters

    @Override
    public Workspace getWorkspace() {
        return mWorkspace;
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    public DragController getDragController() {
        return mDragController;
    }

    public Hotseat getHotseat() {
        return mHotseat;
    }

    public ViewGroup getRootView() {
        return mLauncherRootView;
    }

    @Override
    public LauncherAccessibilityDelegate getAccessibilityDelegate() {
        return mAccessibilityDelegate;
    }

    public ModelWriter getModelWriter() {
        return mModelWriter;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public UserEventDispatcher getUserEventDispatcher() {
        return mUserEventDispatcher;
    }

    public SharedPreferences getSharedPrefs() {
        return mSharedPrefs;
    }

    public ArrayList<AppInfo> getAllApps() {
        return mAllApps;
    }

    public static IconCache accessIconCache(Launcher launcher) {
        return launcher.mIconCache;
    }

    public static LauncherModel accessModel(Launcher launcher) {
        return launcher.mModel;
    }

    /** The page or dock of a container and screen. */
    public CellLayout getCellLayout(long container, long screenId) {
        // Dock items ignore screenId here. For pages, callers check the result for null when no
        // page has that id.
        if (container == LauncherSettings$Favorites.CONTAINER_HOTSEAT) {
            return mHotseat.getLayout();
        }
        return mWorkspace.getScreenWithId(screenId);
    }

    public boolean isWorkspaceLoading() {
        return mWorkspaceLoading;
    }

    public boolean isDraggingEnabled() {
        // Dragging stays off until the first bind has finished.
        return !isWorkspaceLoading();
    }

    public boolean isAppsViewVisible() {
        return mState == State.APPS || mState == State.APPS_SPRING_LOADED;
    }

    public boolean workspaceInNormalState() {
        // Normal only when no drawer or drag state is active and the workspace is neither in edit
        // mode nor spring-loaded.
        return mState == State.WORKSPACE && mWorkspace.mState == Workspace.STATE_NORMAL;
    }

    public void setWaitingForResult(Object requestArgs) {
        mPendingRequestArgs = requestArgs;
    }

    // ------------------------------------------------------------ life cycle

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the queued binds are replayed, so that waitUntilResume lets them run
        // instead of queueing them again.
        mPaused = false;
        // A changed grid in the settings rebuilds the activity. The rest of onResume is skipped
        // because the new instance does it.
        if (mApp.getInvariantDeviceProfile().updateGrid(this)) {
            // a new desktop grid from the settings: the home screen is built again on it
            recreate();
            return;
        }
        if (!mBindOnResumeCallbacks.isEmpty()) {
            // A copy is run, so callbacks that touch the list cannot disturb the loop.
            ArrayList<Runnable> callbacks = new ArrayList<>(mBindOnResumeCallbacks);
            mBindOnResumeCallbacks.clear();
            for (Runnable r : callbacks) {
                r.run();
            }
        }
        runDeferredTask(this);
        // Comes before applyDesktopIconStyles, which reads the mLightMode this call sets.
        updateDesktopColorMode();
        applyDesktopIconStyles();
        mAppsView.applyDrawerSettings();
        updateIconBadges();
        updateSideBar();
        // The default effect comes from a string resource when no effect is stored.
        mWorkspace.setTransitionEffect(PreferenceManager.getDefaultSharedPreferences(this).getString(
                PREF_TRANSITION_EFFECT, getString(R.string.default_transition_effect)));
        mWorkspace.setWallpaperScrolling(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_wallpaper_scrolling", true));
        // Hiding the bar is posted; turning the setting off clears the fullscreen flag at once.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(PREF_HIDE_NOTIFICATION_BAR, false)) {
            mHandler.post(new Launcher$2(0, this));
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (Boolean.TRUE.equals(mNeedRestart)) {
            mNeedRestart = Boolean.FALSE;
            mModel.forceReload();
        }
        effectManagerHelper.onResume();
        // Only a rank view that is still attached is resumed.
        if (mCommonAppRankView != null && mCommonAppRankView.getParent() != null) {
            mCommonAppRankView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
        // A drag in progress does not survive leaving the home screen.
        mDragController.cancelDrag();
        effectManagerHelper.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        effectManagerHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        effectManagerHelper.onStop();
    }

    /** Touches also reach the live effects and the finger trail drawn over the home screen. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The effects see every touch first, and their answer is ignored; normal dispatch then
        // decides the result.
        effectManagerHelper.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** An effect screen saved a choice: the home screen draws it at once. */
    public static void onLiveEffectItemChanged(Launcher launcher) {
        launcher.effectManagerHelper.changeLiveEffectItem();
        // An open effect sheet on top is told about the new choice as well.
        AbstractFloatingView sheet = AbstractFloatingView.getTopOpenView(launcher);
        if (sheet instanceof EffectContainerView) {
            ((EffectContainerView) sheet).onLiveEffectItemChanged();
        }
    }

    /** A page change moves the live effects with the pages: page count, current page, home page. */
    public void onWorkspacePageChanged() {
        // May be called before onCreate has made the helper.
        if (effectManagerHelper != null) {
            effectManagerHelper.onPageChange(mWorkspace.getChildCount(), mWorkspace.getCurrentPage(),
                    mWorkspace.getHomePageScreenIndex());
        }
    }

    /**
     * A GIF effect that sits on icons asks where: each point goes to the top centre of an icon of
     * the current page, picked at random, when it has no place yet or the effect asks to move on.
     */
    public void onRequestIconLocation(ArrayList<PointF> points, boolean needChange) {
        boolean placed = true;
        for (PointF point : points) {
            // A point counts as placed only when both x and y are non-zero. For (0,0) and
            // (120,300) the first point is unplaced. An empty list counts as placed.
            placed &= point.x != 0 && point.y != 0;
        }
        if (placed && !needChange) {
            return;
        }
        View page = mWorkspace.getPageAt(mWorkspace.getCurrentPage());
        // Only a page that is a CellLayout has icons to pick from.
        if (!(page instanceof CellLayout)) {
            return;
        }
        ArrayList<View> icons = new ArrayList<>();
        ShortcutAndWidgetContainer container = ((CellLayout) page).getShortcutsAndWidgets();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof BubbleTextView) {
                icons.add(container.getChildAt(i));
            }
        }
        // Shuffled so each request takes different icons.
        Collections.shuffle(icons);
        int[] location = new int[2];
        // With fewer icons than points, the extra points keep their old values; with 3 points and
        // 2 icons, the third is unchanged.
        for (int i = 0; i < points.size() && i < icons.size(); i++) {
            View icon = icons.get(i);
            icon.getLocationInWindow(location);
            // Icon at (100,400), width 180, top padding 20 gives the point (190,420): the
            // horizontal centre, at the top of the icon drawable.
            points.get(i).set(location[0] + icon.getWidth() / 2f, location[1] + icon.getPaddingTop());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mWorkspace.getChildCount() > 0) {
            // getNextPage is the page a scroll in flight ends on. With no pages, nothing is saved.
            outState.putInt(RUNTIME_STATE_CURRENT_SCREEN, mWorkspace.getNextPage());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.stopLoader();
        // The model no longer calls back into this activity.
        mModel.initialize(null);
        if (mConfigMonitor != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, and that exception is ignored.
                unregisterReceiver(mConfigMonitor);
            } catch (IllegalArgumentException ignored) {
            }
        }
        mWorkspace.removeCallbacks(mBuildLayersRunnable);
        mWorkspace.mapOverItems(false, new Workspace$23());
        mBillingManager.destroy();
        // Nothing posted on mHandler runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        effectManagerHelper.onDestroy();
        mEyeProtectionManager.unregisterTimeReceiver();
        NotificationListener.removeListener(mBadgeUpdater);
        unregisterReceiver(mReceiver);
        mKeyDownManager.destroy();
    }

    /** The sidebar setting: the sidebar mark before the page dots, and the side menu that it opens. */
    private void updateSideBar() {
        boolean sideBar = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_desktop_enable_side_bar", false);
        // The side menu slides only when the setting is on.
        getSlidingMenu().setSlidingEnabled(sideBar);
        PageIndicator indicator = mWorkspace.getPageIndicator();
        // The page dots are redrawn only when the sidebar setting differs from what they show:
        // markers for the page count, and the current page active.
        if (indicator != null && indicator.enableSideBar != sideBar) {
            indicator.enableSideBar = sideBar;
            indicator.setMarkersCount(mWorkspace.getChildCount());
            indicator.setActiveMarker(mWorkspace.getCurrentPage());
        }
    }

    /** The notification counts or the badge settings changed: each icon shows its badge again. */
    void updateIconBadges() {
        HashSet<PackageUserKey> apps = new HashSet<>();
        for (AppInfo app : mAllApps) {
            PackageUserKey key = new PackageUserKey(null, null);
            // Apps whose key cannot be filled from their info are left out.
            if (key.updateFromItemInfo(app)) {
                apps.add(key);
            }
        }
        // Runs at once on the calling thread with the collected keys.
        new Launcher$18(0, this, apps).run();
    }

    /** The home key while the home screen shows: back to the desktop's home page. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // True when the window has focus and the intent did not bring the task to the front, which
        // happens when the home key is pressed while the home screen shows.
        boolean alreadyOnHome = hasWindowFocus() && (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                != Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT;
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            if (mDragController.isDragging()) {
                mDragController.cancelDrag();
            }
            // Floating views and the side menu close, animated only when already on home.
            AbstractFloatingView.closeAllOpenViews(this, alreadyOnHome);
            if (getSlidingMenu().isMenuShowing()) {
                getSlidingMenu().showContent(alreadyOnHome);
            }
            // While loading there are no pages to move to.
            if (!isWorkspaceLoading()) {
                showWorkspace(alreadyOnHome);
                if (alreadyOnHome) {
                    // Already home: after returning to the desktop, Launcher$20 is posted on the
                    // workspace. Coming from another app: the default page is shown without
                    // animation.
                    mWorkspace.post(new Launcher$20(0, this));
                } else {
                    mWorkspace.moveToDefaultScreen(false);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Order: cancel a drag; else close the top floating view; else leave edit mode, the drawer
        // or drag mode; else close the side menu.
        if (mDragController.isDragging()) {
            mDragController.cancelDrag();
            return;
        }
        AbstractFloatingView topView = AbstractFloatingView.getTopOpenView(this);
        if (topView != null) {
            topView.close(true);
        } else if (mWorkspace.isInOverviewMode() || mState != State.WORKSPACE) {
            showWorkspace(true);
        } else if (getSlidingMenu().isMenuShowing()) {
            getSlidingMenu().showContent(true);
        }
    }

    // ------------------------------------------------------------ clicks

    @Override
    public void onClick(View v) {
        // Views no longer attached, and taps while the workspace switches state, are ignored.
        if (v.getWindowToken() == null || mWorkspace.isSwitchingState()) {
            return;
        }
        Object tag = v.getTag();
        if (tag instanceof ShortcutInfo || tag instanceof AppInfo) {
            startAppShortcutOrInfoActivity(v);
        } else if (v == mAllAppsButton) {
            showAppsView(true);
        } else if (v instanceof CellLayout || v == mWorkspace) {
            if (mWorkspace.isInOverviewMode()) {
                // indexOfChild answers -1 for the workspace itself, so only a tap on a page snaps
                // to it.
                int page = mWorkspace.indexOfChild(v);
                showWorkspace(true);
                if (page >= 0) {
                    mWorkspace.snapToPage(page);
                }
            }
        }
    }

    /** Starts the app of a tapped icon; a missing app says so. */
    public void startAppShortcutOrInfoActivity(View v) {
        Object tag = v.getTag();
        Intent intent;
        if (tag instanceof ShortcutInfo) {
            intent = ((ShortcutInfo) tag).intent;
        } else if (tag instanceof AppInfo) {
            intent = ((AppInfo) tag).intent;
        } else {
            // Only icons of apps and shortcuts carry a tag that can start something.
            throw new IllegalArgumentException("Input must be a Shortcut or AppInfo");
        }
        // The drawer's and the magic finger's function shortcuts open them here.
        String host = intent != null && intent.getData() != null ? intent.getData().getHost() : null;
        if ("launcher_all_apps".equals(host)) {
            showAppsView(true);
            return;
        } else if ("launcher_magic_finger".equals(host)) {
            EffectContainerView.show(this, EffectContainerView.TAB_FINGER);
            // The effects sheet opens on the finger tab, and Launcher$24 is posted with the tapped
            // view and shortcut.
            mHandler.post(new Launcher$24(this, v, (ShortcutInfo) tag));
            return;
        } else if ("toolbox".equals(host)) {
            mHandler.post(new Launcher$23(this, v, (ShortcutInfo) tag));
            // for its result (its desktop effects answer RESULT_OK), so not in a task of its own
            startActivityForResult(new Intent(intent).setFlags(0), REQUEST_TOOLBOX);
            return;
        }
        startActivitySafely(v, intent, (ItemInfo) tag);
    }

    public boolean startActivitySafely(View v, Intent intent, ItemInfo item) {
        // A null intent starts nothing and answers false.
        if (intent == null) {
            return false;
        }
        // The started app opens in its own task rather than in the home screen's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (v != null) {
            // The icon's screen rectangle goes with the intent as its source bounds.
            intent.setSourceBounds(getViewBounds(v));
        }
        try {
            startActivity(intent);
            // Only an app started from an item, with an explicit component, is counted as recent;
            // choosers and voice search are not.
            if (item != null && intent.getComponent() != null) {
                RecentAppsManager.getInstance(this).onAppEvent(intent.getComponent(), 1L);
            }
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            // A missing app or a denied start shows a toast instead of a crash.
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private static Rect getViewBounds(View v) {
        int[] pos = new int[2];
        v.getLocationOnScreen(pos);
        // Position (100,200) with size 150x180 gives the Rect (100,200,250,380).
        return new Rect(pos[0], pos[1], pos[0] + v.getWidth(), pos[1] + v.getHeight());
    }

    // ------------------------------------------------------------ overview (edit) mode

    public void onClickWallpaperPicker(View v) {
        // A chooser of the apps that set the wallpaper; it has no item, so it is not counted as
        // recent.
        startActivitySafely(v, Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                getString(R.string.wallpaper_button_text)), null);
    }

    public void onClickEffectButton(View v) {
        EffectContainerView.show(this, EffectContainerView.TAB_TRANSITION);
    }

    public void onClickAddWidgetButton(View v) {
        // The widget button's tap reuses the long-press handler of widgets.
        new WidgetsClickListener().onLongClick(v);
    }

    public void onClickSettingsButton(View v) {
        // Limited to this package, so only the launcher's own settings screen answers.
        startActivitySafely(v, new Intent(Intent.ACTION_APPLICATION_PREFERENCES).setPackage(getPackageName()), null);
    }

    /** Makes the page in the middle of the edit mode the home page. */
    public void onClickHomePageButton(View v) {
        // The page a scroll is heading to. The extra empty page cannot become the home page.
        int page = mWorkspace.getNextPage();
        if (mWorkspace.getScreenIdForPageIndex(page) == Workspace.EXTRA_EMPTY_SCREEN_ID) {
            return;
        }
        mWorkspace.setHomePageScreenIndex(page);
        Toast.makeText(this, R.string.home_page_set, Toast.LENGTH_SHORT).show();
    }

    public static View getEffectButton(Launcher launcher) {
        return launcher.findViewById(R.id.effect_button);
    }

    public static View getFocusButton(Launcher launcher) {
        return launcher.findViewById(R.id.wallpaper_button);
    }

    public void showOverviewMode() {
        showOverviewMode(true);
    }

    public void showOverviewMode(boolean animated) {
        // Edit mode is not entered during a drag.
        if (mDragController.isDragging()) {
            return;
        }
        mState = State.WORKSPACE;
        // mState stays WORKSPACE; the workspace's own state marks edit mode.
        mWorkspace.setState(Workspace.STATE_OVERVIEW);
        mHotseat.setVisibility(View.INVISIBLE);
        mOverviewPanel.setVisibility(View.VISIBLE);
        // The panel fades in over 200 ms, or at once when not animated. Launcher$56 runs at the
        // end of the fade, and Launcher$27 runs as the end action.
        mOverviewPanel.animate().alpha(1f).setDuration(animated ? 200 : 0).setListener(new Launcher$56(this))
                .withEndAction(new Launcher$27(this, false, false));
    }

    public void showWorkspace(boolean animated) {
        showWorkspace(null, animated);
    }

    public void showWorkspace(Runnable onCompleteRunnable, boolean animated) {
        if (isAppsViewVisible()) {
            // The drawer is animated away only when it is open, with the Mac window effect when
            // that is on.
            AnimatorSet animation = LauncherAnimUtils.createAnimatorSet();
            if (mAllAppsController.isMacWindowAnim()) {
                mAllAppsController.hideMacWindowAnim(animation, DRAWER_TRANSITION_DURATION);
            } else {
                mAllAppsController.animateToWorkspace(animation, DRAWER_TRANSITION_DURATION, true);
            }
            if (!animated) {
                animation.setDuration(0);
            }
            animation.start();
        }
        // State, dock and panel change at once, without waiting for the drawer animation. Any fade
        // of the panel still running is cancelled.
        mState = State.WORKSPACE;
        mWorkspace.setState(Workspace.STATE_NORMAL);
        mHotseat.setVisibility(View.VISIBLE);
        mOverviewPanel.animate().cancel();
        mOverviewPanel.setAlpha(0f);
        mOverviewPanel.setVisibility(View.GONE);
        if (onCompleteRunnable != null) {
            // Runs right away, before the drawer animation has ended.
            onCompleteRunnable.run();
        }
    }

    /** Opens the drawer, sliding it up (or with the Mac window effect, as the settings say). */
    public void showAppsView(boolean animated) {
        if (isAppsViewVisible()) {
            return;
        }
        // Floating views close without animation before the drawer opens.
        AbstractFloatingView.closeAllOpenViews(this, false);
        AnimatorSet animation = LauncherAnimUtils.createAnimatorSet();
        if (mAllAppsController.isMacWindowAnim()) {
            mAllAppsController.showMacWindowAnim(animation, DRAWER_TRANSITION_DURATION);
        } else {
            mAllAppsController.animateToAllApps(animation, DRAWER_TRANSITION_DURATION);
        }
        // Set before the animation starts, so isAppsViewVisible answers true during it.
        mState = State.APPS;
        // Launcher$57 runs at the start, Launcher$56 at the end, and a Launcher$36 step is posted
        // after the end.
        animation.addListener(new Launcher$57(this));
        animation.addListener(new Launcher$56(this));
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                mHandler.post(new Launcher$36(new LauncherStateTransitionAnimation(Launcher.this), 4));
            }
        });
        if (!animated) {
            animation.setDuration(0);
        }
        animation.start();
    }

    public AllAppsContainerView getAppsView() {
        return mAppsView;
    }

    /** The surface of the drawer's Mac window effect. */
    public MagicSurfaceView getMagicSurfaceView() {
        return findViewById(R.id.magic_surface_view);
    }

    /** Makes a new empty folder on the cells and in the database. */
    public FolderIcon addFolder(CellLayout layout, String title, long container, long screenId, int cellX, int cellY) {
        FolderInfo folderInfo = new FolderInfo();
        // A null title becomes empty. The row is written first, then the folder's view is made and
        // added at the cells stored in its info.
        folderInfo.title = title == null ? "" : title;
        mModelWriter.addItemToDatabase(folderInfo, container, screenId, cellX, cellY);
        FolderIcon newFolder = FolderIcon.fromXml(R.layout.folder_icon, this, layout, folderInfo);
        mWorkspace.addInScreen(newFolder, folderInfo);
        return newFolder;
    }

    public void enterSpringLoadedDragMode() {
        // Calling this again while already dragging changes nothing.
        if (mState == State.WORKSPACE_SPRING_LOADED) {
            return;
        }
        if (isAppsViewVisible()) {
            // An open drawer finishes its pull-down so the pages show for the drop.
            mAllAppsController.finishPullDown();
        }
        mState = State.WORKSPACE_SPRING_LOADED;
        mWorkspace.setState(Workspace.STATE_SPRING_LOADED);
        mOverviewPanel.setVisibility(View.GONE);
        mHotseat.setVisibility(View.VISIBLE);
    }

    public void exitSpringLoadedDragModeDelayed(int delay, final Runnable onCompleteRunnable, boolean successfulDrop) {
        // Outside drag mode, the completion runs at once with no delay.
        if (mState != State.WORKSPACE_SPRING_LOADED) {
            if (onCompleteRunnable != null) {
                onCompleteRunnable.run();
            }
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // exitSpringLoadedDragMode checks the state again when the delay ends, so a state
                // change in between is respected.
                exitSpringLoadedDragMode();
                if (onCompleteRunnable != null) {
                    onCompleteRunnable.run();
                }
            }
        }, delay);
    }

    public void exitSpringLoadedDragMode() {
        if (mState == State.WORKSPACE_SPRING_LOADED) {
            showWorkspace(true);
        }
    }

    public void unlockScreenOrientation(boolean immediate) {
        if (immediate) {
            // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which lets the system pick the orientation.
            // The delayed path posts Launcher$2 after 500 ms.
            setRequestedOrientation(-1);
        } else {
            mHandler.postDelayed(new Launcher$2(1, this), EXIT_SPRINGLOADED_MODE_SHORT_TIMEOUT);
        }
    }

    public void hideNotificationBar() {
        // Fullscreen hides the status bar; onResume clears the flag when the setting is off.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // ------------------------------------------------------------ items

    public View createShortcut(ShortcutInfo info) {
        // The current page serves only as the inflation parent.
        return createShortcut((ViewGroup) mWorkspace.getChildAt(mWorkspace.getCurrentPage()), info);
    }

    public View createShortcut(ViewGroup parent, ShortcutInfo info) {
        // The parent only gives layout params and context (attachToRoot is false); a null parent
        // uses this activity's context.
        BubbleTextView favorite = (BubbleTextView) LayoutInflater.from(parent == null ? this : parent.getContext())
                .inflate(R.layout.app_icon, parent, false);
        favorite.applyFromShortcutInfo(info, false);
        favorite.setCompoundDrawablePadding(mDeviceProfile.iconDrawablePaddingPx);
        // The desktop icon settings apply to every shortcut view made here.
        applyDesktopIconStyle(favorite);
        favorite.applyBadgeState(info, false);
        // Taps on the icon come to onClick here.
        favorite.setOnClickListener(this);
        favorite.setOnFocusChangeListener(mFocusHandler);
        return favorite;
    }

    /** Removes an item's view (when given) and, with deleteFromDb, its row. */
    public boolean removeItem(View v, ItemInfo itemInfo, boolean deleteFromDb) {
        // Other item types are left alone and answer false.
        if (itemInfo instanceof ShortcutInfo || itemInfo instanceof FolderInfo || itemInfo instanceof LauncherAppWidgetInfo) {
            if (v == null) {
                // Without a view, it is looked up by the item's id among the home screen icons.
                v = mWorkspace.getHomescreenIconByItemId(itemInfo.id);
            }
            // An icon's parent is the ShortcutAndWidgetContainer of a CellLayout, so the
            // CellLayout two levels up removes it.
            if (v != null && v.getParent() != null && v.getParent().getParent() instanceof CellLayout) {
                ((CellLayout) v.getParent().getParent()).removeView(v);
            }
            if (v instanceof DropTarget) {
                mDragController.removeDropTarget((DropTarget) v);
            }
            // Without deleteFromDb only the view goes, as bindWidgetsRestored needs. A folder's
            // row goes together with its contents.
            if (deleteFromDb) {
                if (itemInfo instanceof FolderInfo) {
                    mModelWriter.deleteFolderAndContentsFromDatabase((FolderInfo) itemInfo);
                } else {
                    mModelWriter.deleteItemFromDatabase(itemInfo);
                }
            }
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------ home screen services

    public SystemUiController getSystemUiController() {
        if (mSystemUiController == null) {
            // Made on first use for this window.
            mSystemUiController = new SystemUiController(getWindow());
        }
        return mSystemUiController;
    }

    public static LauncherCallbacks getLauncherCallbacks(Launcher launcher) {
        return launcher.mLauncherCallbacks;
    }

    /** The drawer handle of the page dots. */
    public void setAllAppsButton(ImageView allAppsButton) {
        // onClick compares a tapped view with this one to open the drawer.
        mAllAppsButton = allAppsButton;
    }

    /** The view that takes no taps while the home screen changes state: the drawer handle. */
    public static View accessClickableView(Launcher launcher) {
        return launcher.mAllAppsButton;
    }

    public static View getSettingShortcutView(Launcher launcher) {
        return launcher.mSettingShortcutView;
    }

    public static void setSettingShortcutView(Launcher launcher, BubbleTextView view) {
        launcher.mSettingShortcutView = view;
    }

    public boolean getFolderVisibility() {
        return AbstractFloatingView.getOpenView(this, AbstractFloatingView.TYPE_FOLDER) != null;
    }

    public static boolean isRefreshingCalendarIcon(Launcher launcher) {
        return launcher.mRefreshingCalendarIcon;
    }

    public static void setRefreshingCalendarIcon(Launcher launcher, boolean refreshing) {
        launcher.mRefreshingCalendarIcon = refreshing;
    }

    public static void resetLiveSticker(Launcher launcher) {
        launcher.mLiveStickerConfig = null;
    }

    public static void setLiveStickerConfig(StickerRenderer config, Launcher launcher) {
        launcher.mLiveStickerConfig = config;
    }

    public static StickerRenderer getLiveStickerConfig(Launcher launcher) {
        return launcher.mLiveStickerConfig;
    }

    public static StickerGLView getLiveStickerView(Launcher launcher) {
        return launcher.mLiveStickerView;
    }

    /** Plays the live stickers of the applied DIY wallpaper over the wallpaper, under the pages. */
    public static void showLiveStickerView(Launcher launcher) {
        StickerGLView view = new StickerGLView(launcher);
        view.setRenderer(launcher.mLiveStickerConfig);
        launcher.mLiveStickerView = view;
        // Inserted at index 0 of the root, so it draws below every other child, under the pages.
        launcher.mLauncherRootView.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.onResume();
    }

    /** After a date or time change: the icons of the calendar apps are loaded again. */
    public void freshCalendarIcon() {
        // Every package with an activity for the calendar selector intent counts as a calendar
        // app.
        Intent calendar = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
        final HashSet<String> packages = new HashSet<>();
        for (android.content.pm.ResolveInfo info : getPackageManager().queryIntentActivities(calendar, 0)) {
            packages.add(info.activityInfo.packageName);
        }
        mWorkspace.mapOverItems(true, new Workspace$ItemOperator() {
            @Override
            public boolean evaluate(View view, ItemInfo info) {
                ComponentName cn = info == null ? null : info.getTargetComponent();
                if (cn != null && packages.contains(cn.getPackageName()) && info instanceof ShortcutInfo) {
                    // The cache entry is dropped first; otherwise getTitleAndIcon would hand back
                    // the old cached icon.
                    mIconCache.remove(cn, info.user);
                    mIconCache.getTitleAndIcon((ShortcutInfo) info, false);
                    if (view instanceof BubbleTextView) {
                        ((BubbleTextView) view).applyFromShortcutInfo((ShortcutInfo) info, false);
                    }
                }
                return false;
            }
        });
    }

    /** An icon was edited (title or picture): the shortcut of that component is shown again. */
    public void refreshBubbleTextView(Intent intent) {
        final ComponentName cn = intent.getParcelableExtra("component_name");
        // An empty title keeps the old title, and a missing icon keeps the old icon. The row is
        // updated either way.
        final String title = intent.getStringExtra("title");
        final Bitmap icon = intent.getParcelableExtra("icon");
        mWorkspace.mapOverItems(true, new Workspace$ItemOperator() {
            @Override
            public boolean evaluate(View view, ItemInfo info) {
                if (info instanceof ShortcutInfo && cn != null && cn.equals(info.getTargetComponent())) {
                    ShortcutInfo shortcut = (ShortcutInfo) info;
                    if (!TextUtils.isEmpty(title)) {
                        shortcut.title = title;
                    }
                    if (icon != null) {
                        shortcut.iconBitmap = icon;
                    }
                    if (view instanceof BubbleTextView) {
                        ((BubbleTextView) view).applyFromShortcutInfo(shortcut, false);
                    }
                    mModelWriter.updateItemInDatabase(shortcut);
                }
                return false;
            }
        });
    }

    /** After a theme was applied: every icon is drawn again from the (reset) icon cache. */
    public void refreshLauncherIconByTheme() {
        mWorkspace.mapOverItems(true, new Workspace$ItemOperator() {
            @Override
            public boolean evaluate(View view, ItemInfo info) {
                if (info instanceof ShortcutInfo) {
                    // getTitleAndIcon answers a cached entry when there is one, so icons change
                    // only after the cache has been cleared. Folders and widgets are left as they
                    // are.
                    mIconCache.getTitleAndIcon((ShortcutInfo) info, false);
                    if (view instanceof BubbleTextView) {
                        ((BubbleTextView) view).applyFromShortcutInfo((ShortcutInfo) info, false);
                    }
                }
                return false;
            }
        });
    }

    /** A light wallpaper: dark labels and page dots. */
    public void changeToLightMode() {
        mLightMode = true;
        applyDesktopIconStyles();
    }

    /** A dark wallpaper: white labels (the label colour of the icon layout settings) and page dots. */
    public void changeToDarkMode() {
        mLightMode = false;
        applyDesktopIconStyles();
    }

    /** The desktop text colour setting: "Auto" follows the wallpaper, "Dark" and "Light" fix it. */
    private void updateDesktopColorMode() {
        String mode = SettingsProvider.getString(this, R.string.preference_desktop_color_default_value, "pref_desktop_color");
        // "Auto" picks light mode only when a wallpaper palette exists and is very light; no
        // palette means dark mode.
        if (TextUtils.equals(mode, "Auto")) {
            Palette palette = UIUtils.getWallpaperPalette();
            mLightMode = palette != null && ExtractionUtils.isSuperLight(palette);
        } else {
            // "Dark" means dark text and so light mode; "Light" and any other value give white
            // labels.
            mLightMode = TextUtils.equals(mode, "Dark");
        }
        changeTheme(UIUtils.getWallpaperPalette());
    }

    /** The wallpaper's colours changed: the page dots follow the light or dark mode. */
    public void changeTheme(Palette palette) {
        PageIndicator indicator = mWorkspace.getPageIndicator();
        if (indicator != null) {
            // Active and inactive dots take the same colour.
            int color = mLightMode ? DARK_TEXT_COLOR : Color.WHITE;
            indicator.setActiveColor(color);
            indicator.setInActiveColor(color);
        }
    }

    /** The icon layout settings of the desktop (icon size, label size, colour, shadow, lines) on one icon. */
    private void applyDesktopIconStyle(BubbleTextView icon) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        icon.updateIconScale(prefs.getFloat("ui_desktop_icon_scale", 1f));
        // The profile's label size in pixels times the setting; 36 px × 1.2 gives 43.2 px.
        icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDeviceProfile.iconTextSizePx * prefs.getFloat("ui_desktop_text_size", 1f));
        icon.setShadow(prefs.getBoolean("ui_desktop_text_shadow", true));
        // Two lines when the setting asks; otherwise labels stay on one line.
        if (prefs.getBoolean("ui_desktop_text_double_lines", false)) {
            icon.setSingleLine(false);
            icon.setMaxLines(2);
        } else {
            icon.setSingleLine(true);
        }
        // Light mode fixes the dark colour. Otherwise the stored colour is used, with the resource
        // colour as its default.
        icon.setTextColor(mLightMode ? DARK_TEXT_COLOR
                : prefs.getInt("ui_desktop_text_color_dark", getResources().getColor(R.color.desktop_text_color_dark)));
    }

    private void applyDesktopIconStyles() {
        boolean labelsVisible = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("ui_desktop_text_visible", true);
        for (ShortcutAndWidgetContainer container : mWorkspace.getAllShortcutAndWidgetContainers(true)) {
            // Labels in the dock always hide; elsewhere they follow the visibility setting.
            boolean inDock = container.getParent() == mHotseat.getLayout();
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof BubbleTextView) {
                    applyDesktopIconStyle((BubbleTextView) child);
                    ((BubbleTextView) child).setTextVisibility(labelsVisible && !inDock);
                }
            }
        }
    }

    /** Stores the page transition effect and shows the pages again. */
    public void setOverviewTransitionEffect(String effect) {
        // Stored under the same key that onResume reads back.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(PREF_TRANSITION_EFFECT, effect).apply();
        mWorkspace.setTransitionEffect(effect);
    }

    public void startVoice() {
        Intent intent = new Intent(RecognizerIntent.ACTION_WEB_SEARCH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        // No view and no item, so no source bounds are set and nothing is counted as recent.
        startActivitySafely(null, intent, null);
    }

    /** Starts the home activity anew; the process is ended after it by the caller. */
    public static void restart(Launcher launcher) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(launcher.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launcher.startActivity(intent);
        launcher.finish();
    }

    /**
     * The welcome guide's theme step has removed itself. A theme applied there takes effect on a
     * fresh start; while the guide's clings show, their last dismissal restarts instead.
     */
    public static void onThemeShapeHidden(Launcher launcher, boolean themeApplied) {
        // Acts only when a theme was applied and no coach mark is showing.
        if (themeApplied && !launcher.isClingShowing) {
            new Launcher$21(2, launcher).run();
        }
    }

    /** Runs the work that waited for the home screen to be shown. */
    public static void runDeferredTask(Launcher launcher) {
        // Copied and cleared before running, so tasks queued while these run wait for the next
        // call.
        ArrayList<Runnable> tasks = new ArrayList<>(launcher.mDeferredTasks);
        launcher.mDeferredTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** Runs the task now, or when the home screen shows again if it is paused. */
    public void runOnResume(Runnable task) {
        if (mPaused) {
            mDeferredTasks.add(task);
        } else {
            task.run();
        }
    }

    public static void onWidgetDropCompleted(Launcher launcher) {
        // Forgets the pending request, then releases the orientation after the short delay.
        launcher.setWaitingForResult(null);
        launcher.unlockScreenOrientation(false);
    }

    /**
     * An item picked in a picker (a shortcut of an app) is to go to the given cells: its app is
     * asked for the shortcut, which is placed when the answer comes back.
     */
    public void addPendingItem(PendingAddItemInfo info, long container, long screenId, int[] cell, int spanX, int spanY) {
        info.container = container;
        info.screenId = screenId;
        // Without a cell, the item keeps the cells it already has.
        if (cell != null) {
            info.cellX = cell[0];
            info.cellY = cell[1];
        }
        info.spanX = spanX;
        info.spanY = spanY;
        mPendingAddInfo = info;
        // the launcher's own function list answers by a broadcast that reads its cell from here
        FunctionSelectActivity.mScreenId = screenId;
        FunctionSelectActivity.mCellX = info.cellX;
        FunctionSelectActivity.mCellY = info.cellY;
        try {
            // Asks the picked component itself for a shortcut. If it cannot be started, the
            // pending item is dropped and a toast is shown.
            startActivityForResult(new Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent(info.componentName), REQUEST_CREATE_SHORTCUT);
        } catch (ActivityNotFoundException | SecurityException e) {
            mPendingAddInfo = null;
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TOOLBOX && resultCode == RESULT_OK) {
            // The toolbox answered OK, so the effects sheet opens at its transition tab.
            onClickEffectButton(getEffectButton(this));
        }
        if (requestCode == REQUEST_CREATE_SHORTCUT) {
            PendingAddItemInfo pending = mPendingAddInfo;
            // Taken and cleared for every result, so a cancelled or failed pick leaves nothing
            // pending.
            mPendingAddInfo = null;
            if (resultCode == RESULT_OK && pending != null && data != null) {
                Intent shortcutIntent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                if (shortcutIntent != null) {
                    ShortcutInfo info = new ShortcutInfo();
                    info.intent = shortcutIntent;
                    info.title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
                    Bitmap icon = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
                    // A result without an icon gets the default app icon.
                    info.iconBitmap = icon != null ? icon : mIconCache.getDefaultIcon();
                    addItemInLocation(info, pending.container, pending.screenId, pending.cellX, pending.cellY);
                }
            }
            // Launcher$5 is posted with the result code, and the orientation is released for every
            // result, success or not.
            mHandler.post(new Launcher$5(this, resultCode, 0));
            onWidgetDropCompleted(this);
        }
    }

    /**
     * Adds a shortcut at a cell of a page (or of the dock when container is the dock); a cell
     * that is taken, or none given, falls back to the first free cell.
     */
    public void addItemInLocation(ShortcutInfo info, long screenId, int cellX, int cellY) {
        // Callers without a container place the shortcut on the desktop.
        addItemInLocation(info, LauncherSettings$Favorites.CONTAINER_DESKTOP, screenId, cellX, cellY);
    }

    private void addItemInLocation(ShortcutInfo info, long container, long screenId, int cellX, int cellY) {
        if (screenId == Workspace.EXTRA_EMPTY_SCREEN_ID) {
            // The extra empty page becomes a real page and gives its id.
            screenId = mWorkspace.commitExtraEmptyScreen();
        }
        CellLayout layout = getCellLayout(container, screenId);
        // An unknown page or container falls back to the desktop page in view.
        if (layout == null) {
            container = LauncherSettings$Favorites.CONTAINER_DESKTOP;
            screenId = mWorkspace.getScreenIdForPageIndex(mWorkspace.getNextPage());
            layout = getCellLayout(container, screenId);
        }
        int[] cell = {cellX, cellY};
        if (layout == null) {
            return;
        }
        // On a 4 by 5 page, cellX 4 is outside, since columns run 0 to 3. An outside or taken cell
        // is replaced by the first free cell found.
        if (cellX < 0 || cellY < 0 || cellX >= layout.getCountX() || cellY >= layout.getCountY()
                || layout.isOccupied(cellX, cellY)) {
            // findCellForSpan writes the free cell into cell. A full page shows out-of-space, and
            // nothing is added.
            if (!layout.findCellForSpan(cell, 1, 1)) {
                Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (container == LauncherSettings$Favorites.CONTAINER_HOTSEAT) {
            // Dock items use their cell x as screen id; getDockIcons reads that id as the dock
            // place.
            screenId = cell[0];
        }
        View view = createShortcut(layout, info);
        // The row is written, then the view is added at the same cells.
        mModelWriter.addItemToDatabase(info, container, screenId, cell[0], cell[1]);
        mWorkspace.addInScreen(view, container, screenId, cell[0], cell[1], 1, 1);
    }

    /** The apps of the list that are hidden, or kept in the private folder, leave the list. */
    public static void hideAndPfolderAppIfNeeds(Context context, ArrayList<AppInfo> apps) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        HashSet<String> hiddenPackages = new HashSet<>();
        // ";"-separated package names; empty entries are skipped.
        for (String pkg : prefs.getString("pref_hide_apps", "").split(";")) {
            if (!pkg.isEmpty()) {
                hiddenPackages.add(pkg);
            }
        }
        HashSet<ComponentName> privateApps = new HashSet<>();
        for (String cn : prefs.getString("pref_common_enable_private_folder_apps", "").split(";")) {
            // Flattened component names; entries that do not parse are skipped.
            ComponentName component = ComponentName.unflattenFromString(cn);
            if (component != null) {
                privateApps.add(component);
            }
        }
        // Runs backwards, so removing index i never shifts an entry still to be checked. With A,
        // B, C where B is hidden: C is kept, B is removed, A is kept.
        for (int i = apps.size() - 1; i >= 0; i--) {
            AppInfo app = apps.get(i);
            if (app.componentName != null && (hiddenPackages.contains(app.componentName.getPackageName())
                    || privateApps.contains(app.componentName))) {
                apps.remove(i);
            }
        }
    }

    /**
     * Puts the apps picked by the first-run steps (common or favourite apps) on the desktop, in the
     * first free cells; apps already on it are skipped. Done once: key_already_bind_shortcut.
     */
    public void bindDefaultShortcuts(final ArrayList<AppInfo> apps) {
        // The flag is written at once, before the worker adds the apps.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("key_already_bind_shortcut", true).apply();
        final LauncherModel model = mModel;
        // The apps are added on the model's worker thread, not on the caller's.
        LauncherModel.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                model.addAppsToWorkspace(apps);
            }
        });
    }

    void setSystemFolderApps(ArrayList<AppInfo> apps) {
        mSystemFolderApps = apps;
    }

    /** The drawer's apps as FolderAsyncTask sorted them: a desktop folder per category, in free cells. */
    public void buildClassifyFolder(HashMap<String, ArrayList<String>> classified) {
        HashMap<String, ArrayList<AppInfo>> byPackage = new HashMap<>();
        for (AppInfo app : mAllApps) {
            // A package with several launcher activities gives several apps under one key.
            byPackage.computeIfAbsent(app.componentName.getPackageName(), k -> new ArrayList<>()).add(app);
        }
        // The TreeSet sorts the keys by name and drops duplicates. List.sort is stable, so keys
        // that compare equal keep their name order.
        ArrayList<String> keys = new ArrayList<>(new TreeSet<>(classified.keySet()));
        Launcher$26 largestFirst = new Launcher$26();
        keys.sort((a, b) -> largestFirst.compare(classified.get(a), classified.get(b)));
        for (String key : keys) {
            ArrayList<AppInfo> apps = new ArrayList<>();
            for (String pkg : classified.get(key)) {
                if (byPackage.containsKey(pkg)) {
                    apps.addAll(byPackage.get(pkg));
                }
            }
            // Categories with no installed app make no folder.
            if (apps.isEmpty()) {
                continue;
            }
            int[] cell = new int[2];
            long screenId = -1;
            // Pages are scanned from the first, and the first free cell on the first page that has
            // one is taken.
            for (int i = 0; i < mWorkspace.getChildCount() && screenId == -1; i++) {
                if (((CellLayout) mWorkspace.getChildAt(i)).findCellForSpan(cell, 1, 1)) {
                    screenId = mWorkspace.getScreenIdForPageIndex(i);
                }
            }
            if (screenId == -1) {
                Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
                // No room stops the whole run, so the remaining categories get no folder.
                return;
            }
            FolderInfo folder = new FolderInfo();
            folder.title = FolderAsyncTask.getKeyTitle(this, key);
            mModelWriter.addItemToDatabase(folder, LauncherSettings$Favorites.CONTAINER_DESKTOP, screenId, cell[0], cell[1]);
            // With 3 folder columns, item 4 goes to cell (1,1), and every item is on screen 0 of
            // the folder.
            int columns = mDeviceProfile.inv.numFolderColumns;
            for (int i = 0; i < apps.size(); i++) {
                ShortcutInfo item = apps.get(i).makeShortcut();
                item.rank = i;
                folder.add(item, false);
                // The folder's id serves as the container, so the folder row is written first.
                mModelWriter.addItemToDatabase(item, folder.id, 0, i % columns, i / columns);
            }
            ArrayList<ItemInfo> items = new ArrayList<>();
            items.add(folder);
            // Each folder is bound alone, with the new-item bounce.
            bindItems(items, true);
        }
    }

    /** A folder of the system apps (collected by LauncherTaskRunnable) at a cell of a page. */
    public void addSystemFolder(long screenId, int cellX, int cellY) {
        ArrayList<AppInfo> apps = mSystemFolderApps;
        // Cleared at once, so the collected apps make at most one folder.
        mSystemFolderApps = null;
        if (apps == null || apps.isEmpty()) {
            return;
        }
        // Same placing as addItemInLocation: a real page for the empty one, then the page in view,
        // then the first free cell.
        if (screenId == Workspace.EXTRA_EMPTY_SCREEN_ID) {
            screenId = mWorkspace.commitExtraEmptyScreen();
        }
        CellLayout layout = getCellLayout(LauncherSettings$Favorites.CONTAINER_DESKTOP, screenId);
        if (layout == null) {
            screenId = mWorkspace.getScreenIdForPageIndex(mWorkspace.getNextPage());
            layout = getCellLayout(LauncherSettings$Favorites.CONTAINER_DESKTOP, screenId);
        }
        if (layout == null) {
            return;
        }
        int[] cell = {cellX, cellY};
        if (cellX < 0 || cellY < 0 || cellX >= layout.getCountX() || cellY >= layout.getCountY()
                || layout.isOccupied(cellX, cellY)) {
            if (!layout.findCellForSpan(cell, 1, 1)) {
                Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        FolderInfo folder = new FolderInfo();
        folder.title = getString(R.string.function_system_folder);
        mModelWriter.addItemToDatabase(folder, LauncherSettings$Favorites.CONTAINER_DESKTOP, screenId, cell[0], cell[1]);
        int columns = mDeviceProfile.inv.numFolderColumns;
        for (int i = 0; i < apps.size(); i++) {
            ShortcutInfo item = apps.get(i).makeShortcut();
            item.rank = i;
            folder.add(item, false);
            // Positions as in buildClassifyFolder: cell (i % columns, i / columns) on screen 0 of
            // the folder.
            mModelWriter.addItemToDatabase(item, folder.id, 0, i % columns, i / columns);
        }
        ArrayList<ItemInfo> items = new ArrayList<>();
        items.add(folder);
        bindItems(items, true);
    }

    /** A loading layer over the home screen while the edit-mode ad loads. */
    public void showChayeLoadingLayout() {
        if (mChayeLoadingLayout == null) {
            // Inflated once and reused while attached. removeChayeLoadingLayout drops it, so the
            // next show inflates a new one.
            mChayeLoadingLayout = getLayoutInflater().inflate(R.layout.chaye_loading_layout, mDragLayer, false);
            mDragLayer.addView(mChayeLoadingLayout);
        }
        mChayeLoadingLayout.setVisibility(View.VISIBLE);
    }

    public void removeChayeLoadingLayout() {
        if (mChayeLoadingLayout != null) {
            mDragLayer.removeView(mChayeLoadingLayout);
            mChayeLoadingLayout = null;
        }
    }

    /** The icons of the dock by their order, for the dock background preview. */
    public static Map<Integer, Drawable> getDockIcons() {
        HashMap<Integer, Drawable> icons = new HashMap<>();
        // Read under the model's lock, so the item list does not change while it is read.
        synchronized (LauncherModel.sBgDataModel) {
            for (ItemInfo item : LauncherModel.sBgDataModel.workspaceItems) {
                if (item.container == LauncherSettings$Favorites.CONTAINER_HOTSEAT) {
                    Bitmap icon = item instanceof ItemInfoWithIcon ? ((ItemInfoWithIcon) item).iconBitmap : null;
                    // Keyed by the dock place stored as screen id. An item without a bitmap maps
                    // to null, and a later item at the same place replaces an earlier one.
                    icons.put((int) item.screenId, icon == null ? null : new FastBitmapDrawable(icon));
                }
            }
        }
        return icons;
    }

    /** Which places of the dock hold a folder. */
    public static Map<Integer, Boolean> getDockFolderIcons() {
        HashMap<Integer, Boolean> folders = new HashMap<>();
        synchronized (LauncherModel.sBgDataModel) {
            for (ItemInfo item : LauncherModel.sBgDataModel.workspaceItems) {
                if (item.container == LauncherSettings$Favorites.CONTAINER_HOTSEAT) {
                    // True for a folder and false for any other dock item at that place.
                    folders.put((int) item.screenId, item instanceof FolderInfo);
                }
            }
        }
        return folders;
    }

    // ------------------------------------------------------------ model callbacks

    /**
     * While the home screen is paused, a bind waits for onResume (a newer bind of apps or widgets
     * replaces the waiting one); returns true when it waits.
     */
    private boolean waitUntilResume(Runnable run) {
        // While running, the bind happens at once.
        if (!mPaused) {
            return false;
        }
        if (run instanceof RunnableWithId) {
            for (int i = mBindOnResumeCallbacks.size() - 1; i >= 0; i--) {
                Runnable waiting = mBindOnResumeCallbacks.get(i);
                // Only runnables that are RunnableWithId and share its id are replaced. Two such
                // binds while paused leave only the later one waiting.
                if (waiting instanceof RunnableWithId && ((RunnableWithId) waiting).id == ((RunnableWithId) run).id) {
                    mBindOnResumeCallbacks.remove(i);
                }
            }
        }
        mBindOnResumeCallbacks.add(run);
        return true;
    }

    @Override
    public int getCurrentWorkspaceScreen() {
        // 0 before the views exist.
        return mWorkspace != null ? mWorkspace.getCurrentPage() : 0;
    }

    @Override
    public void startBinding() {
        mWorkspaceLoading = true;
        // Binding starts from an empty workspace and dock, with dragging off and any drag
        // cancelled.
        mScreenBinded = false;
        mDragController.cancelDrag();
        mWorkspace.removeAllWorkspaceScreens();
        mHotseat.resetLayout();
    }

    @Override
    public void bindScreens(ArrayList<Long> orderedScreenIds) {
        // With no saved pages, one new page id is made and stored as the page order.
        if (orderedScreenIds.isEmpty()) {
            orderedScreenIds = new ArrayList<>();
            orderedScreenIds.add(ModelWriter.newScreenId(this));
            LauncherModel.updateWorkspaceScreenOrder(this, orderedScreenIds);
        }
        for (long screenId : orderedScreenIds) {
            mWorkspace.insertNewWorkspaceScreen(screenId);
        }
    }

    @Override
    public void bindItems(List<ItemInfo> items, boolean forceAnimateIcons) {
        if (waitUntilResume(new Launcher$32(this, items, forceAnimateIcons))) {
            return;
        }
        ArrayList<Animator> bounceAnims = new ArrayList<>();
        long newItemsScreenId = -1;
        for (ItemInfo item : items) {
            View view;
            // Only apps, shortcuts and folders are made here; other types are skipped, and widgets
            // come through bindAppWidget.
            switch (item.itemType) {
                case LauncherSettings$Favorites.ITEM_TYPE_APPLICATION:
                case LauncherSettings$Favorites.ITEM_TYPE_SHORTCUT:
                    view = createShortcut((ShortcutInfo) item);
                    break;
                case LauncherSettings$Favorites.ITEM_TYPE_FOLDER:
                    // The folder icon takes the current page as its inflation parent.
                    view = FolderIcon.fromXml(R.layout.folder_icon, this,
                            (ViewGroup) mWorkspace.getChildAt(mWorkspace.getCurrentPage()), (FolderInfo) item);
                    break;
                default:
                    continue;
            }
            // A desktop item whose page is missing gets that page first.
            if (item.container == LauncherSettings$Favorites.CONTAINER_DESKTOP
                    && mWorkspace.getScreenWithId(item.screenId) == null) {
                mWorkspace.insertNewWorkspaceScreen(item.screenId);
            }
            mWorkspace.addInScreenFromBind(view, item);
            // Only desktop items bounce, and only when forced. Each bounce starts 85 ms after the
            // one before: 0, 85, 170 ms.
            if (forceAnimateIcons && item.container == LauncherSettings$Favorites.CONTAINER_DESKTOP) {
                // new items bounce in, one after the other
                view.setScaleX(0f);
                view.setScaleY(0f);
                ObjectAnimator bounce = ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f));
                bounce.setDuration(NEW_ITEM_BOUNCE_DURATION);
                bounce.setStartDelay(bounceAnims.size() * NEW_ITEM_STAGGER_DELAY);
                bounce.setInterpolator(new OvershootInterpolator(1.3f));
                bounceAnims.add(bounce);
                // The last bouncing item's page is the one turned to.
                newItemsScreenId = item.screenId;
            }
        }
        mWorkspace.requestLayout();
        if (newItemsScreenId > -1) {
            // the page of the new items comes into view before they bounce
            Runnable startBounceAnimRunnable = new Launcher$33(LauncherAnimUtils.createAnimatorSet(), bounceAnims);
            int newScreenIndex = mWorkspace.getPageIndexForScreenId(newItemsScreenId);
            // The page of the new items comes into view after 500 ms before the bounces start; if
            // already there, they start after the same delay.
            if (newScreenIndex != mWorkspace.getNextPage()) {
                mWorkspace.postDelayed(new Launcher$34(this, newScreenIndex, startBounceAnimRunnable), NEW_APPS_PAGE_MOVE_DELAY);
            } else {
                mWorkspace.postDelayed(startBounceAnimRunnable, NEW_APPS_PAGE_MOVE_DELAY);
            }
        }
    }

    /** A widget of the launcher's own (all apps, memory ring, clocks, calendar, wind bell) shows on its page. */
    @Override
    public void bindAppWidget(LauncherAppWidgetInfo info) {
        CustomAppWidget widget = CustomAppWidgets.find(this, info.providerName);
        // Providers that are not the launcher's own widgets are not shown.
        if (widget == null) {
            return;
        }
        View view = CustomAppWidgets.createView(this, widget);
        if (!(view instanceof OSBasicWidget)) {
            // a widget stands in a host view (Launcher$50 looks for one); the calendar sizes itself by its cells
            LauncherAppWidgetHostView host = new LauncherAppWidgetHostView(this);
            host.addView(view);
            view = host;
        }
        view.setTag(info);
        // Like bindItems, a desktop widget on a missing page gets that page first.
        if (info.container == LauncherSettings$Favorites.CONTAINER_DESKTOP
                && mWorkspace.getScreenWithId(info.screenId) == null) {
            mWorkspace.insertNewWorkspaceScreen(info.screenId);
        }
        mWorkspace.addInScreenFromBind(view, info);
    }

    @Override
    public void finishBindingItems() {
        if (waitUntilResume(new Launcher$21(1, this))) {
            return;
        }
        mWorkspaceLoading = false;
        mScreenBinded = true;
        // A restored page comes first. Otherwise the home page is shown on the first bind, and
        // later binds keep the current page.
        if (mSynchronousBindPage >= 0) {
            mWorkspace.setCurrentPage(mSynchronousBindPage);
            mSynchronousBindPage = -1;
        } else if (mFirstBind) {
            mWorkspace.setCurrentPage(mWorkspace.getHomePageScreenIndex());
        }
        if (mFirstBind) {
            // The live effects learn once that the first bind has finished.
            effectManagerHelper.onLauncherFinishBind();
        }
        mFirstBind = false;
        if (mScreenRunnable != null) {
            // Cleared before running, so a runnable that sets a new one keeps it for the next
            // bind.
            Runnable r = mScreenRunnable;
            mScreenRunnable = null;
            r.run();
        }
    }

    /**
     * The first page is bound: the binds of the other pages, held by the executor, run after the
     * first frame of the home screen.
     */
    public void finishFirstPageBind(ViewOnDrawExecutor executor) {
        executor.attachTo(this);
        // The executor runs the held binds once the home screen has drawn.
        executor.onLoadAnimationCompleted();
    }

    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
        if (waitUntilResume(new Launcher$38(this, apps, 0))) {
            return;
        }
        mAllApps = apps;
        mAppsView.addOrUpdateApps(apps);
        // The first load sorts the drawer's apps into category folders once.
        if (!mSharedPrefs.getBoolean("already_auto_classify_folder", getResources().getBoolean(R.bool.default_already_auto_classify_folder))) {
            mSharedPrefs.edit().putBoolean("already_auto_classify_folder", true).apply();
            FolderAsyncTask task = new FolderAsyncTask(this);
            task.setOnClassifySuccessListener(new Launcher$11(this));
            task.execute();
        }
    }

    @Override
    public void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated, ArrayList<ItemInfo> addAnimated) {
        if (waitUntilResume(new Launcher$31(this, newScreens, addNotAnimated, addAnimated))) {
            return;
        }
        // New pages are inserted at the index getPageCountExceptEmpty answers, unless a page with
        // that id already exists.
        if (newScreens != null) {
            for (long screenId : newScreens) {
                if (mWorkspace.getScreenWithId(screenId) == null) {
                    mWorkspace.insertNewWorkspaceScreen(screenId, mWorkspace.getPageCountExceptEmpty());
                }
            }
        }
        // Items placed without animation are bound first, then those that bounce.
        if (addNotAnimated != null && !addNotAnimated.isEmpty()) {
            bindItems(addNotAnimated, false);
        }
        if (addAnimated != null && !addAnimated.isEmpty()) {
            bindItems(addAnimated, true);
        }
    }

    @Override
    public void bindAppsAddedOrUpdated(ArrayList<AppInfo> apps) {
        if (waitUntilResume(new Launcher$35(this, apps, 1))) {
            return;
        }
        for (AppInfo app : apps) {
            boolean found = false;
            // Every entry with the same component is replaced, not only the first; apps with no
            // match are appended.
            for (int i = 0; i < mAllApps.size(); i++) {
                if (mAllApps.get(i).componentName.equals(app.componentName)) {
                    mAllApps.set(i, app);
                    found = true;
                }
            }
            if (!found) {
                mAllApps.add(app);
            }
        }
        mAppsView.addOrUpdateApps(apps);
    }

    @Override
    public void bindAppInfosRemoved(ArrayList<AppInfo> apps) {
        if (waitUntilResume(new Launcher$41(this, apps, 1))) {
            return;
        }
        // Removes the entries that are equal to any of the given apps.
        mAllApps.removeAll(apps);
        mAppsView.removeApps(apps);
    }

    @Override
    public void bindWorkspaceComponentsRemoved(Themes matcher) {
        mWorkspace.removeItemsByMatcher(matcher);
    }

    /** Shortcuts whose icon or title changed are shown again. */
    public void bindShortcutsChanged(ArrayList<ShortcutInfo> updated, UserHandle user) {
        if (waitUntilResume(new Launcher$42(this, updated, user))) {
            return;
        }
        final HashMap<Long, ShortcutInfo> byId = new HashMap<>();
        HashSet<Long> folderIds = new HashSet<>();
        for (ShortcutInfo info : updated) {
            // A null user matches shortcuts of every user.
            if (user == null || user.equals(info.user)) {
                byId.put(info.id, info);
                // The containers of the changed shortcuts are collected, so the folders holding
                // them can be found.
                folderIds.add(info.container);
            }
        }
        mWorkspace.mapOverItems(true, new Workspace$ItemOperator() {
            @Override
            public boolean evaluate(View view, ItemInfo info) {
                if (info != null && view instanceof BubbleTextView && byId.containsKey(info.id)) {
                    ((BubbleTextView) view).applyFromShortcutInfo(byId.get(info.id), false);
                }
                return false;
            }
        });
        mWorkspace.mapOverItems(false, new Workspace$30(folderIds, 0));
    }

    /** Items whose app finished installing or restoring leave their pending look. */
    public void bindRestoreItemsChange(HashSet<ItemInfo> updates) {
        if (waitUntilResume(new Launcher$35(this, updates, 2))) {
            return;
        }
        mWorkspace.mapOverItems(true, new Workspace$3(updates, 0));
    }

    /** Widgets whose restore completed are bound again. */
    public void bindWidgetsRestored(ArrayList<LauncherAppWidgetInfo> widgets) {
        if (waitUntilResume(new Launcher$41(this, widgets, 0))) {
            return;
        }
        // Each restored widget's view goes without touching its row, then it is bound again.
        for (LauncherAppWidgetInfo info : widgets) {
            removeItem(null, info, false);
            bindAppWidget(info);
        }
    }

    /** The widgets that can be added (the widget list of edit mode). */
    public void bindAllWidgets(ArrayList widgets) {
        if (waitUntilResume(new Launcher$38(this, widgets, 1))) {
            return;
        }
        mAllWidgets = widgets;
    }

    // ---------------------------------------------------------------- one-click wallpaper

    /** Fetches the wallpaper list and sets the next wallpaper of it (the change widget's tap). */
    public void startLoadAndChangeWallpaper() {
        // Cleared for each new change. The fragment is made once and reused.
        hasChangedWallpaper = false;
        if (mWallpaperChangeFragment == null) {
            mWallpaperChangeFragment = new WallpaperChangeFragment();
        }
        mWallpaperChangeFragment.checkOrRequestWallpaperUrl(this);
    }

    /** The wallpaper panel's Next: the same fetch, for the panel that is shown. */
    public void startLoadAndChangeWallpaperByShowingFragment() {
        startLoadAndChangeWallpaper();
    }

    /** Drops the wallpaper that is still loading. */
    public void cancelLoadAndChangeWallpaper() {
        if (mWallpaperChangeFragment != null) {
            // Stops the loading task and its animation; without a fragment nothing is loading.
            mWallpaperChangeFragment.cancelAsyncTask();
            mWallpaperChangeFragment.stopAnimate();
        }
    }

    /** The change-wallpaper action with no change widget on the desktop: the launcher changes the wallpaper itself. */
    public static void onWallpaperChangeWidgetMissing(Launcher launcher) {
        launcher.startLoadAndChangeWallpaper();
    }

    /** A theme applied just before this launcher is recreated keeps its flag for the new one. */
    public static boolean isThemeRecreatePending(Launcher launcher) {
        // True while the activity is being recreated or is finishing.
        return launcher.isChangingConfigurations() || launcher.isFinishing();
    }

    /** A user who got prime sees no more of the ad layer that edit mode shows to others. */
    public void hidePrimeTips() {
        removeChayeLoadingLayout();
    }

    public void hideWallpaperChangeFragment() {
        if (mWallpaperChangeFragment != null && mWallpaperChangeFragment.isAdded()) {
            // Only a fragment that is attached is removed. commitAllowingStateLoss lets the
            // removal go through after the state has been saved.
            getFragmentManager().beginTransaction().remove(mWallpaperChangeFragment).commitAllowingStateLoss();
        }
    }
}
