/*
 * Lists six launcher functions in a ListView whose adapter reads the list through getDataList.
 * Item clicks go to an ItemClickHandler bound to this activity, and showAddDialog asks for
 * confirmation through a ConfirmListener that holds the chosen entry. addShortcut broadcasts the
 * entry's key and sets a flag. If the flag is still false when the activity is destroyed, a
 * "Nothing add" broadcast on the same action is sent instead.
 */
package launcher.d3d.droid13.launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.ironsource.sdk.mediation.R;

import java.util.ArrayList;

public class FunctionSelectActivity extends Activity {
    public static int mCellX = -1;
    public static int mCellY = -1;
    public static long mScreenId = -1;
    /**
     * Filled in onCreate and null before then, so getDataList and the adapter rely on onCreate
     * having run.
     */
    private ArrayList<FunctionSelectActivity$FunctionBean> mDataList;
    /**
     * Set by addShortcut; onDestroy sends the "Nothing add" broadcast only while this is still
     * false.
     */
    private boolean isAddItem = false;

    // Asks the user to confirm adding the selected function to the launcher
    public static void showAddDialog(FunctionSelectActivity activity, int position) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity, 2132083068);
        FunctionSelectActivity$FunctionBean functionBean = activity.mDataList.get(position);
        // The message is the entry's title followed by a resource string. Cancel has no listener,
        // so it only closes the dialog, while the positive button hands the entry to
        // ConfirmListener.
        materialAlertDialogBuilder.setMessage(functionBean.title + activity.getResources().getString(2132017680)).setNegativeButton(R.string.cancel, null).setPositiveButton(2132017444, new ConfirmListener(activity, functionBean));
        Drawable drawable = materialAlertDialogBuilder.getBackground();
        // Only a MaterialShapeDrawable background can take the custom corner size; any other
        // background is left as it is.
        if (drawable instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable)drawable).setCornerSize(activity.getResources().getDimension(2131167039));
        }
        materialAlertDialogBuilder.show();
    }

    // Broadcasts the chosen function's key so the launcher adds its shortcut
    public static void addShortcut(FunctionSelectActivity activity, FunctionSelectActivity$FunctionBean functionBean) {
        String key = functionBean.key;
        Intent intent = new Intent();
        intent.setFlags(268435456);
        // The key travels in an extra that has the same name as the action, and setPackage limits
        // delivery to receivers in this package.
        intent.putExtra("intent_add_shoutcut", key);
        intent.setAction("intent_add_shoutcut");
        intent.setPackage("launcher.d3d.droid13.launcher");
        activity.sendBroadcast(intent);
        // Setting the flag here stops onDestroy from also reporting that nothing was added.
        activity.isAddItem = true;
    }

    public static ArrayList getDataList(FunctionSelectActivity activity) {
        return activity.mDataList;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131623995);
        this.mDataList = new ArrayList<>();
        // List order is display order; the first argument is the key that gets broadcast, and the
        // title comes from resources.
        this.mDataList.add(new FunctionSelectActivity$FunctionBean("Tool box", this.getResources().getString(2132018635), 2131231303));
        this.mDataList.add(new FunctionSelectActivity$FunctionBean("Pie setting", this.getResources().getString(2132017870), 2131231301));
        this.mDataList.add(new FunctionSelectActivity$FunctionBean("Theme", this.getResources().getString(2132018580), 2131231299));
        this.mDataList.add(new FunctionSelectActivity$FunctionBean("System folder", this.getResources().getString(2132018570), 2131231302));
        this.mDataList.add(new FunctionSelectActivity$FunctionBean("Game box", this.getResources().getString(2132017686), 2131231630));
        this.mDataList.add(new FunctionSelectActivity$FunctionBean("magic_finger", this.getResources().getString(2132018009), 2131231671));
        ListView listView = (ListView)this.findViewById(2131427987);
        listView.setAdapter(new FunctionSelectActivity$FunctionAdapter(this, this));
        listView.setOnItemClickListener(new ItemClickHandler(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Tell the launcher that nothing was picked
        if (!this.isAddItem) {
            // Uses the same action and package as addShortcut, so a receiver tells the two cases
            // apart by the extra's value.
            Intent intent = new Intent();
            intent.setFlags(268435456);
            intent.putExtra("intent_add_shoutcut", "Nothing add");
            intent.setAction("intent_add_shoutcut");
            intent.setPackage("launcher.d3d.droid13.launcher");
            this.sendBroadcast(intent);
        }
    }
}
