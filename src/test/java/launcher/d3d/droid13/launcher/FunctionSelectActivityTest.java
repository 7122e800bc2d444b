/*
 * Robolectric tests that drive the launcher's function shortcuts from end to end. The edit mode's
 * widget list starts FunctionSelectActivity, and a confirmed pick comes back to the running
 * Launcher as an "intent_add_shoutcut" broadcast that names the function; the launcher then places
 * it at the cell it chose. Each test first calls HomeTestSupport.resetProcess so that static model
 * and preference state from an earlier test don't carry over. Tests call it again midway to check
 * that the placements survive a fresh process. openFunctionList enters the edit mode itself
 * through openEditMode when the workspace is not already in overview.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.welrovan.theme.store.KKStoreTabHostActivity;

import launcher.d3d.droid13.launcher.setting.SettingsActivity;
import launcher.d3d.droid13.launcher.views.EffectContainerView;
import launcher.droid13.H5game.gamebox.GameBoxMainActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FunctionSelectActivityTest {

    /**
     * Robolectric keeps every intent the application has broadcast so far, in the order they were
     * sent, so the tests read the last entry as the activity's reply.
     */
    private static List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    /** Held on an empty cell of the shown page, the home screen opens the edit mode. */
    private static void openEditMode(Launcher launcher) {
        CellLayout page = (CellLayout) launcher.getWorkspace().getPageAt(launcher.getWorkspace().getCurrentPage());
        int[] xy = new int[2];
        // findCellForSpan writes the column and row of a free 1x1 cell into xy; the assertion
        // stops the test early if the page has no empty cell for the long press to land on.
        assertTrue(page.findCellForSpan(xy, 1, 1));
        // Overwrites xy in place, turning the cell index into the cell's centre in page pixels;
        // the next call maps that to DragLayer coordinates, because the events are dispatched to
        // the DragLayer.
        page.regionToCenterPoint(xy[0], xy[1], 1, 1, xy);
        launcher.getDragLayer().getDescendantCoordRelativeToSelf(page, xy);
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both t here, and the up event is stamped 1000 ms later, so
        // the pair reads as one long press rather than a tap.
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        // Advancing the main looper by a second while the finger is still down lets the posted
        // long-press callback run; without it the up event would end a plain tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, xy[0], xy[1], 0));
        assertTrue(launcher.getWorkspace().isInOverviewMode());
    }

    /** The edit mode's widget list offers the launcher's own shortcuts: it picks a free cell of the page and starts the function list. */
    private static ActivityController<FunctionSelectActivity> openFunctionList(Launcher launcher) {
        // The long press only serves to enter the edit mode; a caller already in it (as in the
        // third test) goes straight to the widget button.
        if (!launcher.getWorkspace().isInOverviewMode()) {
            openEditMode(launcher);
        }
        launcher.findViewById(R.id.widget_button).performClick();
        // The widget list comes up as a platform android.app.AlertDialog, whereas the function
        // dialogs later are androidx ones, so each cast must match its dialog or it throws
        // ClassCastException.
        ListView widgets = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The function list entry is expected as the adapter's last item; the comparison with the
        // string resource also requires that item to be the title string itself.
        int last = widgets.getAdapter().getCount() - 1;
        assertEquals(launcher.getString(R.string.function_select_title), widgets.getAdapter().getItem(last));
        // performItemClick needs a view, so getView builds one for the last position with no
        // recycled view; position and id are both that index.
        widgets.performItemClick(widgets.getAdapter().getView(last, null, widgets), last, last);
        // Robolectric only records the start request, so the test builds the activity itself from
        // that same intent, keeping whatever the launcher put in it.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(FunctionSelectActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(FunctionSelectActivity.class, started).setup();
    }

    /** The confirmed function reaches the running home screen as a shortcut at the cell the launcher picked, and the shortcut opens it. */
    @Test
    public void confirmedPickPutsTheFunctionShortcutOnTheDesktop() throws InterruptedException {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
        Launcher launcher = HomeTestSupport.startLauncher().get();
        // The free cell is read before the flow, so the assertions below can check that the
        // shortcut lands on the very cell the launcher's own search for a 1x1 span finds.
        CellLayout page = (CellLayout) launcher.getWorkspace().getPageAt(launcher.getWorkspace().getCurrentPage());
        int[] free = new int[2];
        assertTrue(page.findCellForSpan(free, 1, 1));

        ActivityController<FunctionSelectActivity> c = openFunctionList(launcher);
        ListView list = c.get().findViewById(R.id.function_list);
        // The function list holds exactly six entries; the second test covers the other five
        // functions besides the toolbox.
        assertEquals(6, list.getAdapter().getCount());
        // Position 0 is expected to be the toolbox, whose key "Tool box" the reply broadcast
        // carries.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The background executor's tasks must settle as well as the loopers, so that the
        // broadcast is handled and the shortcut written before the checks.
        HomeTestSupport.idleWithBackground();
        Intent sent = broadcasts().get(broadcasts().size() - 1);
        assertEquals("Tool box", sent.getStringExtra("intent_add_shoutcut"));
        // Confirming finishes the activity; destroying it afterwards must not send a second reply,
        // which the count of broadcasts with that action proves.
        assertTrue(c.get().isFinishing());
        c.destroy();
        assertEquals(1, broadcasts().stream().filter(i -> "intent_add_shoutcut".equals(i.getAction())).count());

        String title = launcher.getString(R.string.chaye_text_desktop_chaye_toolbox_default);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) HomeTestSupport.icon(launcher, title).getLayoutParams();
        assertEquals(free[0], lp.cellX);
        assertEquals(free[1], lp.cellY);

        // picked on the edit mode's "+" page, a function makes that page a page of its own, kept when the edit mode closes
        Workspace workspace = launcher.getWorkspace();
        // In overview the workspace's last child is the edit mode's "+" page, so making it current
        // makes the launcher pick a cell there.
        workspace.setCurrentPage(workspace.getChildCount() - 1);
        c = openFunctionList(launcher);
        list = c.get().findViewById(R.id.function_list);
        // Position 2 is expected to be the theme shortcut, as the later lookup by the theme title
        // shows.
        list.performItemClick(list.getChildAt(2), 2, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeTestSupport.idleWithBackground();
        c.destroy();
        // Back leaves the edit mode; the theme icon must still be found afterwards, which shows
        // the "+" page was kept as a page of its own.
        launcher.onBackPressed();
        String theme = launcher.getString(R.string.chaye_text_desktop_chaye_theme_default);
        assertNotNull(HomeTestSupport.icon(launcher, theme));

        // a new process shows both where they were put
        int index = workspace.indexOfChild(page);
        HomeTestSupport.resetProcess();
        launcher = HomeTestSupport.startLauncher().get();
        View toolbox = HomeTestSupport.icon(launcher, title);
        // The icon's parent is the page's ShortcutAndWidgetContainer and that container's parent
        // is the CellLayout, so two getParent calls give the page to look up in the new workspace.
        assertEquals(index, launcher.getWorkspace().indexOfChild((View) toolbox.getParent().getParent()));
        lp = (CellLayout.LayoutParams) toolbox.getLayoutParams();
        assertEquals(free[0], lp.cellX);
        assertEquals(free[1], lp.cellY);
        assertNotNull(HomeTestSupport.icon(launcher, theme));
        // a tap on the shortcut opens the toolbox
        HomeTestSupport.icon(launcher, title).performClick();
        Intent open = shadowOf(launcher).getNextStartedActivity();
        // resolveActivity maps the started intent to the activity that the package manager would
        // run, so the check holds whether the intent names a class or not.
        assertEquals(ToolboxActivity.class.getName(), launcher.getPackageManager().resolveActivity(open, 0).activityInfo.name);
    }

    /** The other function shortcuts open the settings, the theme store, the drawer, the magic finger and the game box. */
    @Test
    public void functionShortcutsOpenTheirTools() throws InterruptedException {
        HomeTestSupport.resetProcess();
        Launcher launcher = HomeTestSupport.startLauncher().get();
        // Sets FunctionSelectActivity's static placement fields directly, bypassing its list: page
        // 0, row 0, and column i for the i-th key, so the five shortcuts fill columns 0 to 4 of
        // the first row.
        FunctionSelectActivity.mScreenId = launcher.getWorkspace().getScreenIdForPageIndex(0);
        FunctionSelectActivity.mCellY = 0;
        String[] keys = {"Pie setting", "Theme", "All apps", "magic_finger", "Game box"};
        int[] titles = {R.string.chaye_text_desktop_chaye_pie_menu_default, R.string.chaye_text_desktop_chaye_theme_default,
                R.string.chaye_text_desktop_chaye_all_apps_default, R.string.chaye_text_desktop_chaye_magic_finger_default,
                R.string.chaye_text_desktop_chaye_game_box_default};
        for (int i = 0; i < keys.length; i++) {
            FunctionSelectActivity.mCellX = i;
            // The same broadcast the activity sends, limited to the launcher's package, with the
            // function key as its extra.
            launcher.sendBroadcast(new Intent("intent_add_shoutcut").putExtra("intent_add_shoutcut", keys[i]).setPackage(launcher.getPackageName()));
            // Each add is settled before the next iteration changes mCellX, which the pending add
            // may still read.
            HomeTestSupport.idleWithBackground();
        }
        HomeTestSupport.icon(launcher, launcher.getString(titles[0])).performClick();
        assertEquals(SettingsActivity.class.getName(), launcher.getPackageManager()
                .resolveActivity(shadowOf(launcher).getNextStartedActivity(), 0).activityInfo.name);
        HomeTestSupport.icon(launcher, launcher.getString(titles[1])).performClick();
        assertEquals(KKStoreTabHostActivity.class.getName(), launcher.getPackageManager()
                .resolveActivity(shadowOf(launcher).getNextStartedActivity(), 0).activityInfo.name);
        HomeTestSupport.icon(launcher, launcher.getString(titles[4])).performClick();
        assertEquals(GameBoxMainActivity.class.getName(), launcher.getPackageManager()
                .resolveActivity(shadowOf(launcher).getNextStartedActivity(), 0).activityInfo.name);
        HomeTestSupport.icon(launcher, launcher.getString(titles[3])).performClick();
        // The magic finger shortcut opens a floating sheet rather than an activity; the topmost
        // open view is expected to be the effect sheet on its finger tab.
        EffectContainerView sheet = (EffectContainerView) AbstractFloatingView.getTopOpenView(launcher);
        assertEquals(EffectContainerView.TAB_FINGER, sheet.getTab());
        // Closes the sheet so that the next icon tap reaches the workspace rather than the sheet.
        AbstractFloatingView.closeAllOpenViews(launcher, false);
        HomeTestSupport.icon(launcher, launcher.getString(titles[2])).performClick();
        // The all-apps shortcut shows the drawer inside the launcher, so the check is on its
        // visibility rather than on a started activity.
        assertTrue(launcher.isAppsViewVisible());
        assertEquals(View.VISIBLE, launcher.getAppsView().getVisibility());
    }

    /** Leaving without a pick on the "+" page says so, and the home screen fades that page out: no page is added. */
    @Test
    public void leavingWithoutAPickSaysNothingAdded() {
        HomeTestSupport.resetProcess();
        Launcher launcher = HomeTestSupport.startLauncher().get();
        Workspace workspace = launcher.getWorkspace();
        // Counted before the edit mode, which adds the extra "+" page; the same count is expected
        // at the end.
        int pages = workspace.getChildCount();
        openEditMode(launcher);
        workspace.setCurrentPage(workspace.getChildCount() - 1);
        ActivityController<FunctionSelectActivity> c = openFunctionList(launcher);
        // While the function list is open, the "+" page is still the extra empty screen.
        assertTrue(workspace.hasExtraEmptyScreen());
        // Destroying the activity without a pick makes it send the "Nothing add" reply.
        c.destroy();
        assertEquals("Nothing add", broadcasts().get(broadcasts().size() - 1).getStringExtra("intent_add_shoutcut"));
        // 200 ms lets the fade-out of the "+" page run before the page is checked.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(workspace.hasExtraEmptyScreen());
        launcher.onBackPressed();
        assertEquals(pages, workspace.getChildCount());
        HomeTestSupport.resetProcess();
        // A fresh process loads the same page count, so no empty page was saved.
        assertEquals(pages, HomeTestSupport.startLauncher().get().getWorkspace().getChildCount());
    }
}
