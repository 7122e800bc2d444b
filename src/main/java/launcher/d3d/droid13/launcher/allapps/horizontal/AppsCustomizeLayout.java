/*
 * A frame inflated from XML; once its children exist it hands its paged content view the launcher
 * and a reference to itself. Its bottom padding follows the system inset.
 */
package launcher.d3d.droid13.launcher.allapps.horizontal;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import launcher.d3d.droid13.launcher.Insettable;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;

/** The paged drawer: its pages and their dots, kept clear of the navigation bar. */
public class AppsCustomizeLayout extends FrameLayout implements Insettable {
    private AppsCustomizePagedView mContent;

    public AppsCustomizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The pager must be present in the inflated layout, since setup is called on it without a
        // null check.
        mContent = findViewById(R.id.apps_customize_pane_content);
        mContent.setup(Launcher.getLauncher(getContext()));
        mContent.setParentView(this);
    }

    @Override
    public void setInsets(Rect insets) {
        // Only the bottom padding changes; the left, top and right padding set in the layout stay
        // as they are.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), insets.bottom);
    }
}
