package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FunctionSelectActivityTest {

    private static List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void confirmedPickBroadcastsTheFunctionKey() {
        ActivityController<FunctionSelectActivity> c = Robolectric.buildActivity(FunctionSelectActivity.class).setup();
        ListView list = c.get().findViewById(R.id.function_list);
        assertEquals(6, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(4), 4, 4);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent sent = broadcasts().get(broadcasts().size() - 1);
        assertEquals("intent_add_shoutcut", sent.getAction());
        assertEquals("Game box", sent.getStringExtra("intent_add_shoutcut"));
        assertTrue(c.get().isFinishing());
        c.destroy();
        assertEquals(1, broadcasts().size());
    }

    @Test
    public void leavingWithoutAPickSaysNothingAdded() {
        Robolectric.buildActivity(FunctionSelectActivity.class).setup().destroy();
        assertEquals("Nothing add", broadcasts().get(0).getStringExtra("intent_add_shoutcut"));
    }
}
