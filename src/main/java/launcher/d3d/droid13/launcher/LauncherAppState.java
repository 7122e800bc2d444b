/*
 * Builds the shared objects in dependency order and registers the model for package broadcasts.
 * The device profile comes first, then the icon cache that uses it, then the model that uses this
 * object. Static accessors reach the instance held by INSTANCE, and setLauncher connects a
 * launcher's callbacks to the model.
 */
package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.listeners.InsetsPaddingListener;
import launcher.d3d.droid13.launcher.util.AssetsDatabaseManager;

/**
 * The launcher's process-wide state: the model, the icon cache and the grid. One instance per
 * process, created on the main thread through INSTANCE.
 */
public class LauncherAppState {
    public static AssetsDatabaseManager INSTANCE = new AssetsDatabaseManager(new InsetsPaddingListener(0));

    private final Context mContext;
    private final InvariantDeviceProfile mInvariantDeviceProfile;
    private final IconCache mIconCache;
    private final LauncherModel mModel;

    public static LauncherAppState getInstance(Context context) {
        // The cast assumes that INSTANCE.get hands back a LauncherAppState, so getIDP and every
        // caller depend on that.
        return (LauncherAppState) INSTANCE.get(context);
    }

    public static LauncherAppState getInstanceNoCreate() {
        return INSTANCE.getNoCreate();
    }

    public static InvariantDeviceProfile getIDP(Context context) {
        return getInstance(context).getInvariantDeviceProfile();
    }

    public LauncherAppState(Context context) {
        mContext = context;
        // The order matters: IconCache takes the device profile, and LauncherModel reads both
        // through this object.
        mInvariantDeviceProfile = new InvariantDeviceProfile(context);
        mIconCache = new IconCache(context, mInvariantDeviceProfile);
        mModel = new LauncherModel(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a "package:" data URI, and a filter without this scheme would
        // match none of them, so onReceive would never hear of installs or removals.
        filter.addDataScheme("package");
        context.registerReceiver(mModel, filter);
    }

    /** Hands the model to the launcher, which gets its data through the callbacks. */
    public LauncherModel setLauncher(LauncherModel.Callbacks launcher) {
        mModel.initialize(launcher);
        return mModel;
    }

    public Context getContext() {
        return mContext;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return mInvariantDeviceProfile;
    }
}
