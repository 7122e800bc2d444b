/*
 * Sheet content that shows the current wallpaper's attribution lines and an optional explore
 * button. On the first inflate it works out the action label and an explore intent for the
 * wallpaper's action URL, and stores both on this object. Later inflates bind straight from the
 * stored values. Intents come from a URI-to-Intent map kept on the component module; a miss starts
 * an IntentLoadTask instead. Once the values are stored, the callback's runnable is run.
 */
package app.preview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.picker.DetailsCallback;
import app.sheet.SheetContent;
import app.common.StorageMigrator;

import com.adcolony.sdk.q3_2;
import com.android.wallpaper.model.LiveWallpaperInfo;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.module.EventLogger;
import com.android.wallpaper.module.IntentLoadTask;
import com.android.wallpaper.module.WallpaperComponentModule;
import com.android.wallpaper.widget.WallpaperInfoView;

import java.util.HashMap;
import java.util.List;

public final class WallpaperInfoPreference extends SheetContent {
    public final PickerFragment parentView;
    public Intent launchIntent;
    public CharSequence contextDescription;

    public WallpaperInfoPreference(PickerFragment parentView, Context context) {
        super(context);
        this.parentView = parentView;
    }

    @Override
    public final int getLayoutResId() {
        return 2131624583;
    }

    @Override
    public final void onViewInflated(View view) {
        WallpaperInfoView view2 = (WallpaperInfoView) view;
        PickerFragment fragment = this.parentView;
        // With no wallpaper on the fragment nothing is bound, and the view keeps its layout
        // defaults.
        if (fragment.wallpaper != null) {
            // A null contextDescription means nothing has been resolved yet. Once it is set, the
            // view is bound from the stored label and intent.
            if (this.contextDescription == null) {
                androidx.lifecycle.b_2 bindRunnable = new androidx.lifecycle.b_2(5, this, view2);
                Context context = fragment.getContext();
                // If the fragment has no context, resolution is skipped and contextDescription
                // stays null, so the next inflate tries again.
                if (context != null) {
                    WallpaperInfo wallpaperInfo = this.parentView.wallpaper;
                    DetailsCallback detailsCallback = new DetailsCallback(this, bindRunnable);
                    String actionUrl = wallpaperInfo.getActionUrl(context);
                    CharSequence contextDesc = null;
                    if (wallpaperInfo instanceof LiveWallpaperInfo) {
                        LiveWallpaperInfo lwpInfo = (LiveWallpaperInfo) wallpaperInfo;
                        try {
                            // A missing description resource counts as no description instead of
                            // failing.
                            contextDesc = lwpInfo.info.loadContextDescription(context.getPackageManager());
                        } catch (Resources.NotFoundException e) {
                            contextDesc = null;
                        }
                    }
                    // A static wallpaper, or a live one with an empty description, falls back to
                    // the wallpaper's action label.
                    if (TextUtils.isEmpty(contextDesc)) {
                        contextDesc = context.getString(wallpaperInfo.getActionLabelRes());
                    }
                    // With no action URL there is nothing to launch. The label is stored with a
                    // null intent and the runnable runs at once, so bindDetails hides the explore
                    // button.
                    if (actionUrl == null || actionUrl.isEmpty()) {
                        WallpaperInfoPreference pref = (WallpaperInfoPreference) detailsCallback.owner;
                        pref.contextDescription = contextDesc;
                        pref.launchIntent = null;
                        Runnable r = (Runnable) detailsCallback.runnable;
                        if (r != null) {
                            r.run();
                        }
                    } else {
                        Uri uri = Uri.parse(wallpaperInfo.getActionUrl(context));
                        WallpaperComponentModule module = EventLogger.getComponentModule();
                        q3_2 intentCache;
                        // The cache is created on first use under the module's lock, so concurrent
                        // first callers share one instance. It keeps the application context, not
                        // the fragment's.
                        synchronized (module) {
                            if (module.intentCache == null) {
                                Context appCtx = context.getApplicationContext();
                                q3_2 ic = new q3_2(2);
                                ic.b = appCtx;
                                ic.c = new HashMap();
                                module.intentCache = ic;
                            }
                            intentCache = module.intentCache;
                        }
                        androidx.window.embedding.f adapter = new androidx.window.embedding.f(detailsCallback, contextDesc);
                        HashMap intentMap = (HashMap) intentCache.c;
                        // A cached URI resolves at once: the intent is stored and the runnable
                        // runs. A miss starts an IntentLoadTask with the cache, app context, URI
                        // and adapter, and returns without binding.
                        if (intentMap.containsKey(uri)) {
                            Intent cachedIntent = (Intent) intentMap.get(uri);
                            WallpaperInfoPreference pref = (WallpaperInfoPreference) detailsCallback.owner;
                            pref.contextDescription = contextDesc;
                            pref.launchIntent = cachedIntent;
                            Runnable r = (Runnable) detailsCallback.runnable;
                            if (r != null) {
                                r.run();
                            }
                        } else {
                            Context appContext = (Context) intentCache.b;
                            new IntentLoadTask(intentCache, appContext, uri, adapter).execute(new Void[0]);
                        }
                    }
                }
            } else {
                bindDetails(view2);
            }
        }
    }

    /**
     * Clears every field of the info view before filling it, so a reused view never shows text or
     * a click handler from an earlier wallpaper. The explore button needs both a resolved launch
     * intent and shouldHideExplore returning false.
     */
    public final void bindDetails(WallpaperInfoView view) {
        PickerFragment fragment = this.parentView;
        WallpaperInfo wallpaperInfo = fragment.wallpaper;
        CharSequence contextDescription = this.contextDescription;
        Context context = fragment.getContext();
        boolean hasLinks = this.launchIntent != null && !StorageMigrator.shouldHideExplore(context);
        com.google.android.material.search.l_2 listener = new com.google.android.material.search.l_2(this, 4);
        List metadata = wallpaperInfo.getAttributions(view.getContext());
        view.title.setText(null);
        view.subtitle1.setText(null);
        view.subtitle1.setVisibility(View.GONE);
        view.subtitle2.setText(null);
        view.subtitle2.setVisibility(View.GONE);
        view.exploreButton.setText(null);
        view.exploreButton.setOnClickListener(null);
        view.exploreButton.setVisibility(View.GONE);
        // The title is set whenever a first attribution exists, even for a live wallpaper that
        // hides metadata in preview.
        if (metadata.size() > 0 && metadata.get(0) != null) {
            view.title.setText((CharSequence) metadata.get(0));
        }
        android.app.WallpaperInfo livewallpaperInfo = wallpaperInfo.getWallpaperComponent();
        // Subtitles and the button appear only with no component, or with one whose
        // getShowMetadataInPreview is true. A live wallpaper that opts out shows only the title.
        if (livewallpaperInfo == null || livewallpaperInfo.getShowMetadataInPreview()) {
            if (metadata.size() > 1 && metadata.get(1) != null) {
                view.subtitle1.setVisibility(View.VISIBLE);
                view.subtitle1.setText((CharSequence) metadata.get(1));
            }
            if (metadata.size() > 2 && metadata.get(2) != null) {
                view.subtitle2.setVisibility(View.VISIBLE);
                view.subtitle2.setText((CharSequence) metadata.get(2));
            }
            if (hasLinks) {
                view.exploreButton.setVisibility(View.VISIBLE);
                view.exploreButton.setText(contextDescription);
                view.exploreButton.setOnClickListener(listener);
            }
        }
    }
}
