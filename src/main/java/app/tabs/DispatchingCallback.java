/*
 * Single callback class implementing several listener interfaces: kind picks which behaviour runs
 * and target holds the object it acts on, cast to the type that behaviour expects. Callers pair a
 * kind with a matching target, and a mismatched pair fails with ClassCastException only when the
 * callback fires. Write fills a StringBuilder target that flushLog reads, kind 4 wires web message
 * ports instead, and getInstance keeps one shared kind 0 instance holding a SparseArray. Most
 * methods send unlisted kinds to a default branch rather than rejecting them.
 */
package app.tabs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;
import android.widget.Toast;

import androidx.activity.h;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.module.CompletionCallback;
import app.callback.ArrayHelper;
import app.dialog.EventListener;
import app.preview.LauncherActivity;
import app.preview.RequestDispatcher;
import app.settings.PatternListener;
import app.store.CompletionListener;
import app.store.Dispatcher;
import app.util.SdkUtils;

import com.adcolony.sdk.a1_2;
import com.adcolony.sdk.a4_2;
import com.adcolony.sdk.d3_2;
import com.adcolony.sdk.e0_2;
import com.adcolony.sdk.e3_2;
import com.adcolony.sdk.l5_2;
import com.adcolony.sdk.m2_2;
import com.adcolony.sdk.q1_2;
import com.adcolony.sdk.q_2;
import com.adcolony.sdk.r1_2;
import com.adcolony.sdk.r_2;
import com.adcolony.sdk.u1_2;
import com.adcolony.sdk.z0;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.module.WallpapersReceiver;
import com.android.wallpaper.module.x_2;
import com.android.wallpaper.widget.BottomActionBar;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperTabActivity;

import app.picker.CategoryPickerFragment;

import app.ui.common.SuccessCallback;
import callbacks.ResultListener;

import actionbar.ActionBarButton;

import iconpicker.IconBackPickerSection;
import iconpicker.LiveDataUpdater;

import java.util.ArrayList;
import java.util.Iterator;

import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.droid13.H5game.game.Flappybird;
import launcher.droid13.H5game.game.Plane;
import launcher.droid13.kidzone.KidZoneActivity;

import sync.SyncLock;

import com.android.wallpaper.module.TargetView;

import grid.GridPickerFragment;

import app.util.ToastUtils;

import app.dispatch.WrappedCallback;

import asset.AssetCallback;
import asset.AssetTask;
import asset.AssetUtils;
import asset.ContentUriAsset;

import model.ClickHelper;

import app.ui.common.SuccessCallback;

import com.welrovan.editlib.EditInfoActivity;

/**
 * Shared callback implementation; {@code kind} selects what each callback does with {@code target}.
 */
public final class DispatchingCallback implements CompletionListener, CompletionCallback, SuccessCallback, ResultListener, WallpapersReceiver, EventListener, PatternListener, AssetCallback {
    /**
     * Fixed at construction and compared by each method to pick a branch; the values checked
     * differ per method, for example 1 and 2 in onComplete, 8 and 11 in onSuccess.
     */
    public final int kind;
    /**
     * Not final so getInstance can attach its SparseArray after construction.
     */
    public Object target;
    public DispatchingCallback(int kind){
        this.kind = kind;
        // Only kind 5 gets a default target, the StringBuilder that write appends to and flushLog
        // reads; other kinds leave target null.
        switch (kind) {
            case 5:target = new StringBuilder();
                break;
        }
    }

    public DispatchingCallback(Object target,int kind){
        this.kind = kind;
        this.target = target;
    }
    /**
     * Marks the fragment loaded, hides its progress bar if present, then refreshes the UI and
     * adapter. An empty list finishes the hosting activity, unless the fragment has no activity,
     * in which case it just returns.
     */
    public void addWallpapers(ArrayList arrayList) {
        CategoryPickerFragment categoryPickerFragment = (CategoryPickerFragment) this.target;
        categoryPickerFragment.loaded = true;
        ContentLoadingProgressBar contentLoadingProgressBar = categoryPickerFragment.progressBar;
        if (contentLoadingProgressBar != null) {
            contentLoadingProgressBar.hide();
        }
        // Appends rather than replaces, so repeated calls accumulate entries in wallpapers.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            categoryPickerFragment.wallpapers.add((WallpaperInfo) it.next());
        }
        categoryPickerFragment.refreshUi();
        RecyclerView.Adapter adapter = categoryPickerFragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (arrayList.isEmpty()) {
            Activity activity = categoryPickerFragment.getActivity();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }

