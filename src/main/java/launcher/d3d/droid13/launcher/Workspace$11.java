/*
 * Forwards each frame's animated value to Workspace.onIndicatorAnimationUpdate, with the indicator
 * flag always true.
 */
package launcher.d3d.droid13.launcher;

import android.animation.ValueAnimator;

final class Workspace$11 implements ValueAnimator.AnimatorUpdateListener {
    final Workspace workspace;
    final boolean indicator;
	public Workspace$11(Workspace workspace) {
		this.workspace = workspace;
		indicator = true;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that produces Float values; any other value type throws
        // ClassCastException.
        final float currentProgress = (Float) animation.getAnimatedValue();
        Workspace.onIndicatorAnimationUpdate(workspace, currentProgress, indicator);
    }
}
