package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of a widget that the launcher draws itself (a custom widget) on a desktop page.
 */
public class LauncherCustomWidgetHostView extends FrameLayout {
    public LauncherCustomWidgetHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
