/*
 * Drives a one-tap wallpaper change button with a multi-stage icon animation. A click, or an
 * internal broadcast, runs onClick, which starts a wallpaper load on the Launcher and plays an
 * intro animation that hands off to an endlessly repeating spin. The spin keeps going while
 * isAnimate is true. isAnimate is cleared by onWallpaperChange, by a network-failure broadcast, or
 * by a 10 second timeout. At the next repeat boundary after that, stopAnimation restores the main
 * icon and clears hasClickAndRunning, which lets a new click through.
 */
package launcher.d3d.droid13.launcher.wallpaperchange;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import wallpaperlistener.AdLog;
import app.launcher.apps.WallpaperChangeListener;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.graphics.LauncherIcons;
import launcher.d3d.droid13.launcher.widget.custom.ShortcutStyleWidgetView;

public class WallpaperChangeWidget extends ShortcutStyleWidgetView implements View.OnClickListener, WallpaperChangeListener {

    private Launcher mContext;
    private FrameLayout mIconSize;
    private ImageView mIconView;
    private ImageView mIconAnimaView;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Set on the first accepted click and cleared only when stopAnimation's closing animation
     * ends, so repeat taps during a cycle are ignored.
     */
    private boolean hasClickAndRunning = false;
    private AnimatorSet mAnimatorSet;
    /**
     * True while a wallpaper change is in progress; the spin's repeat listener polls this flag to
     * decide when to wind down.
     */
    private boolean isAnimate = false;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the view; it carries only the 10 second timeout.
     */
    final Handler handler = new Handler();

    /**
     * Static helpers that reset the flags; the anonymous listeners call them with
     * WallpaperChangeWidget.this.
     */
    public static void clearClickAndRunning(WallpaperChangeWidget widget) {
        widget.hasClickAndRunning = false;
    }

    public static void clearAnimating(WallpaperChangeWidget widget) {
        widget.isAnimate = false;
    }

