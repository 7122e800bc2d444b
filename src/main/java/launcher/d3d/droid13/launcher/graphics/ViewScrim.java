/*
 * Holds a 0..1-style progress value for a scrim tied to a view. Subclasses react through
 * onProgressChanged, and the parent is redrawn on each change.
 */
package launcher.d3d.droid13.launcher.graphics;

import android.util.Property;
import android.view.View;

public abstract class ViewScrim<T extends View> {
    protected float mProgress = 0.0f;
    protected final T mView;

    static {
        // Property adapter that reads mProgress directly and writes through setProgress, so the
        // change check and redraw still apply.
        new Property<ViewScrim, Float>(float.class, "progress") {
            public Float get(ViewScrim viewScrim) {
                return viewScrim.mProgress;
            }

            public void set(ViewScrim viewScrim, Float f) {
                viewScrim.setProgress(f);
            }
        };
    }

    public void onProgressChanged() {
    }

    public final void setProgress(float f) {
        // Equal values return early, so the hook and invalidation run only on a real change.
        if (mProgress != f) {
            mProgress = f;
            onProgressChanged();
            View parent = (View) this.mView.getParent();
            if (parent != null) {
                // The parent is invalidated rather than mView itself.
                parent.invalidate();
            }
        }
    }

    public ViewScrim(T t) {
        this.mView = t;
    }
}
