/*
 * Queues tasks from execute and releases them once two events have both happened: a draw of the
 * attached workspace and onLoadAnimationCompleted. Each event posts run, which checks both flags.
 * runAllTasks then runs a snapshot of the queue, and markCompleted clears the queue and unhooks
 * both listeners.
 */
package launcher.d3d.droid13.launcher.util;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import launcher.d3d.droid13.launcher.Launcher;

/**
 * Holds tasks (the binding of the pages other than the first) until the home screen has drawn
 * its first frame and the loading animation has ended, then runs them on the main thread.
 */
public class ViewOnDrawExecutor implements Executor, ViewTreeObserver.OnDrawListener, Runnable,
        View.OnAttachStateChangeListener {
    private final ArrayList<Runnable> mTasks = new ArrayList<>();
    private View mAttachedView;
    private boolean mCompleted;
    private boolean mLoadAnimationCompleted;
    private boolean mFirstDrawCompleted;

    public void attachTo(Launcher launcher) {
        attachTo(launcher.getWorkspace());
    }

    private void attachTo(View attachedView) {
        mAttachedView = attachedView;
        mAttachedView.addOnAttachStateChangeListener(this);
        // If the view is already attached, the attach callback will not come, so the draw listener
        // is added now.
        if (mAttachedView.isAttachedToWindow()) {
            attachObserver();
        }
    }

    private void attachObserver() {
        if (!mCompleted) {
            mAttachedView.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override
    public void execute(Runnable command) {
        mTasks.add(command);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        attachObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    @Override
    public void onDraw() {
        mFirstDrawCompleted = true;
        // Posting defers run past the draw pass, where ViewTreeObserver refuses the removal of
        // draw listeners. onDraw fires every frame until then, so the extra posts find mCompleted
        // set and do nothing.
        mAttachedView.post(this);
    }

    public void onLoadAnimationCompleted() {
        mLoadAnimationCompleted = true;
        // Before attachTo nothing is posted here; the later post from onDraw finds this flag
        // already set.
        if (mAttachedView != null) {
            mAttachedView.post(this);
        }
    }

    @Override
    public void run() {
        if (mLoadAnimationCompleted && mFirstDrawCompleted && !mCompleted) {
            runAllTasks();
        }
    }

    public void markCompleted() {
        mTasks.clear();
        mCompleted = true;
        if (mAttachedView != null) {
            mAttachedView.getViewTreeObserver().removeOnDrawListener(this);
            mAttachedView.removeOnAttachStateChangeListener(this);
        }
    }

    /** Runs every waiting task now. */
    public void runAllTasks() {
        // Iterates a copy, so tasks that call execute do not disturb the loop.
        for (Runnable r : new ArrayList<>(mTasks)) {
            r.run();
        }
        markCompleted();
    }
}
