/*
 * Inflates the wallpaper ad result layout directly into this LinearLayout whichever constructor
 * runs, and keeps its top FrameLayout in a public field so callers can place content there.
 */
package launcher.d3d.droid13.launcher.wallpaperchange.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import launcher.d3d.droid13.launcher.R;

public class WallpaperAdResultPage extends LinearLayout {

    public FrameLayout mTopLayout;

    public WallpaperAdResultPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        addAdContainer();
    }

    public WallpaperAdResultPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addAdContainer();
    }

    public final void addAdContainer() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated views become children of this layout and the
        // returned view is this layout itself, so the lookups below search its own subtree.
        View adView = inflater.inflate(R.layout.wallpaper_ad_result_page, this, true);
        ScrollView adRoot = (ScrollView) adView.findViewById(R.id.ad_root);
        mTopLayout = (FrameLayout) adView.findViewById(R.id.top_layout);
        LinearLayout adContainer = (LinearLayout) adView.findViewById(R.id.ad_container);
    }
}
