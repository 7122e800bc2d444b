/*
 * A single adapter class serves as many unrelated callback types. Each instance wraps one target
 * object, and every callback method casts that target to the type it expects and runs its logic on
 * it. An instance therefore works only through the interface that matches the target it was built
 * with, and calling any other callback throws ClassCastException. The kind field matters only to
 * the Predicate test, where it chooses between placeholder-rule and pair-rule matching. Nothing is
 * kept beyond the two constructor fields.
 */
package androidx.window.embedding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.activity.PostedRunnable;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;
import androidx.viewpager.widget.ViewPager;
import androidx.window.extensions.core.util.function.Predicate;

import com.android.customization.picker.theme.OptionSelectedListener;
import com.android.customization.picker.theme.ThemeOptionSection;
import com.android.wallpaper.module.PopupDismissCallback;
import com.android.wallpaper.widget.BottomActionBar;
import com.android.wallpaper.widget.LockScreenPreviewer;
import com.android.wallpaper.widget.PreviewPager;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import preview.ApplyController;
import app.preview.BitmapHolder;
import app.preview.BitmapLoadCallback;
import preview.DimensionsRequest;
import preview.PreviewTouchListener;

import callbacks.IconPackAdapter;

import actionbar.ActionBarButton;

import java.util.Iterator;
import java.util.List;

import launcher.d3d.droid13.launcher.setting.dock.DockBgSettingActivity;
import launcher.d3d.droid13.launcher.setting.fragment.SettingPreFragment;

import model.SelectableOption;

import okhttp3.Call;
import okhttp3.EventListener;

import image.SizeReceiver;

