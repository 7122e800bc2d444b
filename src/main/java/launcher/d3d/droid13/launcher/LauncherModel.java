/*
 * Keeps two in-memory views of the home screen, each guarded by a lock on itself: the installed
 * launchable apps in mBgAllAppsList, and the desktop, dock and folders in the static sBgDataModel.
 * Loading and package events run on one shared worker thread. startLoader fills both views from
 * the package manager and the favourites provider, writing a default layout into an empty
 * database, then binds snapshot copies. Results reach the launcher only through postToCallbacks,
 * which runs them on the main thread while the same weakly held callbacks are still registered. A
 * load-generation counter lets stopLoader or resetModelLoad make a running load discard its
 * result.
 */
package launcher.d3d.droid13.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import launcher.d3d.droid13.launcher.compat.LauncherActivityInfoCompat;
import launcher.d3d.droid13.launcher.compat.LauncherAppsCompat;
import launcher.d3d.droid13.launcher.model.BgDataModel;
import launcher.d3d.droid13.launcher.model.ModelWriter;
import launcher.d3d.droid13.launcher.util.Themes;
import recent.RecentAppsManager;

/**
 * The home screen's data: loads the installed apps and the favourites database on the worker
 * thread and hands them to the launcher (the callbacks) on the main thread. Package changes add
 * new apps and remove uninstalled ones.
 */
public class LauncherModel extends BroadcastReceiver {
    /**
     * onPackageAdded reads this preference with a default of true, so new apps land on the desktop
     * unless the user has turned it off.
     */
    public static final String PREF_ADD_ICON_TO_HOME = "pref_add_icon_to_home";
    private static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");
    static {
        // The thread is started in the static initialiser, before sWorker asks for its looper, so
        // the handler below always has a live looper to post to.
        sWorkerThread.start();
    }
    public static final Handler sWorker = new Handler(sWorkerThread.getLooper());
    /**
     * Shared by every model in the process; readers and writers synchronize on the object itself.
     */
    public static final BgDataModel sBgDataModel = new BgDataModel();

    public final LauncherAppState mApp;
    /**
     * Guarded by synchronizing on the list itself; binders read copies of data, never the live
     * list.
     */
    public final AllAppsList mBgAllAppsList = new AllAppsList();
    /**
     * Guards mModelLoaded, mLoadGeneration and the assignment of mCallbacks.
     */
    private final Object mLock = new Object();
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly, so the model does not keep a destroyed launcher alive; getCallback then returns
     * null and postToCallbacks drops its tasks.
     */
    private WeakReference<Callbacks> mCallbacks;
    private boolean mModelLoaded;
    /**
     * Raised by resetModelLoad and stopLoader; a load that finds a different value when it ends
     * throws its result away.
     */
    private int mLoadGeneration;

    /** What the launcher does with the loaded data. */
    public interface Callbacks {
        int getCurrentWorkspaceScreen();

        void startBinding();

        void bindScreens(ArrayList<Long> orderedScreenIds);

        void bindItems(List<ItemInfo> items, boolean forceAnimateIcons);

        void bindAppWidget(LauncherAppWidgetInfo info);

        void finishBindingItems();

        void bindAllApplications(ArrayList<AppInfo> apps);

        void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated, ArrayList<ItemInfo> addAnimated);

        void bindAppsAddedOrUpdated(ArrayList<AppInfo> apps);

        void bindAppInfosRemoved(ArrayList<AppInfo> apps);

