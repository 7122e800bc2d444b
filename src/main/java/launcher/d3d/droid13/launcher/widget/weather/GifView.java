/*
 * Plays a GIF only while a resume event finds the view visible on screen. Attaching subscribes the
 * view to the default EventBus and detaching unsubscribes it. On each GifViewEvent it checks
 * global visibility. A stopped GIF that is visible is started and a stop is scheduled after twice
 * its duration; a running GIF that is off screen is stopped. mStart, shared by the event handler
 * and the delayed stop, records whether the view last started or stopped the drawable.
 */
package launcher.d3d.droid13.launcher.widget.weather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@SuppressLint("AppCompatCustomView")
public class GifView extends GifImageView {

    /**
     * Starts true, so a first event while visible starts nothing; only an off-screen event or the
     * delayed stop sets it false.
     */
    private boolean mStart = true;
    private final Handler mHandler = new Handler();
    private boolean mVisible;

    /**
     * Leaves mStart unchanged when the current drawable is not a GifDrawable.
     */
    private final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            Drawable drawable = getDrawable();
            if (drawable instanceof GifDrawable) {
                GifDrawable gifDrawable = ((GifDrawable) drawable);
                gifDrawable.stop();
                mStart = false;
            }
        }
    };

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GifView(Context context, AttributeSet atts) {
        super(context, atts);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public static class GifViewEvent {
        public final boolean onResume;

        public GifViewEvent() {
            // Every event built by this constructor carries onResume set to true.
            this.onResume = true;
        }
    }

    @Subscribe
    public void onReceive(GifViewEvent event) {
        if (event.onResume) {
            // getGlobalVisibleRect returns false when no part of the view is visible on screen.
            mVisible = getGlobalVisibleRect(new Rect());
            Drawable drawable = getDrawable();
            if (drawable instanceof GifDrawable) {
                GifDrawable gifDrawable = ((GifDrawable) drawable);
                if (mVisible && !mStart) {
                    gifDrawable.start();
                    mStart = true;
                    // Any pending stop is cancelled before a new one is posted, so each restart
                    // gets a full window; a GIF lasting 1500 ms is stopped 3000 ms after it
                    // starts.
                    mHandler.removeCallbacks(stopRunnable);
                    mHandler.postDelayed(stopRunnable, gifDrawable.getDuration() * 2);
                } else if (!mVisible && mStart) {
                    gifDrawable.stop();
                    mStart = false;
                }
            }
        }
    }

}
