/*
 * One callback class serves many unrelated callers. kind picks the role, and target holds the
 * object that role works on. Each method casts target to the type its role expects, so calling a
 * method on a dispatcher built for another role fails with ClassCastException. Some roles forward
 * the ad activity's lifecycle calls to its access helpers. Some drive screens: the clock face
 * list, the category picker, the kid zone and the tab activities. Others treat target as a data
 * structure: a flat name/value list, an ordered listener set, a spin lock on an AtomicReference,
 * or a holder-based lock.
 */
package app.store;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.adcolony.sdk.e3_2;
import com.adcolony.sdk.g4;
import com.adcolony.sdk.i4_2;
import com.adcolony.sdk.l5_2;
import com.adcolony.sdk.v2_2;
import com.android.customization.model.color.m_2;
import com.android.wallpaper.module.x_2;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;
import com.google.android.gms.internal.play_billing.zzai;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.ThemeTabActivity;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.callback.ClickHelper;
import clockface.ClockFaceFragment;
import app.clock.ThemeListObserver;
import app.concurrent.TimedLock;
import app.dialog.EventListener;
import app.dispatch.AdListenerCallback;
import app.lock.LockToken;
import logging.DebugLog;
import app.option.ClockFaceOption;
import app.picker.CategoryCollection;
import app.picker.CategoryListener;
import app.picker.CategoryPickerFragment;
import app.picker.LiveWallpaperCategory;
import app.picker.WallpaperCategory;
import app.preview.RequestDispatcher;
import optionpicker.ColorSectionHolder;
import app.settings.HeaderListener;
import app.settings.HeaderUtils;
import app.settings.PatternListener;
import app.tabs.DispatchingCallback;
import app.task.BackgroundTask;
import app.ui.common.ListCallback;
import app.ui.common.SuccessCallback;
import app.util.ToastUtils;
import iconpicker.StrokeAdapter;
import launcher.droid13.H5game.game.Circlepath;
import launcher.droid13.kidzone.KidZoneActivity;
import launcher.droid13.kidzone.KidZoneService;

