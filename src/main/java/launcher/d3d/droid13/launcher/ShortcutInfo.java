package launcher.d3d.droid13.launcher;

import android.content.ContentValues;
import android.content.Intent;

/** An app shortcut placed on the desktop, in the dock or in a folder. */
public class ShortcutInfo extends ItemInfoWithIcon {
    public static final int FLAG_RESTORED_ICON = 1;
    public static final int FLAG_AUTOINSTALL_ICON = 2;
    public static final int FLAG_INSTALL_SESSION_ACTIVE = 4;
    public static final int FLAG_RESTORE_STARTED = 8;

    public Intent intent;
    public int status;
    /** The user gave it a title and picture of its own (the icon editor); both are kept in its row. */
    public boolean customized;
    private int mInstallProgress;

    public ShortcutInfo() {
        itemType = LauncherSettings$Favorites.ITEM_TYPE_SHORTCUT;
    }

    public ShortcutInfo(ShortcutInfo info) {
        super(info);
        title = info.title;
        intent = new Intent(info.intent);
        status = info.status;
        customized = info.customized;
        mInstallProgress = info.mInstallProgress;
    }

    public ShortcutInfo(AppInfo info) {
        super(info);
        title = info.title;
        intent = new Intent(info.intent);
        itemType = LauncherSettings$Favorites.ITEM_TYPE_APPLICATION;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    public boolean hasStatusFlag(int flag) {
        return (status & flag) != 0;
    }

    public final boolean isPromise() {
        return hasStatusFlag(FLAG_RESTORED_ICON | FLAG_AUTOINSTALL_ICON);
    }

    public int getInstallProgress() {
        return mInstallProgress;
    }

    public void setInstallProgress(int progress) {
        mInstallProgress = progress;
        status |= FLAG_INSTALL_SESSION_ACTIVE;
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(LauncherSettings$Favorites.TITLE, title == null ? null : title.toString());
        values.put(LauncherSettings$Favorites.INTENT, intent == null ? null : intent.toUri(0));
        values.put(LauncherSettings$Favorites.RESTORED, status);
        // an app's picture comes from the app at each load; the user's own and a shortcut's stay in the row
        boolean keepIcon = customized || itemType == LauncherSettings$Favorites.ITEM_TYPE_SHORTCUT;
        values.put(LauncherSettings$Favorites.ICON, keepIcon && iconBitmap != null ? Utilities.flattenBitmap(iconBitmap) : null);
    }
}
