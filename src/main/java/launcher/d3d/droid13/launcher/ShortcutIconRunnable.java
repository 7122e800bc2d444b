/*
 * Fills in a ShortcutInfo for one of six built-in launcher shortcuts, chosen by exact match of the
 * label. For a match it loads the shortcut's drawable, passes its bitmap through the icon cache's
 * attachBelowUponBitmapDrawable, badges the result for the current user with LauncherIcons, then
 * sets a localized title and an intent URI built from the launcher's package name and a
 * per-shortcut key. A label that matches none of the six leaves the shortcut untouched.
 */
package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.text.TextUtils;

import launcher.d3d.droid13.launcher.graphics.LauncherIcons;
import launcher.d3d.droid13.launcher.util.AppUtil;

public final class ShortcutIconRunnable implements Runnable {
    public final Launcher$50 owner;
    public final String label;
    public final Resources resources;
    public final IconCache iconCache;
    public final ShortcutInfo shortcut;
    public final Context context;


    public ShortcutIconRunnable(Launcher$50 owner, String label, Resources resources, IconCache iconCache, ShortcutInfo shortcutInfo, Context context) {
        this.owner = owner;
        this.label = label;
        this.resources = resources;
        this.iconCache = iconCache;
        this.shortcut = shortcutInfo;
        this.context = context;
    }

    @Override
    public final void run() {
        // Holds the cache-processed bitmap; only the branch that runs assigns it.
        Bitmap drawableToBitmap;
        Launcher$50 owner = this.owner;
        // getClass() serves as a null check: a null owner throws NullPointerException before any
        // work.
        owner.getClass();
        String label = this.label;
        // TextUtils.equals accepts null, so a null label falls through every branch and changes
        // nothing.
        boolean equals = TextUtils.equals(label, "Tool box");
        Resources resources = this.resources;
        IconCache iconCache = this.iconCache;
        ShortcutInfo shortcut = this.shortcut;
        Context context = this.context;
        Launcher launcher = owner.owner;
        if (equals) {
            // The cast requires the resource to decode to a BitmapDrawable; any other drawable
            // type throws ClassCastException here.
            drawableToBitmap = iconCache.attachBelowUponBitmapDrawable(((BitmapDrawable) resources.getDrawable(R.drawable.ic_chaye_toolbox_default)).getBitmap(), null);
            // Every branch passes the same final argument 23 and the calling process's user
            // handle, so all six icons are badged alike.
            shortcut.iconBitmap = LauncherIcons.createBadgedIconBitmap(new BitmapDrawable(resources, drawableToBitmap), Process.myUserHandle(), context, 23);
            shortcut.title = resources.getString(R.string.chaye_text_desktop_chaye_toolbox_default);
            // Only the drawable, the title string and this second key differ between branches.
            shortcut.intent = AppUtil.getIntentURI(launcher.getPackageName(), "toolbox");
        } else if (TextUtils.equals(label, "Pie setting")) {
            drawableToBitmap = iconCache.attachBelowUponBitmapDrawable(((BitmapDrawable) resources.getDrawable(R.drawable.icon_shortcut_pie_menu)).getBitmap(), null);
            shortcut.iconBitmap = LauncherIcons.createBadgedIconBitmap(new BitmapDrawable(resources, drawableToBitmap), Process.myUserHandle(), context, 23);
            shortcut.title = resources.getString(R.string.chaye_text_desktop_chaye_pie_menu_default);
            shortcut.intent = AppUtil.getIntentURI(launcher.getPackageName(), "shortcut_launcher_setting");
        } else if (TextUtils.equals(label, "Theme")) {
            drawableToBitmap = iconCache.attachBelowUponBitmapDrawable(((BitmapDrawable) resources.getDrawable(R.drawable.ic_chaye_theme_default)).getBitmap(), null);
            shortcut.iconBitmap = LauncherIcons.createBadgedIconBitmap(new BitmapDrawable(resources, drawableToBitmap), Process.myUserHandle(), context, 23);
            shortcut.title = resources.getString(R.string.chaye_text_desktop_chaye_theme_default);
            shortcut.intent = AppUtil.getIntentURI(launcher.getPackageName(), "shortcut_theme");
        } else if (TextUtils.equals(label, "All apps")) {
            drawableToBitmap = iconCache.attachBelowUponBitmapDrawable(((BitmapDrawable) resources.getDrawable(R.drawable.ic_chaye_all_apps_default)).getBitmap(), null);
            shortcut.iconBitmap = LauncherIcons.createBadgedIconBitmap(new BitmapDrawable(resources, drawableToBitmap), Process.myUserHandle(), context, 23);
            shortcut.title = resources.getString(R.string.chaye_text_desktop_chaye_all_apps_default);
            shortcut.intent = AppUtil.getIntentURI(launcher.getPackageName(), "launcher_all_apps");
        } else if (TextUtils.equals(label, "Game box")) {
            drawableToBitmap = iconCache.attachBelowUponBitmapDrawable(((BitmapDrawable) resources.getDrawable(R.drawable.ic_chaye_game_box_default)).getBitmap(), null);
            shortcut.iconBitmap = LauncherIcons.createBadgedIconBitmap(new BitmapDrawable(resources, drawableToBitmap), Process.myUserHandle(), context, 23);
            shortcut.title = resources.getString(R.string.chaye_text_desktop_chaye_game_box_default);
            shortcut.intent = AppUtil.getIntentURI(launcher.getPackageName(), "game_box");
        } else if (TextUtils.equals(label, "magic_finger")) {
            drawableToBitmap = iconCache.attachBelowUponBitmapDrawable(((BitmapDrawable) resources.getDrawable(R.drawable.ic_chaye_magic_finger_default)).getBitmap(), null);
            shortcut.iconBitmap = LauncherIcons.createBadgedIconBitmap(new BitmapDrawable(resources, drawableToBitmap), Process.myUserHandle(), context, 23);
            shortcut.title = resources.getString(R.string.chaye_text_desktop_chaye_magic_finger_default);
            shortcut.intent = AppUtil.getIntentURI(launcher.getPackageName(), "launcher_magic_finger");
        }
    }
}