    @Override
    public void init() {
        super.init();
        mContext = mLauncher;
        LayoutInflater.from(mContext).inflate(R.layout.wallpaper_change_widget, this);
        mIconSize = findViewById(R.id.fl_icon);
        mIconView = findViewById(R.id.iv_icon);
        mIconAnimaView = findViewById(R.id.animate_icon);
        mIconSize.setOnClickListener(this);
        mDrawableView = mIconSize;
        // mIconSize is both the click target and mDrawableView, so the theme padding below lands
        // on the clickable frame.
        updateAppWidgetSize(null, 0, 0, 0, 0);

        BitmapDrawable themeBgIcon = (BitmapDrawable) LauncherAppState.getInstance(mContext).
                getIconCache().getThemeUtil().getIconBackgroundDrawable(null);

        // With a themed background, a badged bitmap becomes the title icon and the frame gets 9dp
        // padding; without one, a transparent ColorDrawable is used and the padding is 0.
        if (themeBgIcon != null) {
            Bitmap bg = LauncherIcons.createBadgedIconBitmap(themeBgIcon, Process.myUserHandle(), mContext, 23);
            mWidgetTitleView.setIcon(bg);
            int iconPadding = Utilities.pxFromDp(9, getResources().getDisplayMetrics());
            mDrawableView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        } else {
            mWidgetTitleView.setIcon(new ColorDrawable(0));
            int iconPadding = Utilities.pxFromDp(0, getResources().getDisplayMetrics());
            mDrawableView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        }
        // The receiver is only created here and registered on attach, so init must run before the
        // view is attached.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.equals(action, "action_handle_click_change_wallpaper")) {
                    onClick(null);
                } else if (TextUtils.equals(action, "pie.launcher.droid13.CHANGE_WALLPAPER_FAILED_NETWORK")) {
                    clearAnimating(WallpaperChangeWidget.this);
                }
            }
        };
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_handle_click_change_wallpaper");
            intentFilter.addAction("pie.launcher.droid13.CHANGE_WALLPAPER_FAILED_NETWORK");
            // Registered as not exported, so only broadcasts from this app reach it; any exception
            // from registration is swallowed.
            ContextCompat.registerReceiver(mContext, mBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            AdLog.registerListener(mContext, this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View view) {
        if (hasClickAndRunning) {
            return;
        }
        hasClickAndRunning = true;
        // If a change is still in progress, the call returns after hasClickAndRunning has already
        // been set to true.
        if (isAnimate) {
            return;
        }
        // Global flag on Launcher marking that this wallpaper change came from a click.
        Launcher.flagClickChangeWallpaper = true;
        if (isAnimate) {
            return;
        }
        mAnimatorSet = new AnimatorSet();

        // Spins the overlay icon 0 to 360 degrees every 750ms, repeating with no limit until the
        // repeat listener ends it.
        ValueAnimator mRotationAnimator = ValueAnimator.ofFloat(0.0f, 360.0f);
        mRotationAnimator.setDuration(750);
        mRotationAnimator.setInterpolator(new LinearInterpolator());
        mRotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRotationAnimator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            mIconAnimaView.setRotation(value);
        });

        // isAnimate is checked only at each repeat, so stopping can lag the flag by up to one
        // 750ms turn.
        mRotationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (!isAnimate) {
                    ValueAnimator anim = mRotationAnimator;
                    // Dropping the repeat count ends the spin after the current cycle instead of
                    // letting it run forever, while stopAnimation plays the closing effect.
                    anim.setRepeatCount(0);
                    anim.setRepeatMode(ValueAnimator.RESTART);
                    stopAnimation();
                }
            }
        });

        // Intro, 720ms with acceleration: the overlay fades in and rotates from -180 to 0 while
        // the main icon turns 0 to 180, and the main icon is hidden once the intro ends.
        ObjectAnimator scalenAnim = ObjectAnimator.ofFloat(mIconAnimaView, "alpha", 0, 1);
        scalenAnim.setDuration(720);
        ObjectAnimator mScaleAnimator = ObjectAnimator.ofFloat(mIconAnimaView, "rotation", -180f, 0f);
        mScaleAnimator.setDuration(720);
        ObjectAnimator mIconAnimator = ObjectAnimator.ofFloat(mIconView, "rotation", -0f, 180f);
        mIconAnimator.setDuration(720);
        AnimatorSet scaleApllySet = new AnimatorSet();
        scaleApllySet.playTogether(scalenAnim, mScaleAnimator, mIconAnimator);
        scaleApllySet.setInterpolator(new AccelerateInterpolator());
        scaleApllySet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Resets the overlay to its start pose before the first frame, so a reused view
                // does not jump from a leftover rotation or alpha.
                mIconAnimaView.setVisibility(View.VISIBLE);
                mIconAnimaView.setRotation(-180);
                mIconAnimaView.setAlpha(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIconView.setVisibility(View.INVISIBLE);
            }
        });
        // The intro runs first and the spin follows it; the wallpaper load is started when this
        // outer set begins.
        mAnimatorSet.playSequentially(scaleApllySet, mRotationAnimator);
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // start change wallpaper
                mLauncher.startLoadAndChangeWallpaper();
            }
        });
        // Set before the timeout is posted, so the runnable sees true unless something clears it
        // in the meantime.
        isAnimate = true;
        // Clears any timeout left from an earlier cycle before posting a fresh one.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs at 10000ms, which is the 720ms intro plus about 12 spins of 750ms. If the
                // wallpaper has not changed by then, the pending load is cancelled.
                if (isAnimate) {
                    clearAnimating(WallpaperChangeWidget.this);
                    if (!Launcher.hasChangedWallpaper) {
                        mLauncher.cancelLoadAndChangeWallpaper();
                    }
                }
            }
        }, 10000);

        mAnimatorSet.start();

    }

    public WallpaperChangeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.wallpaper_change_title);
    }

    /**
     * Removes both registrations made on attach; unregistering a receiver that was never
     * registered throws, and that exception is ignored here.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdLog.unregisterListener(this);
        try {
            getContext().unregisterReceiver(mBroadcastReceiver);
        } catch (Exception ignored) {}
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Called by the AdLog listener; it only clears the flag and leaves the spin to notice it at
     * its next repeat.
     */
    @Override
    public void onWallpaperChange() {
        isAnimate = false;
    }

    /**
     * Closing animation: the overlay fades out over 400ms while the main icon fades from 0.5 to 1
     * and turns a full 360 degrees over 520ms. A full turn leaves the main icon looking as it did
     * before the click.
     */
    public void stopAnimation() {
        ObjectAnimator endScaleAnim = ObjectAnimator.ofFloat(mIconAnimaView, "alpha", 1, 0);
        endScaleAnim.setDuration(400);

        ObjectAnimator iconAnimator = ObjectAnimator.ofFloat(mIconView, "rotation", -0f, 360f);
        iconAnimator.setDuration(520);

        ObjectAnimator iconScalenAnim = ObjectAnimator.ofFloat(mIconView, "alpha", 0.5f, 1);
        iconScalenAnim.setDuration(400);

        AnimatorSet endAnimatorSet = new AnimatorSet();
        endAnimatorSet.playTogether(endScaleAnim, iconScalenAnim, iconAnimator);
        endAnimatorSet.setInterpolator(new LinearInterpolator());
        endAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mIconView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only now can onClick accept a new tap, once the whole visual cycle has finished.
                clearClickAndRunning(WallpaperChangeWidget.this);
                mIconAnimaView.setVisibility(View.INVISIBLE);
            }
        });
        endAnimatorSet.start();
    }

    /**
     * Repeats init's theme branch so the title icon and padding follow a theme switch without
     * inflating the view again.
     */
    @Override
    public void updateThemeChange() {
        BitmapDrawable themeBgIcon = (BitmapDrawable) LauncherAppState.getInstance(mContext).
                getIconCache().getThemeUtil().getIconBackgroundDrawable(null);
        if (themeBgIcon != null) {
            Bitmap bg = LauncherIcons.createBadgedIconBitmap(themeBgIcon, Process.myUserHandle(), mContext, 23);
            mWidgetTitleView.setIcon(bg);
            int iconPadding = Utilities.pxFromDp(9, getResources().getDisplayMetrics());
            mDrawableView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        } else {
            mWidgetTitleView.setIcon(new ColorDrawable(0));
            int iconPadding = Utilities.pxFromDp(0, getResources().getDisplayMetrics());
            mDrawableView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        }
    }
}