public final class Dispatcher implements CompletionListener, g4, m_2, AudienceNetworkActivityApi,
        SuccessCallback, CategoryListener, EventListener, PatternListener, ListCallback {
    /**
     * onComplete and onSuccess switch on this. The one-argument constructor also uses it to decide
     * what target is created as.
     */
    public final int kind;
    /**
     * Untyped on purpose, because its runtime type depends on the constructor that was used.
     */
    public Object target;

    private final void releaseState() {
    }

    /** A failed stroke or shadow apply changes nothing here. */
    @Override
    public void onStart2() {
    }

    private final void clearState() {
    }

    @Override
    public void startPath() {
        ((Circlepath) this.target).start();
    }

    @Override
    public void onRefresh() {
        // Looks up the category using the id in the fragment arguments. A category that is found
        // but is not a CategoryCollection ends the refresh silently. When no category is found,
        // the picker is popped off the back stack and a toast is shown.
        CategoryPickerFragment pf = (CategoryPickerFragment) target;
        WallpaperCategory w = pf.categoryProvider.getCategory(pf.getArguments().getString("category_collection_id"));
        if (w != null && !(w instanceof CategoryCollection)) {
            return;
        }
        pf.category = (CategoryCollection) w;
        if (pf.category == null) {
            DebugLog.log(pf.getContext(), "IndividualPickerFrgmnt", "Failed to find the category.");
            CustomizationPickerActivity activity = (CustomizationPickerActivity) pf.getHostActivity();
            FragmentManager fm = activity.getSupportFragmentManager();
            fm.popBackStack();
            Toast.makeText(pf.getContext(), 2132017408, Toast.LENGTH_SHORT).show();
            return;
        }

        // Without a host activity, nothing is reset or fetched. The list is cleared and loaded is
        // reset before the fetch, so the DispatchingCallback fills a fresh list.
        if (pf.getHostActivity() != null) {
            pf.getHostActivity().getClass();
            pf.setToolbarTitle(pf.category.title);
            pf.category.getClass();
            pf.wallpapers.clear();
            pf.loaded = false;
            if (pf.progressBar != null) {
                pf.progressBar.show();
            }
            pf.category.fetchWallpapers(pf.getActivity().getApplicationContext(), new DispatchingCallback(pf, 10), false);
            CategoryCollection category = pf.category;
            category.getClass();
            // Only live wallpaper categories register this package listener for wallpaper
            // services. The listener is stored in appStatusListener.
            if (category instanceof LiveWallpaperCategory) {
                androidx.activity.result.a_2 listener = new androidx.activity.result.a_2(pf, 8);
                pf.appStatusListener = listener;
                pf.packageStatusNotifier.registerCallback(listener, "android.service.wallpaper.WallpaperService");
            }
        }
    }

    @Override
    public void onCategorySelected(WallpaperCategory category) {
    }

    /**
     * This override and the other lifecycle overrides forward to the matching access$ helper of
     * the ad activity held in target. That way the activity's own handling runs through this API
     * object.
     */
    @Override
    public void dump(String s, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        AudienceNetworkActivity.access$1201((AudienceNetworkActivity) this.target, s, fileDescriptor, printWriter, strArr);
    }

    @Override
    public void onPatternComplete() {
        // The static timer flag is cleared before the service is stopped. A failure in stopService
        // is only printed, so the handler cleanup, the broadcast and finish() still run.
        KidZoneService.timerEnabled = false;
        KidZoneActivity kidZoneActivity = (KidZoneActivity) this.target;
        Intent intent = new Intent(kidZoneActivity, KidZoneService.class);
        intent.setPackage(kidZoneActivity.getPackageName());
        try {
            kidZoneActivity.stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passing null removes every pending callback and message, so none of them runs after the
        // activity finishes.
        kidZoneActivity.handler.removeCallbacksAndMessages(null);
        kidZoneActivity.sendBroadcast(new Intent("launcher.d3d.droid13.launcher.ACTION_KIDZONE_FINISH").setPackage("launcher.d3d.droid13.launcher"));
        kidZoneActivity.finish();
    }

    @Override
    public void onListLoaded(List list) {
        // Builds the options section from the loaded list and registers a ThemeListObserver that
        // wraps this dispatcher.
        ClockFaceFragment clockFaceFragment = (ClockFaceFragment) this.target;
        clockFaceFragment.loadingIndicator.hide();
        ColorSectionHolder colorSectionHolder = new ColorSectionHolder(clockFaceFragment.optionsContainer, list, true, 1);
        clockFaceFragment.sectionHolder = colorSectionHolder;
        colorSectionHolder.listeners.add(new ThemeListObserver(this));
        clockFaceFragment.sectionHolder.initOptions(clockFaceFragment.clockManager);
        // The last active option in list order wins. If no option is active and none was selected
        // before, the first one is taken, and get(0) throws on an empty list.
        for (ClockFaceOption next : (List<ClockFaceOption>) list) {
            if (next.isActive(clockFaceFragment.clockManager)) {
                clockFaceFragment.selectedOption = next;
            }
        }
        if (clockFaceFragment.selectedOption == null) {
            clockFaceFragment.selectedOption = (ClockFaceOption) list.get(0);
        }
        ClockFaceFragment.refreshSelection(clockFaceFragment);
    }

    @Override
    public void finish(int i) {
        AudienceNetworkActivity.access$601((AudienceNetworkActivity) this.target);
    }

    @Override
    public void g(i4_2 adMessage, AdListenerCallback adListenerCallback, Map map) {
        // The downloaded controller file is checked against the hash held in adSession.x before
        // the session continues. The file is read in 8192-byte chunks through SHA-1, and the
        // digest is turned into hex for comparison.
        v2_2 adSession = (v2_2) this.target;
        boolean z2 = false;
        String str = adSession.x;
        Context context2 = x_2.b;
        if (context2 != null) {
            File file = new File(context2.getFilesDir().getAbsolutePath() + "/adc3/7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
            if (file.exists()) {
                String str2 = "Exception while getting Digest";
                // str2 tracks the current step, so the logged message tells whether getting the
                // digest or opening the file failed.
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                    str2 = "Exception while getting FileInputStream";
                    InputStream fileInputStream = new FileInputStream(file);
                    try {
                        byte[] bArr = new byte[8192];

                        while (true) {
                            int read = fileInputStream.read(bArr);
                            if (read <= 0) {
                                break;
                            }
                            messageDigest.update(bArr, 0, read);
                        }
                        byte[] digest = messageDigest.digest();
                        // BigInteger drops leading zero digits. A digest starting with byte 0x0a
                        // therefore prints only 39 hex digits. %40s pads it with one space, and
                        // replace turns that space into a zero, restoring the 40-character form.
                        String format = String.format("%40s", new BigInteger(1, digest).toString(16));
                        z2 = str.equals(format.replace(' ', '0'));
                    } catch (IOException e) {
                        // A read error becomes an unchecked exception, while an error while
                        // closing is only logged. Either way the stream is closed in finally.
                        throw new RuntimeException("Unable to process file for MD5", e);
                    } finally {
                        try {
                            fileInputStream.close();
                        } catch (IOException unused) {
                            com.adcolony.sdk.q_2.c(true, "Exception on closing MD5 input stream", 0, 0);
                        }
                    }
                } catch (NoSuchAlgorithmException | FileNotFoundException unused) {
                    com.adcolony.sdk.q_2.c(true, str2, 0, 0);
                }
            }
        }
        // A hash match, or e3_2.G being set, lets the session go on. A mismatch logs a retry
        // message and calls adSession.d().
        if (z2 || e3_2.G) {
            // The BackgroundTask is posted only when adSession.F and adSession.H are both false.
            if (!(adSession.F || adSession.H)) {
                l5_2.p(new BackgroundTask(adSession, 6));
            }
            // W counts pending entries. Each r_2 entry whose l is 5 is counted and given an
            // AnimatorHolder. The count is undone if the entry's l is already 6 when checked under
            // the entry's own lock. The check and the assignment share that lock so neither can
            // interleave with a change made under it.
            if (adSession.F && adSession.H) {
                adSession.W = 0;
                for (com.adcolony.sdk.r_2 next : adSession.d.c.values()) {
                    if (next.l == 5) {
                        adSession.W++;
                        AnimatorHolder animatorHolder = new AnimatorHolder(adSession, 5);
                        boolean finished;
                        synchronized (next) {
                            if (next.l == 6) {
                                finished = true;
                            } else {
                                next.b = animatorHolder;
                                finished = false;
                            }
                        }
                        if (finished) {
                            adSession.W--;
                        }
                    }
                }
                // Each i_2 entry is counted and given a ClickHelper unless its k flag is set. In
                // that case W goes back to its prior value and the entry is left alone. When
                // nothing at all was counted, b() is called at once.
                for (com.adcolony.sdk.i_2 next2 : (Collection<com.adcolony.sdk.i_2>) adSession.d.f.values()) {
                    int i2 = adSession.W;
                    adSession.W = i2 + 1;
                    ClickHelper handlerHolder = new ClickHelper(adSession, 4);
                    if (next2.k) {
                        adSession.W = i2;
                        continue;
                    }
                    next2.u = handlerHolder;
                }
                if (adSession.W == 0) {
                    adSession.b();
                }
            }
        } else {
            x_2.j().n().i(false, "Downloaded controller sha1 does not match, retrying.", 0, 1);
            adSession.d();
        }
    }

    /**
     * Cancelling the pattern only shows a toast; the kid zone keeps running.
     */
    @Override
    public void onPatternCancel() {
        ToastUtils.makeText((KidZoneActivity) this.target, 2132017834, 0).show();
    }

    public synchronized void removeListener(HeaderListener headerListener) {
        ((LinkedHashSet<HeaderListener>) this.target).remove(headerListener);
    }

    /**
     * Validates the name and then the value before appending. addParsed and addPair skip these
     * checks.
     */
    public void addEntry(String str, String str2) {
        HeaderUtils.checkName(str);
        HeaderUtils.checkValue(str2, str);
        addPair(str, str2);
    }

    /**
     * The colon search starts at index 1, so a leading colon stays part of the name. For example,
     * "a:b" gives ("a","b"), ":x:y" gives (":x","y"), ":x" gives ("","x"), and "abc" gives
     * ("","abc").
     */
    public void addParsed(String str) {
        int indexOf = str.indexOf(":", 1);
        if (indexOf != -1) {
            addPair(str.substring(0, indexOf), str.substring(indexOf + 1));
        } else if (str.startsWith(":")) {
            addPair("", str.substring(1));
        } else {
            addPair("", str);
        }
    }

    /**
     * Pairs are stored flat, with the name at an even index and its value right after it. Only the
     * value is trimmed, so " v " is stored as "v".
     */
    public void addPair(String str, String str2) {
        ArrayList<String> arrayList = (ArrayList<String>) this.target;
        arrayList.add(str);
        arrayList.add(str2.trim());
    }

    public void release() {
        ((AtomicReference<Object>) this.target).set(null);
    }

    /**
     * Removes every pair whose name matches, ignoring case. For a match at i, the first remove
     * takes the name and shifts the value down to i, so the second remove(i) takes the value. i
     * then steps back by 2 so that the pair now sitting at i is checked next.
     */
    public void removePair(String str) {
        ArrayList<String> arrayList = (ArrayList<String>) this.target;
        for (int i = 0; i < arrayList.size(); i += 2) {
            if (str.equalsIgnoreCase(arrayList.get(i))) {
                arrayList.remove(i);
                arrayList.remove(i);
                i -= 2;
            }
        }
    }

    /**
     * Spins until it swaps null for this. Between attempts it keeps re-reading until the slot
     * looks empty, so a waiting caller stays busy on its CPU. release() sets the slot back to null
     * so the next compareAndSet can succeed.
     */
    public void acquire() {
        while (!((AtomicReference<Object>) this.target).compareAndSet(null, this)) {
            do {
            } while (((AtomicReference<Object>) this.target).get() != null);
        }
    }

    public String getFirstValue() {
        return ((com.android.billingclient.api.t_2) ((zzai) this.target).get(0)).a();
    }

    public String findValue(String str) {
        ArrayList<String> arrayList = (ArrayList<String>) this.target;
        // Scans from the last pair backward, so among duplicate names the most recently added
        // value wins. Returns null when the name is absent.
        for (int size = arrayList.size() - 2; size >= 0; size -= 2) {
            if (str.equalsIgnoreCase(arrayList.get(size))) {
                return arrayList.get(size + 1);
            }
        }
        return null;
    }

    /**
     * Validates the pair, then drops every existing pair with this name (ignoring case), so
     * afterwards exactly one pair with this name remains, at the end.
     */
    public void replacePair(String key, String value) {
        HeaderUtils.checkName(key);
        HeaderUtils.checkValue(value, key);
        removePair(key);
        addPair(key, value);
    }

    /**
     * Marks the token released. The holder is cleared only if this token holds the lock, so
     * releasing a stale token leaves the current holder in place. notifyAll wakes threads waiting
     * on this dispatcher's monitor.
     */
    public synchronized void release(LockToken token) {
        token.released = true;
        LockToken lock = (LockToken) this.target;
        if (lock.holder == token) {
            lock.holder = null;
        }
        notifyAll();
    }

    /**
     * Succeeds when the lock is free or is already held by the same token, so re-entry returns
     * true. If another token holds it, the call returns false at once without waiting.
     */
    public synchronized boolean tryAcquire(LockToken token) {
        LockToken lock = (LockToken) this.target;
        LockToken currentToken = lock.holder;
        if (currentToken != token && currentToken != null) {
            return false;
        }
        lock.holder = token;
        notifyAll();
        return true;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        AudienceNetworkActivity.access$1101((AudienceNetworkActivity) this.target, i, i2, intent);
    }

    @Override
    public void onBackPressed() {
        AudienceNetworkActivity.access$801((AudienceNetworkActivity) this.target);
    }

    @Override
    public void onComplete() {
        // Kind 0 switches the mine tab activity to tab 1. Every other kind switches the theme tab
        // activity to tab 0.
        switch (this.kind) {
            case 0:
                MineTabActivity mineTabActivity = (MineTabActivity) this.target;
                mineTabActivity.selectTab(1);
                return;
            default:
                ThemeTabActivity themeTabActivity = (ThemeTabActivity) this.target;
                themeTabActivity.selectTab(0);
                return;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AudienceNetworkActivity.access$901((AudienceNetworkActivity) this.target, configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AudienceNetworkActivity.access$001((AudienceNetworkActivity) this.target, bundle);
    }

    @Override
    public void onDestroy() {
        AudienceNetworkActivity.access$701((AudienceNetworkActivity) this.target);
    }

    @Override
    public void onError(Throwable th) {
        // A null throwable skips the log but still swaps the content for the error view.
        if (th != null) {
            Log.e("ClockFragment", "Error loading clockfaces", th);
        }
        ClockFaceFragment clockFaceFragment = (ClockFaceFragment) this.target;
        clockFaceFragment.loadingIndicator.hide();
        clockFaceFragment.contentView.setVisibility(View.GONE);
        clockFaceFragment.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        AudienceNetworkActivity.access$201((AudienceNetworkActivity) this.target);
    }

    @Override
    public void onResume() {
        AudienceNetworkActivity.access$301((AudienceNetworkActivity) this.target);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        AudienceNetworkActivity.access$501((AudienceNetworkActivity) this.target, bundle);
    }

    @Override
    public void onStart() {
        AudienceNetworkActivity.access$101((AudienceNetworkActivity) this.target);
    }

    @Override
    public void onStop() {
        AudienceNetworkActivity.access$401((AudienceNetworkActivity) this.target);
    }

    @Override
    public void onSuccess() {
        // Kind 7 finishes the request dispatcher's activity. Every other kind treats target as a
        // StrokeAdapter.
        switch (this.kind) {
            case 7:
                ((RequestDispatcher) this.target).getActivity().finish();
                break;
            default:
                StrokeAdapter strokeAdapter = (StrokeAdapter) this.target;
                // Nothing is posted while the icon section has no preferences.
                if (strokeAdapter.owner.preferences != null) {
                    // The enabled state is read now and captured by the posted runnable, which
                    // runs later on the section view's UI thread.
                    final boolean m = x_2.E().i(strokeAdapter.owner.sectionView.getContext()).isEnabled();
                    strokeAdapter.owner.sectionView.post(new com.google.android.material.internal.f(this, m, 1));
                    break;
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return AudienceNetworkActivity.access$1001((AudienceNetworkActivity) this.target, motionEvent);
    }

    public Dispatcher(int kind) {
        this.kind = kind;
        // Kind 17 gives the flat pair list, with room for 20 entries (10 pairs). Kind 19 gives an
        // insertion-ordered listener set, and kind 22 the spin lock's empty reference. Any other
        // kind gets a TimedLock measured in minutes.
        switch (kind) {
            case 17:
                target = new ArrayList(20);
                break;
            case 19:
                target = new LinkedHashSet();
                break;
            case 22:
                target = new AtomicReference(null);
                break;
            default:
                target = new TimedLock(TimeUnit.MINUTES);
                break;
        }
    }

    public Dispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Always uses kind 4, keeping holder.value as the list that getFirstValue reads.
     */
    public Dispatcher(AnimatorHolder holder) {
        this.kind = 4;
        this.target = (zzai) holder.value;
    }

    /**
     * Leaves target null, so this fits only the methods that never read target.
     */
    public Dispatcher(int kind, boolean flag) {
        this.kind = kind;
    }
}