        void bindWorkspaceComponentsRemoved(Themes matcher);
    }

    /** A piece of work to run with the callbacks on the main thread. */
    public interface CallbackTask {
        void execute(Callbacks callbacks);
    }

    LauncherModel(LauncherAppState app) {
        mApp = app;
    }

    public static void runOnWorkerThread(Runnable r) {
        // Work already on the worker runs inline, so a nested call runs immediately and in order
        // rather than being queued behind the current task. For example, addAppsToWorkspace
        // calling updateWorkspaceScreenOrder from the worker runs its database rewrite at once.
        if (sWorkerThread.getThreadId() == Process.myTid()) {
            r.run();
        } else {
            sWorker.post(r);
        }
    }

    public void initialize(Callbacks callbacks) {
        synchronized (mLock) {
            mCallbacks = new WeakReference<>(callbacks);
        }
    }

    public Callbacks getCallback() {
        return mCallbacks == null ? null : mCallbacks.get();
    }

    public ModelWriter getWriter() {
        return new ModelWriter(mApp.getContext(), sBgDataModel);
    }

    public static boolean isModelLoaded(LauncherModel model) {
        synchronized (model.mLock) {
            return model.mModelLoaded;
        }
    }

    /** Forgets what was loaded; the next start of the loader reads everything again. */
    public void resetModelLoad() {
        synchronized (mLock) {
            mModelLoaded = false;
            mLoadGeneration++;
        }
    }

    /**
     * Forgets the load, then loads again at the launcher's current page; with no launcher
     * attached, only the reset happens.
     */
    public void forceReload() {
        resetModelLoad();
        Callbacks callbacks = getCallback();
        if (callbacks != null) {
            startLoader(callbacks.getCurrentWorkspaceScreen());
        }
    }

    /** Loads (or, when already loaded, binds again) the apps and the home screen. */
    public boolean startLoader(final int synchronousBindPage) {
        // The generation and the loaded flag are read together under the lock, so the worker task
        // judges itself against the state at the moment it was queued.
        final int generation;
        final boolean loaded;
        synchronized (mLock) {
            generation = mLoadGeneration;
            loaded = mModelLoaded;
        }
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                // loadAllApps must run before loadWorkspace, because writeDefaultLayout builds the
                // first layout from mBgAllAppsList. Example: the generation read is 3 and
                // stopLoader raises it to 4 during loading; the check then sees 3 != 4 and
                // returns, so nothing is bound and mModelLoaded stays false.
                if (!loaded) {
                    loadAllApps();
                    loadWorkspace();
                    synchronized (mLock) {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        mModelLoaded = true;
                    }
                }
                // Runs even when the data was already loaded, so a newly attached launcher
                // receives the existing data again.
                bindWorkspace();
                bindAllApps();
            }
        });
        return true;
    }

    public void stopLoader() {
        synchronized (mLock) {
            mLoadGeneration++;
        }
    }

    private void postToCallbacks(final CallbackTask task) {
        // The callbacks are captured now and compared again on the main thread. If initialize
        // installed another launcher in between, the stale task is dropped instead of reaching the
        // new one.
        final Callbacks callbacks = getCallback();
        if (callbacks == null) {
            return;
        }
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getCallback() == callbacks) {
                    task.execute(callbacks);
                }
            }
        });
    }

    private boolean isLauncherItself(ComponentName cn) {
        // Matches only the launcher's own Launcher activity, which the loaders leave out of the
        // app list.
        return cn.getPackageName().equals(mApp.getContext().getPackageName())
                && cn.getClassName().equals(Launcher.class.getName());
    }

    void loadAllApps() {
        Context context = mApp.getContext();
        UserHandle user = Process.myUserHandle();
        // A null package asks for the launchable activities of every package, for the current user
        // only.
        List<LauncherActivityInfoCompat> infos = LauncherAppsCompat.getInstance(context).getActivityList(null, user);
        // The list is cleared and rebuilt inside one lock, so no reader ever sees it half filled.
        synchronized (mBgAllAppsList) {
            mBgAllAppsList.clear();
            for (LauncherActivityInfoCompat info : infos) {
                if (isLauncherItself(info.getComponentName())) {
                    continue;
                }
                mBgAllAppsList.add(new AppInfo(context, info, user, mApp.getIconCache()));
            }
            Collections.sort(mBgAllAppsList.data, getAppNameComparator());
        }
    }

    static Comparator<AppInfo> getAppNameComparator() {
        // Sorts titles in locale order. When titles are equal, the component name breaks the tie,
        // so two apps both titled "Mail" always sort the same way. String.valueOf turns a null
        // title into "null" instead of throwing.
        final Collator collator = Collator.getInstance();
        return new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                int result = collator.compare(String.valueOf(a.title), String.valueOf(b.title));
                return result != 0 ? result : a.componentName.compareTo(b.componentName);
            }
        };
    }

    void loadWorkspace() {
        Context context = mApp.getContext();
        ContentResolver cr = context.getContentResolver();
        InvariantDeviceProfile idp = mApp.getInvariantDeviceProfile();
        // The desktop model is rebuilt from scratch on every load.
        sBgDataModel.clear();
        // The default layout is written only when both the favourites table and the screens table
        // are empty.
        if (isDatabaseEmpty(cr)) {
            writeDefaultLayout(context, idp);
        }
        ArrayList<Long> screens = new ArrayList<>();
        // Page ids come back in SCREEN_RANK order, and this order is the order in which pages are
        // bound.
        try (Cursor c = cr.query(LauncherProvider.SCREENS_URI, null, null, null, LauncherProvider.SCREEN_RANK)) {
            while (c != null && c.moveToNext()) {
                screens.add(c.getLong(c.getColumnIndexOrThrow("_id")));
            }
        }
        ArrayList<ItemInfo> loaded = new ArrayList<>();
        ArrayList<Long> toRemove = new ArrayList<>();
        try (Cursor c = cr.query(LauncherSettings$Favorites.CONTENT_URI, null, null, null, null)) {
            while (c != null && c.moveToNext()) {
                ItemInfo item = readItem(context, c);
                if (item == null) {
                    // Rows that readItem rejects, such as a bad intent, an uninstalled app or an
                    // unknown type, are collected here and deleted after the cursor is closed.
                    toRemove.add(c.getLong(c.getColumnIndexOrThrow(LauncherSettings$Favorites._ID)));
                } else {
                    loaded.add(item);
                }
            }
        }
        for (long id : toRemove) {
            cr.delete(LauncherSettings$Favorites.getContentUri(id), null, null);
        }
        // Folders first, so that the shortcuts inside them find their folder.
        for (ItemInfo item : loaded) {
            if (item instanceof FolderInfo) {
                sBgDataModel.addItem(item);
            }
        }
        for (ItemInfo item : loaded) {
            if (!(item instanceof FolderInfo)) {
                sBgDataModel.addItem(item);
            }
        }
        for (FolderInfo folder : sBgDataModel.folders.values()) {
            // Folder contents are ordered by their stored rank.
            Collections.sort(folder.contents, new Comparator<ShortcutInfo>() {
                @Override
                public int compare(ShortcutInfo a, ShortcutInfo b) {
                    return Integer.compare(a.rank, b.rank);
                }
            });
        }
        // A page that holds items but is missing from the page table is added at the end.
        for (ItemInfo item : loaded) {
            // Example: the page table gives [5, 7] and an item sits on screen 9, so the pages
            // become [5, 7, 9]. The contains check keeps a page from being added once per item.
            if (item.container == LauncherSettings$Favorites.CONTAINER_DESKTOP && !screens.contains(item.screenId)) {
                screens.add(item.screenId);
            }
        }
        // The page list is swapped under the model's lock because bindWorkspace and
        // addAppsToWorkspace copy it from the same lock.
        synchronized (sBgDataModel) {
            sBgDataModel.workspaceScreens.clear();
            sBgDataModel.workspaceScreens.addAll(screens);
        }
    }

    private static boolean isDatabaseEmpty(ContentResolver cr) {
        try (Cursor c = cr.query(LauncherSettings$Favorites.CONTENT_URI, new String[]{"_id"}, null, null, null);
             Cursor s = cr.query(LauncherProvider.SCREENS_URI, new String[]{"_id"}, null, null, null)) {
            // A null cursor counts as empty; a database that has pages but no items is not empty
            // and gets no default layout.
            return (c == null || c.getCount() == 0) && (s == null || s.getCount() == 0);
        }
    }

    /**
     * The first start: the installed apps, by name, fill the dock and then the desktop pages, one
     * cell after another.
     */
    private void writeDefaultLayout(Context context, InvariantDeviceProfile idp) {
        // Works on a copy of the app list, so the lock is not held during the provider writes.
        ArrayList<AppInfo> apps;
        synchronized (mBgAllAppsList) {
            apps = new ArrayList<>(mBgAllAppsList.data);
        }
        ArrayList<ContentValues> rows = new ArrayList<>();
        ArrayList<ContentValues> screenRows = new ArrayList<>();
        // Example with 5 dock icons and a 4-column, 5-row grid, so perPage is 20. Apps 0–4 fill
        // the dock, each using its index as both screenId and cellX. App 5 has onPages 0, which
        // opens page rank 0 at cell (0,0). App 10 has onPages 5, giving cell (1,1). App 25 has
        // onPages 20, which opens page rank 1 at (0,0).
        int perPage = idp.numRows * idp.numColumns;
        int index = 0;
        // The -1 is never written: the first desktop item always has onPages 0 and opens a page
        // first.
        long screenId = -1;
        for (AppInfo app : apps) {
            ShortcutInfo item = app.makeShortcut();
            item.id = ModelWriter.newItemId(context);
            if (index < idp.numHotseatIcons) {
                item.container = LauncherSettings$Favorites.CONTAINER_HOTSEAT;
                item.screenId = index;
                item.cellX = index;
                item.cellY = 0;
            } else {
                int onPages = index - idp.numHotseatIcons;
                if (onPages % perPage == 0) {
                    screenId = ModelWriter.newScreenId(context);
                    ContentValues screen = new ContentValues();
                    screen.put("_id", screenId);
                    screen.put(LauncherProvider.SCREEN_RANK, screenRows.size());
                    screenRows.add(screen);
                }
                int cell = onPages % perPage;
                item.container = LauncherSettings$Favorites.CONTAINER_DESKTOP;
                item.screenId = screenId;
                item.cellX = cell % idp.numColumns;
                item.cellY = cell / idp.numColumns;
            }
            ContentValues values = new ContentValues();
            item.onAddToDatabase(values);
            values.put(LauncherSettings$Favorites._ID, item.id);
            rows.add(values);
            index++;
        }
        // When every app fits into the dock, or no apps exist, one empty page is still written so
        // that the desktop has a page to show.
        if (screenRows.isEmpty()) {
            ContentValues screen = new ContentValues();
            screen.put("_id", ModelWriter.newScreenId(context));
            screen.put(LauncherProvider.SCREEN_RANK, 0);
            screenRows.add(screen);
        }
        ContentResolver cr = context.getContentResolver();
        // Pages are inserted before items; each item row already carries the id of the page it
        // sits on.
        cr.bulkInsert(LauncherProvider.SCREENS_URI, screenRows.toArray(new ContentValues[0]));
        cr.bulkInsert(LauncherSettings$Favorites.CONTENT_URI, rows.toArray(new ContentValues[0]));
    }

    private ItemInfo readItem(Context context, Cursor c) {
        int itemType = c.getInt(c.getColumnIndexOrThrow(LauncherSettings$Favorites.ITEM_TYPE));
        ItemInfo item;
        switch (itemType) {
            case LauncherSettings$Favorites.ITEM_TYPE_APPLICATION:
            case LauncherSettings$Favorites.ITEM_TYPE_SHORTCUT: {
                String uri = c.getString(c.getColumnIndexOrThrow(LauncherSettings$Favorites.INTENT));
                Intent intent;
                try {
                    // A missing or unparsable intent makes the row unreadable, so it is deleted by
                    // loadWorkspace.
                    intent = uri == null ? null : Intent.parseUri(uri, 0);
                } catch (URISyntaxException e) {
                    return null;
                }
                if (intent == null) {
                    return null;
                }
                ShortcutInfo info = new ShortcutInfo();
                info.itemType = itemType;
                info.intent = intent;
                info.title = c.getString(c.getColumnIndexOrThrow(LauncherSettings$Favorites.TITLE));
                info.status = c.getInt(c.getColumnIndexOrThrow(LauncherSettings$Favorites.RESTORED));
                ComponentName cn = intent.getComponent();
                // An application entry whose activity is no longer enabled for this user is
                // dropped; shortcuts skip this check.
                if (itemType == LauncherSettings$Favorites.ITEM_TYPE_APPLICATION && cn != null
                        && !LauncherAppsCompat.getInstance(context).isActivityEnabledForProfile(cn, info.user)) {
                    // The app was uninstalled while the launcher was not running.
                    return null;
                }
                byte[] icon = c.getBlob(c.getColumnIndexOrThrow(LauncherSettings$Favorites.ICON));
                if (icon != null) {
                    // a picture of its own (the user's, or a shortcut's) and its title stay as stored
                    info.iconBitmap = BitmapFactory.decodeByteArray(icon, 0, icon.length);
                    // Only application entries with a stored picture are marked customized; a
                    // shortcut always carries its own picture.
                    info.customized = itemType == LauncherSettings$Favorites.ITEM_TYPE_APPLICATION;
                } else {
                    // Without a stored picture, the icon cache fills in the current title and
                    // icon.
                    mApp.getIconCache().getTitleAndIcon(info, false);
                }
                item = info;
                break;
            }
            case LauncherSettings$Favorites.ITEM_TYPE_FOLDER: {
                FolderInfo folder = new FolderInfo();
                folder.title = c.getString(c.getColumnIndexOrThrow(LauncherSettings$Favorites.TITLE));
                item = folder;
                break;
            }
            case LauncherSettings$Favorites.ITEM_TYPE_APPWIDGET: {
                String provider = c.getString(c.getColumnIndexOrThrow(LauncherSettings$Favorites.APPWIDGET_PROVIDER));
                LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(
                        c.getInt(c.getColumnIndexOrThrow(LauncherSettings$Favorites.APPWIDGET_ID)),
                        provider == null ? null : ComponentName.unflattenFromString(provider));
                info.restoreStatus = c.getInt(c.getColumnIndexOrThrow(LauncherSettings$Favorites.RESTORED));
                item = info;
                break;
            }
            default:
                // Unknown item types return null and are deleted like other unreadable rows.
                return null;
        }
        // The position fields are common to every type and are filled once after the switch.
        item.id = c.getLong(c.getColumnIndexOrThrow(LauncherSettings$Favorites._ID));
        item.container = c.getInt(c.getColumnIndexOrThrow(LauncherSettings$Favorites.CONTAINER));
        item.screenId = c.getInt(c.getColumnIndexOrThrow(LauncherSettings$Favorites.SCREEN));
        item.cellX = c.getInt(c.getColumnIndexOrThrow(LauncherSettings$Favorites.CELLX));
        item.cellY = c.getInt(c.getColumnIndexOrThrow(LauncherSettings$Favorites.CELLY));
        item.spanX = c.getInt(c.getColumnIndexOrThrow(LauncherSettings$Favorites.SPANX));
        item.spanY = c.getInt(c.getColumnIndexOrThrow(LauncherSettings$Favorites.SPANY));
        item.rank = c.getInt(c.getColumnIndexOrThrow(LauncherSettings$Favorites.RANK));
        return item;
    }

    private void bindWorkspace() {
        final ArrayList<Long> screens;
        final ArrayList<ItemInfo> items;
        final ArrayList<LauncherAppWidgetInfo> widgets;
        // Snapshots are taken under the lock, so the main thread binds lists that the worker can
        // no longer change.
        synchronized (sBgDataModel) {
            screens = new ArrayList<>(sBgDataModel.workspaceScreens);
            items = new ArrayList<>(sBgDataModel.workspaceItems);
            widgets = new ArrayList<>(sBgDataModel.appWidgets);
        }
        postToCallbacks(new CallbackTask() {
            @Override
            public void execute(Callbacks callbacks) {
                // Binding order: start, then the pages, then icons and folders, then each widget,
                // then finish; items need their pages to exist first.
                callbacks.startBinding();
                callbacks.bindScreens(screens);
                callbacks.bindItems(items, false);
                for (LauncherAppWidgetInfo widget : widgets) {
                    callbacks.bindAppWidget(widget);
                }
                callbacks.finishBindingItems();
            }
        });
    }

    private void bindAllApps() {
        final ArrayList<AppInfo> apps;
        synchronized (mBgAllAppsList) {
            apps = new ArrayList<>(mBgAllAppsList.data);
        }
        // Applied to the copy after the lock is released, just before the copy is posted to the
        // launcher.
        Launcher.hideAndPfolderAppIfNeeds(mApp.getContext(), apps);
        postToCallbacks(new CallbackTask() {
            @Override
            public void execute(Callbacks callbacks) {
                callbacks.bindAllApplications(apps);
            }
        });
    }

    /** Package added, changed or removed. */
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // The package name is the scheme-specific part of the data URI, for example
        // "com.example.app" from "package:com.example.app". Without a name the broadcast is
        // ignored.
        final String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        final boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                    // An update arrives as a removal flagged EXTRA_REPLACING followed by an add.
                    // The removal is skipped, so the app's home-screen items survive, and the add
                    // refreshes it.
                    if (!replacing) {
                        onPackageRemoved(packageName);
                    }
                } else if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
                    onPackageAdded(packageName);
                }
            }
        });
    }

    void onPackageAdded(String packageName) {
        Context context = mApp.getContext();
        UserHandle user = Process.myUserHandle();
        // The whole icon cache is cleared, so the updated package's new icons are read again and
        // not served from the cache.
        mApp.getIconCache().clear();
        final ArrayList<AppInfo> added = new ArrayList<>();
        final ArrayList<ComponentName> installed = new ArrayList<>();
        final ArrayList<AppInfo> newApps = new ArrayList<>();
        synchronized (mBgAllAppsList) {
            for (LauncherActivityInfoCompat info : LauncherAppsCompat.getInstance(context).getActivityList(packageName, user)) {
                if (isLauncherItself(info.getComponentName())) {
                    continue;
                }
                // An app already in the list only gets its title and icon refreshed. Only apps
                // that are new are added, reported to RecentAppsManager, and offered to the
                // desktop.
                AppInfo existing = mBgAllAppsList.findApp(info.getComponentName(), user);
                if (existing != null) {
                    mApp.getIconCache().getTitleAndIcon(existing, info, false);
                    added.add(existing);
                } else {
                    AppInfo app = new AppInfo(context, info, user, mApp.getIconCache());
                    mBgAllAppsList.add(app);
                    added.add(app);
                    newApps.add(app);
                    installed.add(app.componentName);
                }
            }
            Collections.sort(mBgAllAppsList.data, getAppNameComparator());
        }
        // A package with no launchable activity changes nothing in the launcher.
        if (added.isEmpty()) {
            return;
        }
        postToCallbacks(new CallbackTask() {
            @Override
            public void execute(Callbacks callbacks) {
                callbacks.bindAppsAddedOrUpdated(added);
                for (ComponentName cn : installed) {
                    RecentAppsManager.getInstance(context).onAppEvent(cn, 0L);
                }
            }
        });
        // Runs on the worker after the bind task has been queued, so the launcher learns of the
        // new apps before their desktop icons arrive.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_ADD_ICON_TO_HOME, true)) {
            addAppsToWorkspace(newApps);
        }
    }

    /** Puts new apps into the first free cells of the desktop, on a new page when they are full. */
    public void addAppsToWorkspace(ArrayList<AppInfo> apps) {
        // Each desktop page gets an occupancy grid indexed [column][row] built from every desktop
        // item. Spans are clipped to the grid and negative cells are skipped. The target
        // components of all items, whether on the dock, in folders or on the desktop, are gathered
        // so that an app already on the home screen gets no second icon.
        Context context = mApp.getContext();
        InvariantDeviceProfile idp = mApp.getInvariantDeviceProfile();
        final ArrayList<Long> newScreens = new ArrayList<>();
        final ArrayList<ItemInfo> addAnimated = new ArrayList<>();
        ArrayList<Long> screens;
        HashMap<Long, boolean[][]> occupied = new HashMap<>();
        HashSet<ComponentName> present = new HashSet<>();
        synchronized (sBgDataModel) {
            screens = new ArrayList<>(sBgDataModel.workspaceScreens);
            for (ItemInfo item : sBgDataModel.itemsIdMap.values()) {
                ComponentName cn = item.getTargetComponent();
                if (cn != null) {
                    present.add(cn);
                }
                if (item.container != LauncherSettings$Favorites.CONTAINER_DESKTOP) {
                    continue;
                }
                boolean[][] cells = occupied.get(item.screenId);
                if (cells == null) {
                    cells = new boolean[idp.numColumns][idp.numRows];
                    occupied.put(item.screenId, cells);
                }
                for (int x = item.cellX; x < item.cellX + item.spanX && x < idp.numColumns; x++) {
                    for (int y = item.cellY; y < item.cellY + item.spanY && y < idp.numRows; y++) {
                        if (x >= 0 && y >= 0) {
                            cells[x][y] = true;
                        }
                    }
                }
            }
        }
        ModelWriter writer = getWriter();
        for (AppInfo app : apps) {
            if (present.contains(app.componentName)) {
                continue;
            }
            int[] cell = null;
            long screenId = -1;
            // Pages are tried in their desktop order, and within a page findFreeCell scans row by
            // row. Example with 4 columns and (0,0) and (1,0) taken: the next apps get (2,0),
            // (3,0), then (0,1). When every page is full, a new page is opened at (0,0).
            for (long id : screens) {
                boolean[][] cells = occupied.get(id);
                if (cells == null) {
                    cells = new boolean[idp.numColumns][idp.numRows];
                    occupied.put(id, cells);
                }
                cell = findFreeCell(cells, idp);
                if (cell != null) {
                    screenId = id;
                    break;
                }
            }
            if (cell == null) {
                screenId = ModelWriter.newScreenId(context);
                screens.add(screenId);
                newScreens.add(screenId);
                occupied.put(screenId, new boolean[idp.numColumns][idp.numRows]);
                cell = new int[]{0, 0};
            }
            // Marking the cell at once keeps the next app in this loop from being given the same
            // cell.
            occupied.get(screenId)[cell[0]][cell[1]] = true;
            ShortcutInfo item = app.makeShortcut();
            writer.addItemToDatabase(item, LauncherSettings$Favorites.CONTAINER_DESKTOP, screenId, cell[0], cell[1]);
            addAnimated.add(item);
        }
        // New pages are appended in memory and then written with the whole page order;
        // updateWorkspaceScreenOrder also replaces workspaceScreens with screens.
        if (!newScreens.isEmpty()) {
            synchronized (sBgDataModel) {
                sBgDataModel.workspaceScreens.addAll(newScreens);
            }
            updateWorkspaceScreenOrder(context, screens);
        }
        if (addAnimated.isEmpty()) {
            return;
        }
        postToCallbacks(new CallbackTask() {
            @Override
            public void execute(Callbacks callbacks) {
                callbacks.bindAppsAdded(newScreens, new ArrayList<ItemInfo>(), addAnimated);
            }
        });
    }

    private static int[] findFreeCell(boolean[][] cells, InvariantDeviceProfile idp) {
        // Scans row-major, y in the outer loop, so a row fills left to right before the next row
        // starts. Returns null when no cell is free.
        for (int y = 0; y < idp.numRows; y++) {
            for (int x = 0; x < idp.numColumns; x++) {
                if (!cells[x][y]) {
                    return new int[]{x, y};
                }
            }
        }
        return null;
    }

    void onPackageRemoved(final String packageName) {
        final ArrayList<AppInfo> removed;
        synchronized (mBgAllAppsList) {
            // Removes the package's apps from the list first; the home-screen items of the package
            // are deleted next, even when the list had none of its apps.
            removed = mBgAllAppsList.removePackage(packageName);
        }
        HashSet<String> packages = new HashSet<>();
        packages.add(packageName);
        removeItemsOfPackages(packages);
        postToCallbacks(new CallbackTask() {
            @Override
            public void execute(Callbacks callbacks) {
                // The check runs on the main thread, so an empty removal produces no callback.
                if (!removed.isEmpty()) {
                    callbacks.bindAppInfosRemoved(removed);
                }
            }
        });
    }

    /** Deletes the shortcuts of the given packages from the home screen and tells the launcher. */
    void removeItemsOfPackages(HashSet<String> packages) {
        // The same matcher picks the items to delete here and is handed to the launcher, so its
        // views drop exactly the items removed from the database.
        final Themes matcher = Themes.ofPackages(packages, Process.myUserHandle());
        ArrayList<ItemInfo> toDelete = new ArrayList<>();
        synchronized (sBgDataModel) {
            for (ItemInfo item : sBgDataModel.itemsIdMap.values()) {
                if (matcher.matches(item, item.getTargetComponent())) {
                    toDelete.add(item);
                }
            }
        }
        if (toDelete.isEmpty()) {
            return;
        }
        // Database deletion happens outside the model's lock; only the selection of items needs
        // it.
        getWriter().deleteItemsFromDatabase(toDelete);
        postToCallbacks(new CallbackTask() {
            @Override
            public void execute(Callbacks callbacks) {
                callbacks.bindWorkspaceComponentsRemoved(matcher);
            }
        });
    }

    /**
     * Hides apps system-wide: their shortcuts leave the home screen. appsStr lists packages or
     * flattened components, separated by ';'.
     */
    public static void removeShortcutByHideSystemWide(Context context, String appsStr) {
        // Each ';'-separated entry is either a flattened component, reduced to its package, or
        // taken as a package name. Example: "com.a/.Main;com.b;" gives {com.a, com.b}, with the
        // empty last entry skipped.
        final HashSet<String> packages = new HashSet<>();
        if (appsStr != null) {
            for (String app : appsStr.split(";")) {
                if (TextUtils.isEmpty(app)) {
                    continue;
                }
                ComponentName cn = ComponentName.unflattenFromString(app);
                packages.add(cn != null ? cn.getPackageName() : app);
            }
        }
        // The model is resolved on the calling thread; the removal and the list scan run on the
        // worker.
        final LauncherModel model = LauncherAppState.getInstance(context).getModel();
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                model.removeItemsOfPackages(packages);
                final ArrayList<AppInfo> hidden = new ArrayList<>();
                synchronized (model.mBgAllAppsList) {
                    for (AppInfo app : model.mBgAllAppsList.data) {
                        if (packages.contains(app.componentName.getPackageName())) {
                            hidden.add(app);
                        }
                    }
                }
                // Posts even when no app matched, so the launcher may receive an empty list.
                model.postToCallbacks(new CallbackTask() {
                    @Override
                    public void execute(Callbacks callbacks) {
                        callbacks.bindAppInfosRemoved(hidden);
                    }
                });
            }
        });
    }

    /** Writes the order of the desktop pages. */
    public static void updateWorkspaceScreenOrder(Context context, final ArrayList<Long> screens) {
        // Copies the list, so the caller may keep changing its own list. The in-memory order is
        // updated at once, while the database is updated later on the worker.
        final ArrayList<Long> screensCopy = new ArrayList<>(screens);
        final ContentResolver cr = context.getContentResolver();
        synchronized (sBgDataModel) {
            sBgDataModel.workspaceScreens.clear();
            sBgDataModel.workspaceScreens.addAll(screensCopy);
        }
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                // Every page row is deleted and re-inserted with rank equal to its index, for
                // example [12, 5, 9] gives ranks 0, 1, 2. This matches the SCREEN_RANK order that
                // loadWorkspace reads back.
                cr.delete(LauncherProvider.SCREENS_URI, null, null);
                ContentValues[] values = new ContentValues[screensCopy.size()];
                for (int i = 0; i < screensCopy.size(); i++) {
                    values[i] = new ContentValues();
                    values[i].put("_id", screensCopy.get(i));
                    values[i].put(LauncherProvider.SCREEN_RANK, i);
                }
                cr.bulkInsert(LauncherProvider.SCREENS_URI, values);
            }
        });
    }
}