    /**
     * Volatile so a thread passing the unlocked null check in getInstance sees a fully built
     * instance, including its SparseArray target.
     */
    public volatile static DispatchingCallback instance;

    public static DispatchingCallback getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (DispatchingCallback.class) {
                if (instance == null) {
                    DispatchingCallback callback = new DispatchingCallback(0);
                    callback.target = new SparseArray<>();
                    instance = callback;
                }
            }
        }
        return instance;
    }

    @Override
    public void onBitmapDecoded(Bitmap bitmap) {
        // Kind 19 applies the decoded icon to the edit screen. Every other kind treats target as a
        // pending request whose fields a, b and c hold the AssetCallback, a Rect and the
        // ContentUriAsset.
        if (this.kind == 19) {
            // The icon of the app that the chosen icon pack draws; none leaves the icon as it is.
            EditInfoActivity activity = (EditInfoActivity) this.target;
            if (bitmap != null) {
                activity.customIcon = bitmap;
                activity.useCustomIcon = true;
                activity.iconView.setImageBitmap(bitmap);
                // Turns the option switch on only when it is off, so an already checked switch is
                // not set again.
                if (!activity.optionSwitch.isChecked()) {
                    activity.optionSwitch.setChecked(true);
                }
            }
            return;
        }
        e0_2 assetRequest = (e0_2) this.target;
        // A failed decode logs the asset's URI and still delivers null to the waiting callback, so
        // the request ends with a result.
        if (bitmap == null) {
            Log.e("ContentUriAsset", "There was an error decoding the asset's full bitmap with content URI: " + ((ContentUriAsset) assetRequest.c).uri);
            ((ContentUriAsset) assetRequest.c).getClass();
            AssetUtils.deliverBitmap((AssetCallback) assetRequest.a, null);
            return;
        }
        // A successful decode hands the bitmap, callback and Rect to an AssetTask run on
        // ContentUriAsset.executor instead of inline.
        ContentUriAsset.executor.execute(new AssetTask(this,(AssetCallback) assetRequest.a, bitmap, (Rect) assetRequest.b));
    }

    @Override
    public void onComplete() {
        // Kind 1 selects tab 2 and kind 2 selects tab 1. Any other kind treats target as the
        // wallpaper tab screen and selects tab 0.
        int i = this.kind;
        if (i == 1) {
            ((MineTabActivity) this.target).selectTab(2);
            return;
        } else if (i == 2) {
            ((ThemeTabActivity) this.target).selectTab(1);
            return;
        } else {
            ((WallpaperTabActivity) this.target).selectTab(0);
            return;
        }
    }

    public void onUpdate() {
        LauncherActivity launcherActivity = (LauncherActivity) this.target;
        // Posts to the activity's handler instead of running now, so the work runs later on that
        // handler's thread.
        launcherActivity.handler.post(new h(launcherActivity, 7));
    }

    @Override
    public void onSuccess() {
        // Kind 8 calls dispatch on the RequestDispatcher held in the target's c field. Kind 11
        // updates the icon picker section, and every other kind closes the grid picker and opens
        // the home screen.
        int i = this.kind;
        if (i != 8) {
            if (i == 11) {
                IconBackPickerSection iconBackPickerSection = (IconBackPickerSection) this.target;
                // Without preferences the section ignores the success.
                if (iconBackPickerSection.preferences != null) {
                    TargetView wallpaperBinder = x_2.E().i(iconBackPickerSection.sectionView.getContext());
                    // isEnabled is read now, and the update is posted to the section view so it
                    // runs on the UI thread.
                    iconBackPickerSection.sectionView.post(new LiveDataUpdater(this, wallpaperBinder.isEnabled()));
                    return;
                }
                return;
            }
            GridPickerFragment gridPickerFragment = (GridPickerFragment) this.target;
            Toast.makeText(gridPickerFragment.getContext(), 2132017288, 0).show();
            // Sets the custom transition animations, then finishes the hosting activity.
            gridPickerFragment.getActivity().overridePendingTransition(2130772005, 2130772006);
            gridPickerFragment.getActivity().finish();
            // After the picker closes, a MAIN intent in the HOME category is started through the
            // fragment's context.
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            intent.setFlags(268468224);
            gridPickerFragment.getContext().startActivity(intent);
            return;
        }
        RequestDispatcher requestDispatcher = (RequestDispatcher) ((m2_2) this.target).c;
        requestDispatcher.dispatch();
    }

    @Override
    public void onError(Throwable e) {

    }

    public void syncOnLock() {
        // Acquires and at once releases the target's monitor, so the call blocks until any thread
        // holding that lock leaves its synchronized block.
        synchronized ((SyncLock) this.target) {

        }
    }

    /**
     * Sends everything written so far together with the entry's b and a values. The builder is not
     * cleared, so a later flush resends earlier text.
     */
    public void flushLog(r1_2 adLogEntry) {
        String sb = ((StringBuilder) this.target).toString();
        x_2.j().n().i(adLogEntry.b, sb, 0, adLogEntry.a);
    }

    public void write(String str) {
        // Kind 4 sets up message ports between the web view and its page. Every other kind appends
        // str to the StringBuilder target.
        int i = this.kind;
        if (i == 4) {
            a1_2 adWebView = (a1_2) this.target;
            // The WrappedCallback setup runs on every kind 4 call, even when str is null.
            new WrappedCallback(adWebView, 3).initAdColony();
            if (str != null) {
                // A is set at the end of this block, so the channel is created once per web view
                // and later calls with a URL add nothing.
                if (adWebView.A == null) {
                    // The channel yields two linked ports. Port 0 stays here and receives page
                    // messages through its callback, while port 1 travels to the page inside the
                    // empty WebMessage posted to origin str.
                    WebMessagePort[] createWebMessageChannel = adWebView.createWebMessageChannel();
                    Dispatcher dispatcher = new Dispatcher(createWebMessageChannel, 2);
                    WebMessagePort webMessagePort = (WebMessagePort) ArrayHelper.getOrNull(createWebMessageChannel, 0);
                    // The null check skips registering the callback when getOrNull gives no port.
                    if (webMessagePort != null) {
                        webMessagePort.setWebMessageCallback(new z0(adWebView));
                    }
                    adWebView.postWebMessage(new WebMessage("", new WebMessagePort[]{(WebMessagePort) ArrayHelper.getOrNull(createWebMessageChannel, 1)}), Uri.parse(str));
                    adWebView.A = dispatcher;
                }
            } else {
                // A null URL is reported through q_2.c and leaves A unset, so a later call with a
                // URL can still build the channel.
                q_2.c(true, "ADCWebViewModule: initializeEventMessaging failed due to url = null", 0, 1);
            }
        } else {
            ((StringBuilder) this.target).append(str);
        }
    }

    /**
     * Kind 6 records the ads to restore into the config's JSON, and any other kind writes the
     * container's position, size and session id into its JSON. Both branches do nothing while the
     * target's D flag is set.
     */
    public void recordSessionState() {
        int i = this.kind;
        if (i == 6) {
            e3_2 adConfig = (e3_2) this.target;
            if (!adConfig.D) {
                ClickHelper threadUtils = new ClickHelper();
                q1_2 requestManager = x_2.j().k();
                requestManager.getClass();
                // Filters into a list first, keeping only ads whose a() returns false, then builds
                // one JSON object per kept ad.
                ArrayList arrayList = new ArrayList();
                for (r_2 adObject : requestManager.c.values()) {
                    if (!adObject.a()) {
                        arrayList.add(adObject);
                    }
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    r_2 adObject2 = (r_2) it.next();
                    u1_2 jSONObject = new u1_2();
                    SdkUtils.putJsonString(jSONObject, "ad_session_id", adObject2.g);
                    String str = adObject2.h;
                    // A null ad id is written as an empty string; the other three values are
                    // passed unchanged.
                    if (str == null) {
                        str = "";
                    }
                    SdkUtils.putJsonString(jSONObject, "ad_id", str);
                    SdkUtils.putJsonString(jSONObject, "zone_id", adObject2.i);
                    SdkUtils.putJsonString(jSONObject, "ad_request_id", adObject2.k);
                    threadUtils.add(jSONObject);
                }
                // The array is stored under ads_to_restore in the config's j object even when no
                // ad qualified.
                SdkUtils.putJsonArray(adConfig.j, "ads_to_restore", threadUtils);
            }
        } else {
            d3_2 adContainer = (d3_2) this.target;
            if (!adContainer.D) {
                x_2.j().l().getClass();
                float density = a4_2.l();
                u1_2 adJsonObject = adContainer.j;
                SdkUtils.putJsonInteger(l5_2.u(l5_2.y()), adJsonObject, "app_orientation");
                SdkUtils.putJsonInteger(l5_2.b(adContainer), adJsonObject, "x");
                SdkUtils.putJsonInteger(l5_2.k(adContainer), adJsonObject, "y");
                // Width and height are divided by the value from a4_2.l() and truncated, while x
                // and y are not. For example, 1080 with 2.625 gives 411.43, stored as 411.
                SdkUtils.putJsonInteger((int) (adContainer.o / density), adJsonObject, "width");
                SdkUtils.putJsonInteger((int) (adContainer.p / density), adJsonObject, "height");
                SdkUtils.putJsonString(adJsonObject, "ad_session_id", adContainer.h_2);
            }
        }
    }

    @Override
    public void onPatternCancel() {
        // Shows a toast with the given string resource on the KidZoneActivity target and changes
        // nothing else.
        ToastUtils.makeText((KidZoneActivity) this.target, 2132017834, 0).show();
    }

    @Override
    public void onStart2() {
        int i = this.kind;
        // Kind 11 does nothing here. Other kinds re-enable every ActionBarButton, hide the bar,
        // then save false under bottom_action_bar_visible.
        if (i != 11) {
            GridPickerFragment gridPickerFragment = (GridPickerFragment) this.target;
            BottomActionBar bottomActionBar = gridPickerFragment.bottomActionBar;
            bottomActionBar.getClass();
            for (ActionBarButton actionBarButton : ActionBarButton.values()) {
                bottomActionBar.actionViews.get(actionBarButton).setEnabled(true);
            }
            gridPickerFragment.bottomActionBar.setVisibility(View.GONE);
            gridPickerFragment.prefs.values.set("bottom_action_bar_visible", Boolean.FALSE);
        }
    }

    @Override
    public void onGameEvent() {
        int i = this.kind;
        // Kind 12 forwards to a Flappybird target and every other kind to a Plane target.
        if (i != 12) {
            ((Plane) this.target).onGameEvent();
        } else {
            ((Flappybird) this.target).onGameEvent();
        }
    }

    @Override
    public void onPatternComplete() {
        // The broadcast is limited by setPackage to the named package, and the static timerRunning
        // flag is set before the activity's own state changes.
        LauncherApplication.getContext().sendBroadcast(new Intent("launcher.d3d.droid13.launcher.kidszone.ACTION_TIME_BEGINE").setPackage("launcher.d3d.droid13.launcher"));
        KidZoneActivity.timerRunning = true;
        KidZoneActivity kidZoneActivity = (KidZoneActivity) this.target;
        kidZoneActivity.postStartTimer();
        kidZoneActivity.timerActive = false;
        // The label and the start button are hidden together, but only when the label is visible
        // (0 is View.VISIBLE); the lock icon is shown either way.
        if (kidZoneActivity.timeLabel.getVisibility() == 0) {
            kidZoneActivity.timeLabel.setVisibility(View.GONE);
            kidZoneActivity.startButton.setVisibility(View.GONE);
        }
        kidZoneActivity.lockIcon.setVisibility(View.VISIBLE);
    }

    private void clearState() {
    }
}