public final /* synthetic */ class ResultForwarder implements Predicate, ActivityResultCallback, app.ui.common.ListCallback, IconPackAdapter, SizeReceiver, PopupDismissCallback, ViewPager.PageTransformer, EventListener.Factory, Preference.OnPreferenceClickListener, image.BitmapReceiver {
    /**
     * Read only by test: 0 selects placeholder-rule Intent matching, and any other value selects
     * pair-rule matching.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ ResultForwarder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }


    /**
     * Visibility 0 is VISIBLE and 4 is INVISIBLE, so the lock-screen preview hides while expanded.
     * On collapse the edit button gets event type 8, a view-focused accessibility event.
     */
    public final /* synthetic */ void onExpandedChanged(boolean expanded) {
        BitmapHolder bitmapHolder = (BitmapHolder) this.target;
        LockScreenPreviewer lockPreviewer = bitmapHolder.lockPreviewer;
        int visibility = !expanded ? 0 : 4;
        lockPreviewer.previewContainer.setVisibility(visibility);
        if (!expanded) {
            BottomActionBar bottomActionBar = bitmapHolder.bottomActionBar;
            bottomActionBar.actionViews.get(ActionBarButton.EDIT).sendAccessibilityEvent(8);
        }
    }

    /**
     * Does nothing if the holder is no longer attached to an activity, and shows a load error when
     * decoding gave no size.
     */
    public final /* synthetic */ void onDimensionsDecoded(Point point) {
        DimensionsRequest request = (DimensionsRequest) this.target;
        if (request.holder.getActivity() == null) {
            return;
        }

        if (point == null) {
            request.holder.showLoadError();
            return;
        }

        BottomActionBar bottomActionBar = request.holder.bottomActionBar;
        boolean cached = false;
        // A successful size decode enables every action-bar button.
        if (bottomActionBar != null) {
            for (ActionBarButton button : ActionBarButton.values()) {
                bottomActionBar.actionViews.get(button).setEnabled(true);
            }
        }
        BitmapHolder bitmapHolder = request.holder;
        bitmapHolder.rawWallpaperSize = point;
        synchronized (bitmapHolder) {
            if (bitmapHolder.rawWallpaperSize != null) {
                SubsamplingScaleImageView imageView = bitmapHolder.fullResImageView;
                // Decoding starts only when the full-resolution view exists and has not yet loaded
                // an image, so repeated calls do not restart it.
                if (imageView != null && !imageView.isImageLoaded()) {
                    String key = bitmapHolder.wallpaper.getCacheKey(bitmapHolder.getContext());
                    // A hit in the bitmap cache under the wallpaper's key marks the load as
                    // cached. That flag posts kind-9 work for the holder to the main thread and is
                    // also passed into the load callback.
                    if (key != null && bitmapHolder.bitmapCache.lookup(key) != null) {
                        cached = true;
                    }
                    if (cached) {
                        new Handler(Looper.getMainLooper()).post(new PostedRunnable(bitmapHolder, 9));
                    }
                    bitmapHolder.fullResImageView.setMinimumScaleType(3);
                    bitmapHolder.fullResImageView.setPanLimit(1);
                    // The decoder receives a copy of the stored size; for example, a 1080x2400
                    // wallpaper is decoded at 1080 by 2400.
                    Point size = new Point(bitmapHolder.rawWallpaperSize);
                    bitmapHolder.asset.decodeBitmap(size.x, size.y, new BitmapLoadCallback(bitmapHolder, cached));
                    bitmapHolder.fullResImageView.setOnTouchListener(new PreviewTouchListener(bitmapHolder));
                }
            }
        }
    }

    /**
     * Code 3 leaves the controller open, and any other code finishes it with true; the message is
     * not used.
     */
    public final /* synthetic */ void onResult(int code, String message) {
        ApplyController controller = (ApplyController) this.target;
        if (code != 3) {
            controller.finish(true);
        }
    }

    /**
     * Every call gets the same listener object, and the call argument is not used.
     */
    public final /* synthetic */ EventListener create(Call source) {
        return (EventListener) this.target;
    }

    /**
     * Builds the colour section holder over the loaded options, then selects the first option the
     * manager reports as active, falling back to the first element. An empty list makes
     * list.get(0) throw IndexOutOfBoundsException.
     */
    public final /* synthetic */ void onListLoaded(List list) {
        ThemeOptionSection section = (ThemeOptionSection) this.target;
        optionpicker.ColorSectionHolder sectionHolder = new optionpicker.ColorSectionHolder(section.optionsContainer, list, section.selectorMode, 0);
        section.optionController = sectionHolder;
        sectionHolder.listeners.add(new OptionSelectedListener(section, 0));
        section.optionController.initOptions(section.optionManager);
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            SelectableOption option = (SelectableOption) it.next();
            if (option.isActive(section.optionManager)) {
                section.selectedOption = option;
                break;
            }
        }
        if (section.selectedOption == null) {
            section.selectedOption = (SelectableOption) list.get(0);
        }
        section.optionController.setSelectedOption(section.selectedOption);
    }

    public final /* synthetic */ void onBitmapDecoded(Bitmap bitmap) {
        ((image.BitmapReceiver) this.target).onBitmapDecoded(bitmap);
    }

    /**
     * A null Uri, as when nothing was picked, is ignored; otherwise the Uri opens the
     * wallpaper-set screen with request code 1.
     */
    public final /* synthetic */ void onActivityResult(Object obj) {
        MineTabActivity mineTabActivity = (MineTabActivity) this.target;
        if (((Uri) obj) != null) {
            Intent intent = new Intent(mineTabActivity, WallpaperSetActivity.class);
            intent.setData((Uri) obj);
            mineTabActivity.startActivityForResult(intent, 1);
        }
    }

    /**
     * Only a non-null error is logged, and nothing else is done.
     */
    public final /* synthetic */ void onError(Throwable th) {
        if (th != null) {
            Log.e("OptionsFecthedListener", "Error loading options", th);
        }
    }

    /**
     * Any exception from opening the dock background screen, including one caused by a null
     * activity, is printed and swallowed; both paths return false.
     */
    public final /* synthetic */ boolean onPreferenceClick(Preference preference) {
        SettingPreFragment dockPreFragment = (SettingPreFragment) this.target;
        try {
            Context activity = dockPreFragment.getActivity();
            activity.startActivity(new Intent(activity, (Class<?>) DockBgSettingActivity.class));
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final /* synthetic */ boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // For kind 0 the argument is an Intent, and it matches if any placeholder filter
                // matches it; an empty filter set gives false.
                for (ActivityFilter filter : ((SplitPlaceholderRule) this.target).getFilters()) {
                    if (filter.matchesIntent((Intent) obj)) {
                        return true;
                    }
                }
                return false;
            default:
                // Otherwise the argument is a Pair of the launching Activity and the Intent,
                // tested against each pair filter in turn.
                Pair pair = (Pair) obj;
                for (SplitPairFilter filter : ((SplitPairRule) this.target).getFilters()) {
                    if (filter.matchesActivityIntentPair((android.app.Activity) pair.first, (Intent) pair.second)) {
                        return true;
                    }
                }
                return false;
        }
    }

    public final /* synthetic */ void transformPage(View view, float f) {
        View view2 = ((PreviewPager) this.target).viewPager;
        int paddingStart = view2.getPaddingStart();
        int width = -view.getWidth();
        int width2 = view2.getWidth();
        // Position f scaled by the page width gives the page's pixel offset; for example, f = 0.5
        // on a 400-px page gives 200.
        int width3 = (int) (view.getWidth() * f);
        // Only pages whose offset lies strictly between minus their own width and the pager width,
        // meaning at least partly visible, enter the branch.
        if (width3 > width && width3 < width2) {
            if (width3 > paddingStart) {
                Math.abs(width3 - paddingStart);
                Math.abs(width2 - paddingStart);
            } else {
                Math.abs(width3 - paddingStart);
                Math.abs(width - paddingStart);
            }
        }
    }
}
