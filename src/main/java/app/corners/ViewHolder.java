/*
 * Caches one list row's title and checkbox, so recycled rows skip findViewById.
 */
package app.corners;

import android.widget.CheckBox;
import android.widget.TextView;

public final class ViewHolder {
    public TextView title;
    public CheckBox checkBox;
}
