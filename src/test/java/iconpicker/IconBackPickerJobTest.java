package iconpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.android.customization.model.iconback.IconBackOption;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.android.wallpaper.picker.PassThroughCustomizationPickerActivity;
import com.android.wallpaper.picker.TrampolinePickerActivity;

import app.task.PrefsHelper;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.graphics.GridCustomizationsProvider;

/**
 * The picker, opened as the system's SET_WALLPAPER reaches the launcher, shows the icon-back
 * section with the stored shapes checked; it pages through the shapes, and each choice is saved
 * through the launcher's provider.
 */
@RunWith(RobolectricTestRunner.class)
public class IconBackPickerJobTest {

    /** The check box of the shape at index on the pager's current page. */
    private static CheckBox shape(ViewPager2 pager, int index) {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView page = (RecyclerView) pages.getLayoutManager().findViewByPosition(pager.getCurrentItem());
        return (CheckBox) page.getLayoutManager().findViewByPosition(index % 8).findViewById(R.id.icon_check);
    }

    private static String saved(Context context) {
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        shadowOf(((Handler) prefs.handler).getLooper()).idle();
        return prefs.getString2(PrefsHelper.getDefaultPrefsName(context),
                "theme_icon_shape_preview", null);
    }

    @After
    public void forgetThisApplication() {
        // the singletons hold this test's application
        PrefsHelper.instance = null;
        IconShapeStore.instance = null;
    }

    @Test
    public void pagesThroughTheShapesAndSavesTheChosenOnes() {
        Robolectric.setupContentProvider(GridCustomizationsProvider.class, "launcher.d3d.droid13.launcher.grid_control");
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("theme_icon_shape", "shape10").commit();

        TrampolinePickerActivity trampoline = Robolectric.buildActivity(TrampolinePickerActivity.class,
                new Intent(Intent.ACTION_SET_WALLPAPER)).setup().get();
        Intent next = shadowOf(trampoline).getNextStartedActivity();
        next = shadowOf(Robolectric.buildActivity(PassThroughCustomizationPickerActivity.class, next).setup().get())
                .getNextStartedActivity();
        CustomizationPickerActivity picker = Robolectric.buildActivity(CustomizationPickerActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager2 pager = picker.findViewById(R.id.icon_back_pager);
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(4, ((LinearLayout) picker.findViewById(R.id.icon_back_page_indicator)).getChildCount());
        // the stored "shape10" is checked on the fourth page, "shape1" on the third is not
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertEquals("shape1", ((IconBackOption) shape(pager, 18).getTag()).shapeKey);
        assertFalse(shape(pager, 18).isChecked());
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        assertTrue(shape(pager, 26).isChecked());

        // the circle joins the stored shape, then the stored one is let go
        pager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        shape(pager, 5).performClick();
        assertEquals("shape10;circle", saved(context));
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        shape(pager, 26).performClick();
        assertEquals("circle", saved(context));
        // Default stands alone: it replaces the whole choice
        pager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        shape(pager, 0).performClick();
        assertEquals("none", saved(context));
        ShadowLooper.idleMainLooper();
        assertFalse(shape(pager, 5).isChecked());
    }
}
