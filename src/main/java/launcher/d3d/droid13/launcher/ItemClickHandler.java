package launcher.d3d.droid13.launcher;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a row of FunctionSelectActivity's list asks to confirm that function.
 */
final class ItemClickHandler implements AdapterView.OnItemClickListener {
    private final FunctionSelectActivity activity;

    ItemClickHandler(FunctionSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FunctionSelectActivity.showAddDialog(activity, position);
    }
}
