/*
 * Tests the main activity's corner overlay from the switch through to the drawn pixels. The first
 * test denies overlay drawing, so ticking the switch is undone and a dialog leads to the
 * overlay-permission settings screen. With permission granted, the same tick saves the enable flag
 * and starts CornerService. The test then sets the radius and corners, builds the service from the
 * started intent, and draws its window view into a bitmap. The second test checks that an unticked
 * row keeps its state when the corner list rebinds.
 */
package rounded.corners.roundcorner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import launcher.d3d.droid13.launcher.R;

/** Radius and corner choice are saved and the overlay draws them, after the overlay permission check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundCornerJobTest {

    @Test
    public void permissionThenRadiusThenOverlay() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With overlays denied, the tick must not stick; the positive button of the dialog that
        // appears should start the settings screen for the overlay permission.
        ShadowSettings.setCanDrawOverlays(false);
        activity.cornerSwitch.setChecked(true);
        assertFalse(activity.cornerSwitch.isChecked());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click posted before the started activity is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(activity).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        activity.cornerSwitch.setChecked(true);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_enable_corner", false));
        // The started intent is kept so the service can later be built from exactly what the
        // activity sent.
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(CornerService.class.getName(), service.getComponent().getClassName());

        ((SeekBar) activity.findViewById(R.id.corner_radius_seekbar)).setProgress(30);
        // Progress 30 is stored unchanged as the radius, so seekbar steps map one to one onto
        // stored values.
        assertEquals(30, PreferenceManager.getDefaultSharedPreferences(app).getInt("pref_corner_radius", 0));
        activity.findViewById(R.id.corner_choose).performClick();
        AlertDialog corners4 = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = corners4.getListView();
        // The dialog's list needs a size before its rows exist, so it is measured and laid out at
        // 360 by 640 for getChildAt to find row 1.
        rows.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 360, 640);
        rows.getChildAt(1).findViewById(R.id.corner_option_row).performClick();     // top right off
        corners4.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The choice is saved as four booleans in row order, each followed by a comma; unticking
        // row 1 makes the second entry false.
        assertEquals("true,false,true,true,", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_corner_selected", ""));

        // The service gets one start command with flags 0 and start id 1, which must add its
        // corner view to the window manager.
        CornerService corners = Robolectric.buildService(CornerService.class, service).create().startCommand(0, 1).get();
        View overlay = corners.cornerView;
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews().contains(overlay));
        overlay.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, 360, 640);
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap));
        // Points one pixel in from a chosen corner are opaque black, while the unchosen top right
        // and the centre stay fully transparent.
        assertEquals(0xFF000000, bitmap.getPixel(1, 1));
        assertEquals(0xFF000000, bitmap.getPixel(358, 638));
        assertEquals(0, bitmap.getPixel(358, 1));            // top right not chosen
        assertEquals(0, bitmap.getPixel(180, 320));
        float edge = 30 * app.getResources().getDisplayMetrics().density;
        // The radius is in dp, so at density 1 the edge is 30 px and the point is (18, 18). That
        // point is about 0.57 of the radius from the arc's centre, inside the circle, so only the
        // area outside the arc is black.
        assertEquals(0, bitmap.getPixel((int) (edge * 0.6f), (int) (edge * 0.6f)));   // inside the rounding
    }

    /** A corner the user unticks still shows unticked after the corner list is drawn again. */
    @Test
    public void untickedCornerStaysUntickedWhenListRedraws() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.corner_choose).performClick();
        AlertDialog corners4 = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = corners4.getListView();
        rows.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 360, 640);
        // The row is unticked without confirming, so the choice is only pending here.
        rows.getChildAt(1).findViewById(R.id.corner_option_row).performClick();     // top right off
        ShadowLooper.idleMainLooper();

        ((BaseAdapter) rows.getAdapter()).notifyDataSetChanged();
        // Notifying the adapter and laying out again rebinds every row; the checkboxes must show
        // the pending untick rather than the starting ticks.
        rows.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 360, 640);
        assertFalse(((CheckBox) rows.getChildAt(1).findViewById(R.id.corner_option_check)).isChecked());
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.corner_option_check)).isChecked());
        // Confirming after the redraw saves the same string as the first test, so rebinding left
        // the pending choice unchanged.
        corners4.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("true,false,true,true,", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_corner_selected", ""));
    }
}
