/*
 * A holder that only wraps one grid cell view for ToolboxAdapter.
 */
package launcher.d3d.droid13.launcher;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class ToolboxHolder extends RecyclerView.ViewHolder {

    public ToolboxHolder(@NonNull View itemView) {
        super(itemView);
    }
}
