package launcher.droid13.kidzone.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The kid zone's play-time display: the configured time before a session, the time left during one.
 */
public class KidTimerView extends TextView {
    public KidTimerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
