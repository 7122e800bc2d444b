package providers;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import launcher.d3d.droid13.launcher.R;

/**
 * Builds the content Uris of the launcher's customization provider (GridCustomizationsProvider),
 * one per setting path, such as icon_shape_name or color_cfg.
 */
public final class PreviewProvider {
    public final Context context;
    public final String authority;
    /** The provider as installed, or null when the launcher does not offer it. */
    public final ProviderInfo providerInfo;

    public PreviewProvider(Context context) {
        this.context = context;
        this.authority = context.getString(R.string.grid_control_authority);
        this.providerInfo = context.getPackageManager().resolveContentProvider(authority, 0);
    }

    public Uri getUri(String path) {
        return new Uri.Builder().scheme("content").authority(authority).appendPath(path).build();
    }
}
