/*
 * Holds a list row's icon and label views so a recycled row skips its view lookups.
 */
package launcher.d3d.droid13.launcher;

import android.widget.ImageView;
import android.widget.TextView;

final class FunctionSelectActivity$FunctionAdapter$ViewHolder
{
    ImageView icon;
    TextView label;
}
