/*
 * A picker option for another app's activity that handles ACTION_SET_WALLPAPER. Its label and icon
 * come from the ResolveInfo, a search matches it by package name, and selecting it launches
 * exactly that activity.
 */
package app.picker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import app.card.PreviewCard;
import app.common.StorageMigrator;

public final class ResolveOption extends PopupCloseListener {

    public ResolveOption(Context context, ResolveInfo info, String productId) {
        super(info.loadLabel(context.getPackageManager()).toString(), productId, 400);
        resolveInfo = info;
    }

    public final ResolveInfo resolveInfo;

    @Override
    public boolean isSearchMatch(String query) {
        // Matches only the exact package name, case-sensitively; a label or a partial name does
        // not match.
        return resolveInfo.activityInfo.packageName.equals(query);
    }

    @Override
    public Drawable getThumbnail(Context context) {
        return resolveInfo.loadIcon(context.getPackageManager());
    }

    @Override
    public int getPreviewCount() {
        return 48;
    }

    @Override
    public PreviewCard createController(Context context) { return null; }

    @Override
    public void onSelected(FragmentActivity activity) {
        final ActivityInfo info = resolveInfo.activityInfo;
        // The explicit component sends the intent to this one activity rather than to a chooser.
        final ComponentName cmp = new ComponentName(info.packageName, info.name);
        Intent wallpaperIntent = new Intent(Intent.ACTION_SET_WALLPAPER);
        wallpaperIntent.setComponent(cmp);
        // The activity is started through StorageMigrator's safe launcher with request code 0.
        StorageMigrator.startActivityForResultSafely(activity, wallpaperIntent, 0);
    }
}
