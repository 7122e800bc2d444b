/*
 * Registers 22 launchable apps with Robolectric's package manager and LauncherApps shadows, then
 * starts SelectAppsActivity through its own start() with "com.example.mail" preselected, polls
 * until its background load sets loaded, and checks three things: the strip's section titles, how
 * the apps are spread over pages and ordered on them, and the package list the activity returns.
 * Each app must be in both shadows, because the intent filter and the LauncherActivityInfo are
 * registered separately. The static Flags override must be in place before any label is read.
 */
package com.welrovan.select.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Process;
import android.os.UserHandle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowPackageManager;

import com.android.internal.hidden_from_bootclasspath.android.content.pm.CustomFeatureFlags;
import com.android.internal.hidden_from_bootclasspath.android.content.pm.FeatureFlagsImpl;
import com.android.internal.hidden_from_bootclasspath.android.content.pm.Flags;
import com.welrovan.select.R;
import com.welrovan.select.view.PageLayout;

/**
 * SelectAppsActivity, started as its start() sends it, lists the installed apps on pages with
 * the A-Z strip, and its confirm button returns the selected packages.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectAppsJobTest {

    @Test
    public void listsTheAppsAndReturnsTheSelectedPackages() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Twenty-two labels: A and C and M each hold two, S to Y hold none, and Zoo is alone under
        // Z, so the strip is expected to show "#", A to R and Z, 20 titles in all.
        String[] labels = {"Alarm", "Atlas", "Books", "Camera", "Chess", "Dice", "Echo", "Files", "Games", "Home",
                "Ink", "Jazz", "Keys", "Lamp", "Mail", "Maps", "News", "Opera", "Phone", "Quiz", "Radio", "Zoo"};
        // Robolectric's paint measures no glyph, so the label check of LauncherActivityInfo would
        // find every label blank and fall back to the package name
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", new CustomFeatureFlags((name, flags) ->
                !name.equals(Flags.FLAG_LIGHTWEIGHT_INVISIBLE_LABEL_DETECTION) && flags.test(new FeatureFlagsImpl())));
        ShadowLauncherApps launcherApps = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LauncherApps.class));
        for (String label : labels) {
            // The package is "com.example." plus the lower-cased label, so "Mail" gives
            // "com.example.mail", the package preselected below and expected first in the result.
            String pkg = "com.example." + label.toLowerCase();
            ComponentName cn = new ComponentName(pkg, pkg + ".Main");
            ActivityInfo info = pm.addActivityIfNotPresent(cn);
            info.nonLocalizedLabel = label;
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(cn, filter);
            // the launchable activity as LauncherApps lists it
            Object internal = ReflectionHelpers.callConstructor(
                    Class.forName("android.content.pm.LauncherActivityInfoInternal"),
                    ClassParameter.from(ActivityInfo.class, info),
                    ClassParameter.from(IncrementalStatesInfo.class, new IncrementalStatesInfo(false, 1f, 0)),
                    ClassParameter.from(UserHandle.class, Process.myUserHandle()));
            // LauncherActivityInfo and its internal holder are built through their hidden
            // constructors by reflection, wrapping the same ActivityInfo whose nonLocalizedLabel
            // was set above.
            launcherApps.addActivity(Process.myUserHandle(), ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                    ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()),
                    ClassParameter.from(internal.getClass(), internal)));
        }
        // start() takes an Activity, so a plain host activity sends the intent, which is then
        // taken from the host's shadow and used to build the real activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectAppsActivity.start(host, new ArrayList<>(Arrays.asList("com.example.mail")), null, 7);
        Intent sent = shadowOf(host).getNextStartedActivity();
        SelectAppsActivity activity = Robolectric.buildActivity(SelectAppsActivity.class, sent).setup().get();
        // Waits up to 20 rounds of 50 ms, about one second, idling the main looper each round so
        // results posted by the loader run; the extra idle afterwards flushes work posted on the
        // last round.
        for (int i = 0; i < 20 && !activity.loaded; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();

        assertArrayEquals(new String[] {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
                "O", "P", "Q", "R", "Z"}, activity.scrubber.sectionTitles);
        // Expected page count is a ceiling division: with a page size of 20, (22 + 19) / 20 = 2
        // pages; the assert at zooPage == 1 holds for any page size from 11 to 21.
        int pageSize = activity.getColumns() * activity.getRows();
        assertEquals((labels.length + pageSize - 1) / pageSize, activity.pagedView.getChildCount());
        PageLayout first = (PageLayout) activity.pagedView.getChildAt(0);
        // The preselected Mail sits first, ahead of the alphabetical Alarm, so selected apps are
        // placed before the rest.
        assertEquals("Mail", ((TextView) first.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        assertEquals("Alarm", ((TextView) first.getChildAt(1).findViewById(R.id.item_title)).getText().toString());

        // touching "Z" on the strip turns to the page of Zoo, which the page fills then
        View scrubber = activity.scrubber;
        long now = SystemClock.uptimeMillis();
        // Taking the strip's 20 titles as equal slices of its width, 19.5/20 is the middle of the
        // last slice, "Z"; y = 5 is just inside the top edge.
        float x = scrubber.getWidth() * (19.5f / 20);
        scrubber.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        ShadowLooper.idleMainLooper();
        // Zoo is the last of the 22 labels, index 21, so it lands on page 21 / pageSize and is the
        // last child of that page.
        int zooPage = (labels.length - 1) / pageSize;
        assertEquals(1, zooPage);
        assertEquals(zooPage, activity.pagedView.currentPage);
        PageLayout zoo = (PageLayout) activity.pagedView.getChildAt(zooPage);
        assertEquals("Zoo", ((TextView) zoo.getChildAt(zoo.getChildCount() - 1).findViewById(R.id.item_title)).getText().toString());

        // The third child of the first page is Atlas (Mail, Alarm, Atlas), so the result holds
        // mail and then atlas, in selection order.
        first.getChildAt(2).performClick();
        activity.clearButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("com.example.mail", "com.example.atlas"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("extra_selected"));
    }
}
