/*
 * Holds one feedback row's views, plus the entry type its layout was inflated for.
 */
package app.feedback;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ViewHolder {
    public TextView title;
    public TextView subtitle;
    public LinearLayout container;
    public int type;
}
