/*
 * Runnable with three modes that casts its two Object fields to suit each mode. Mode 0 plays a
 * collection of bounce animators together. Mode 1 removes a Launcher$19 draw listener from the
 * workspace's tree observer. Any other mode finishes a widget preview load task with its bitmap.
 */
package launcher.d3d.droid13.launcher;

import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Collection;

final class Launcher$33 implements Runnable {
    final Object anim;
    final Object bounceAnims;
    public final int mode;

    public Launcher$33(int mode, Object bounceAnims, Object anim) {
        this.mode = mode;
        this.bounceAnims = bounceAnims;
        this.anim = anim;
    }

    @Override
    public void run() {
        switch (this.mode) {
            // The set is filled and started in the same run, so all bounces begin together.
            case 0:
                ((AnimatorSet) this.anim).playTogether((Collection) this.bounceAnims);
                ((AnimatorSet) this.anim).start();
                break;
            case 1:
                // Both the workspace and its observer are checked, because the listener may fire
                // before either exists.
                if (((Launcher$19) this.bounceAnims).launcher.mWorkspace != null && ((Launcher$19) this.bounceAnims).launcher.mWorkspace.getViewTreeObserver() != null) {
                    ((Launcher$19) this.bounceAnims).launcher.mWorkspace.getViewTreeObserver().removeOnDrawListener((ViewTreeObserver.OnDrawListener) this.anim);
                }
                break;
            default:
                // A task that was not cancelled writes the preview to the database and keeps the
                // bitmap for later recycling.
                if (!((WidgetPreviewLoader$PreviewLoadTask) this.bounceAnims).isCancelled()) {
                    WidgetPreviewLoader$PreviewLoadTask task = (WidgetPreviewLoader$PreviewLoadTask) this.bounceAnims;
                    task.loader.writeToDb(task.mKey, task.mVersions, (Bitmap) this.anim);
                    ((WidgetPreviewLoader$PreviewLoadTask) this.bounceAnims).mBitmapToRecycle = (Bitmap) this.anim;
                } else {
                    // A cancelled task's bitmap goes back to the loader's reuse pool, locked
                    // because the pool is shared.
                    synchronized (((WidgetPreviewLoader$PreviewLoadTask) this.bounceAnims).loader.mUnusedBitmaps) {
                        ((WidgetPreviewLoader$PreviewLoadTask) this.bounceAnims).loader.mUnusedBitmaps.add((Bitmap) this.anim);
                    }
                }
                break;
        }
    }

    /**
     * Shortcut for mode 0, taking the animator set and its list of animators.
     */
    public Launcher$33(AnimatorSet animatorSet, ArrayList arrayList) {
        this.mode = 0;
        this.anim = animatorSet;
        this.bounceAnims = arrayList;
    }
}
