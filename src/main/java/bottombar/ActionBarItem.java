package bottombar;

import android.view.View;

/** An extra item that a fragment adds to the bottom action bar. */
public abstract class ActionBarItem {
    public View view;
    public boolean visible = true;

    /** Called before the item's view is inflated. */
    public void prepare() {
    }

    public abstract int getLayoutId();

    public abstract void bindView(View view);
}
