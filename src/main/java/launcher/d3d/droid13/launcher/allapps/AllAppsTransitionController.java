/*
 * Drives the vertical transition between the workspace and the all-apps drawer through one
 * progress value, where 1 is the workspace and 0 is the fully open drawer. Touch events reach a
 * SwipeDetector through the TouchController methods. The detector calls back onDragStart, onDrag
 * and onDragEnd, which set progress directly or end with the launcher's showAppsView or
 * showWorkspace. animateToAllApps and animateToWorkspace animate the "progress" property, and
 * setProgress turns each value into translation, alpha, scale and color for the drawer, hotseat,
 * workspace, gradient and caret. In mac window mode a mesh-surface animation replaces the slide.
 * setupViews must run first, because nearly every path uses the views it stores.
 */
package launcher.d3d.droid13.launcher.allapps;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.gesture.BitmapUtils;


import com.zenleria.magicsurfaceview.MagicSurfaceView;

import launcher.d3d.droid13.launcher.AbstractFloatingView;
import launcher.d3d.droid13.launcher.DeviceProfile;
import launcher.d3d.droid13.launcher.Hotseat;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherAnimUtils;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.Workspace;
import launcher.d3d.droid13.launcher.Workspace$Direction;
import launcher.d3d.droid13.launcher.allapps.search.AppsSearchContainerLayout;
import launcher.d3d.droid13.launcher.anim.SpringAnimationHandler;
import launcher.d3d.droid13.launcher.graphics.GradientView;
import launcher.d3d.droid13.launcher.interpolator.BezierInterpolator;
import launcher.d3d.droid13.launcher.magicsurfaceview.updater.MacWindowAnimUpdater;
import launcher.d3d.droid13.launcher.touch.SwipeDetector;
import launcher.d3d.droid13.launcher.util.Themes;
import launcher.d3d.droid13.launcher.util.TouchController;

import magicsurface.Renderer;
import magicsurface.Scene;
import app.store.AnimatorHolder;
import surface.SurfaceModel;
import surface.UpdaterListener;
import surface.ViewSurface;

import v4.BlurWallpaperProvider;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

/**
 * Animation controller for the all apps.
 */
public class AllAppsTransitionController implements TouchController, SwipeDetector.Listener,
        SearchUiManager.OnScrollRangeChangeListener {

    /**
     * Share of the drawer's offset given to the workspace, and in note style or the vertical bar
     * layout to the hotseat, so they move less than the drawer. For example, outside note style an
     * offset of -900 moves the workspace -900 * 0.125 = -112.5 px.
     */
    private final static float PARALLAX_COEFFICIENT = Utilities.IS_NOTE_LAUNCHER ? 0.8f : .125f;
    /**
     * Selects the alternate curves in setProgress: delayed alpha ramps, scaling of workspace,
     * hotseat and drawer, and a range cut to a third in onScrollRangeChanged.
     */
    private static final boolean NoteStyleAnim = Utilities.IS_NOTE_LAUNCHER;

    private final Launcher mLauncher;
    private final SwipeDetector mDetector;

    private final AccelerateInterpolator mWorkspaceAccelnterpolator = new AccelerateInterpolator(2);
    private final AccelerateInterpolator mHotseatAccelInterpolator = new AccelerateInterpolator(1.5f);
    private final FastOutSlowInInterpolator mFastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    private final DecelerateInterpolator mDecelInterpolator = new DecelerateInterpolator(3);
    private final BezierInterpolator mInterpolator;
    private boolean mIsMacWindowAnim = false;
    private boolean mIsTranslateWithoutWorkspace = false;
    private boolean mUpdateWorkspaceScale = true;

    private SpringAnimation mSearchSpring;

    private final SwipeDetector.ScrollInterpolator mScrollInterpolator = new SwipeDetector.ScrollInterpolator();
    private final boolean mIsDarkTheme;

    /**
     * Length of the next animated transition. It comes from the caller's duration when the
     * detector is idle, or from the fling velocity in onDragEnd, and is otherwise reused as last
     * set.
     */
    private long mAnimationDuration;
    private float mShiftStart;   // Y coordinate when the drag started
    private float mProgress;    // Current progress. 0 = all-apps and 1 = workspace
    private float mShiftRange;   // Y distance to translate all-apps
    /**
     * Latest drag velocity from onDrag or, outside a drag, a velocity estimated in setProgress
     * from the change in deltaY. The animate methods use it to extrapolate progress.
     */
    private float mContainerVelocity;
    /**
     * The transition currently driving progress. A new drag or a mac window animation cancels it,
     * and the end listeners clear it.
     */
    private AnimatorSet mCurrentAnimation;

    // Hotseat background color captured when a pull starts.
    private int mHotseatBackgroundColor;
    /**
     * The drawer, hotseat and workspace stay null until setupViews. Only onDrag and onDragEnd
     * check mAppsView before using it.
     */
    private AllAppsContainerView mAppsView;
    private Hotseat mHotseat;
    private Workspace mWorkspace;
    /**
     * Drawer color, the end point of the ArgbEvaluator blend in setProgress.
     */
    private final int mAllAppsBackgroundColor;
    /**
     * Looked up by id on first use in preparePull, setProgress or the mac window update listeners,
     * and made visible at that moment.
     */
    private GradientView mGradientView;
    private AllAppsCaretController mCaretController;


    /**
     * Height of the bottom strip that may start a swipe when the vertical bar layout is in use.
     */
    private final int mBezelSwipeUpHeight;

    private final ArgbEvaluator mEvaluator;
    /**
     * Drawer background style read in preparePull. The value "Blur wallpaper" selects the blurred
     * wallpaper path.
     */
    private String mDrawerBgColorStyle;
    /**
     * Set on ACTION_DOWN when the touch begins over the hotseat. It only chooses the container
     * code logged in onDragEnd.
     */
    private boolean mTouchEventStartedOnHotseat;
    /**
     * Decided on each ACTION_DOWN. While true, the gesture's events skip the swipe detector and
     * are never intercepted.
     */
    private boolean mNoIntercept;
    private SpringAnimationHandler mSpringAnimationHandler;

    /**
     * Hint animation from showDiscoveryBounce. Each transition cancels it first, so two animators
     * never drive progress at once.
     */
    private Animator mDiscoBounceAnimation;
    private MagicSurfaceView mMagicSurfaceView;
    /**
     * Each mac window onStop checks the other flag, so the surface is hidden and released only
     * when no show or hide is still running.
     */
    private boolean mMacWindowShowing;
    private boolean mMacWindowHiding;
    /**
     * Crossfade from the mesh surface to the real drawer, held so a later start can cancel it.
     */
    private AnimatorSet mDisappearAnimation;

    /**
     * Note-style thresholds. The drawer content reaches alpha 0 once progress hits 0.6, and
     * workspace alpha starts rising only above progress 0.2.
     */
    private static final float DRAWER_BG_MAX_ALPHA_FRACTION = 0.6f;
    private static final float DRAWER_BG_MIN_ALPHA_FRACTION = 0.2f;

    /**
     * Reads the theme, dimension and drawer animation preference once. Mac window mode can be
     * switched later with setIsMacWindowAnim.
     */
    public AllAppsTransitionController(Launcher l) {
        mLauncher = l;
        // Only vertical swipes are reported to this listener.
        mDetector = new SwipeDetector(mLauncher, this, SwipeDetector.VERTICAL);
        // Placeholder until onScrollRangeChanged supplies the real range. It must stay non-zero,
        // since drag, fling and extrapolation math divide by it.
        mShiftRange = 10;
        // Starts on the workspace.
        mProgress = 1f;
        mEvaluator = new ArgbEvaluator();
        mAllAppsBackgroundColor = BitmapUtils.getDrawerBgColor(l);
        mIsDarkTheme = Themes.getAttrBoolean(2130969267, l);
        mBezelSwipeUpHeight = l.getResources().getDimensionPixelSize(2131165303);

        // The preference default comes from a string resource. Only the exact value "MacWindows"
        // enables mac window mode.
        String value = SettingsProvider.getStringCustomDefault(l, "pref_drawer_anim_type",
                l.getResources().getString(2132017473));
        if (TextUtils.equals(value, "MacWindows")) {
            mIsMacWindowAnim = true;
        }

        // Curve applied to progress before it is scaled to pixels in setProgress, so translation
        // is not linear in progress.
        mInterpolator = new BezierInterpolator(new PointF(0.15F, 0), new PointF(0.24F, 0.08F));
    }

    /**
     * Animates the all apps container to fully open (progress 0).
     *
     * @return true if the animation started from an idle swipe detector.
     */
    public final boolean animateToAllApps(AnimatorSet animation, long duration) {
        // A running bounce hint would fight this animation over progress, so it is dropped first.
        if (mDiscoBounceAnimation != null) {
            mDiscoBounceAnimation.cancel();
            mDiscoBounceAnimation = null;
        }
        TimeInterpolator interpolator;
        boolean isFlingGesture;
        // An idle detector means no finger is involved. The drawer starts from its current
        // translation, with the caller's duration and a fast-out-slow-in curve.
        if (mDetector.isIdleState()) {
            isFlingGesture = true;
            preparePull(true);
            mAnimationDuration = duration;
            mShiftStart = mAppsView.getTranslationY();
            interpolator = mFastOutSlowInInterpolator;
        } else {
            // Otherwise a drag has just ended and the animation continues from it.
            isFlingGesture = false;
            float velocity = Math.abs(mContainerVelocity);
            // Seeds the scroll interpolator with the release speed, so the motion carries on at
            // the finger's pace.
            mScrollInterpolator.setVelocityAtZero(velocity);

            // Progress moves ahead by 16 * velocity / range; for example, 0.5 + 16 * -2 / 1000 =
            // 0.468. The step is kept only while it stays at or above 0, the target.
            float newProgress = mProgress + 16 * mContainerVelocity / mShiftRange;
            if (newProgress >= 0) mProgress = newProgress;

            interpolator = mScrollInterpolator;
        }

        // ObjectAnimator reaches setProgress through the "progress" property name, from the
        // current value down to 0.
        ObjectAnimator anim =
                ObjectAnimator.ofFloat(this, "progress", mProgress, 0f);
        anim.setDuration(mAnimationDuration);
        anim.setInterpolator(interpolator);
        animation.play(anim);

        animation.addListener(new AnimatorListenerAdapter() {
            // Android still calls onAnimationEnd after a cancel. This flag stops a cancelled set,
            // for example one replaced in onDragStart, from finishing the pull.
            boolean canceled = false;
            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) return;;
                // Snaps to the open state, then tells the detector that scrolling has finished.
                finishPullUp();
                mCurrentAnimation = null;
                mDetector.finishedScrolling();
            }
        });

        // Stored so onDragStart and the mac window methods can cancel it.
        mCurrentAnimation = animation;
        // True when the animation began from an idle detector, false when it continued a drag.
        return isFlingGesture;
    }

    /**
     * Finishes the cleanup AllApps view after a swipe-down transition to all-apps finishes.
     */
    public final void finishPullDown() {
        // Undoes what preparePull changed: the drawer is hidden, and the hotseat gets back its
        // opaque background and visibility.
        mAppsView.setVisibility(View.INVISIBLE);
        mHotseat.setBackgroundTransparent(false);
        mHotseat.setVisibility(View.VISIBLE);

        // Reset the state on the app ui.
        mAppsView.reset();

        if (mSpringAnimationHandler != null) {
            mSpringAnimationHandler.reset();
        }

        // Setting 1 puts every view in its exact workspace position, wherever the animation
        // stopped.
        setProgress(1f);
    }

    /**
     * Finishes the cleanup AllApps view after a swipe-up transition to all-apps finishes.
     */
    public final void finishPullUp() {
        // The hotseat is hidden behind the open drawer. preparePull shows it again on the next
        // pull.
        mHotseat.setVisibility(View.INVISIBLE);

        if (mSpringAnimationHandler != null) {
            // The search spring, added on an upward fling, is detached before the handler is
            // reset.
            mSpringAnimationHandler.remove(mSearchSpring);
            mSpringAnimationHandler.reset();
        }

        // Setting 0 puts every view in its exact open position.
        setProgress(0f);
    }

    @Override
    public final boolean onControllerInterceptTouchEvent(MotionEvent ev) {
        // Gestures while a folder is open, and multi-finger gestures, are left to other
        // controllers.
        if (mLauncher.getFolderVisibility()) {
            return false;
        }
        if (ev.getPointerCount() >= 2) {
            return false;
        }

        int directionsToDetectScroll = 0;
        boolean ignoreSlopWhenSettling = false;
        // The intercept decision is made once per gesture on ACTION_DOWN. The move and up events
        // that follow reuse it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mNoIntercept = true;
            mTouchEventStartedOnHotseat = mLauncher.getDragLayer().isEventOverHotseat(ev);

            // On the workspace, a detector that is already moving keeps the gesture. Otherwise the
            // start position decides.
            if (!mLauncher.isAppsViewVisible() && mLauncher.workspaceInNormalState()) {
                // Now figure out whether the controller will handle this gesture.
                final DeviceProfile dp = mLauncher.mDeviceProfile;
                if (!mDetector.isIdleState()) {
                    mNoIntercept = false;
                } else if (dp.isVerticalBarLayout()) {
                    // With the vertical bar layout, only a swipe from the bottom bezel is handled.
                    if (ev.getY() > (mLauncher.mDeviceProfile.heightPx - mBezelSwipeUpHeight)) {
                        mNoIntercept = false;
                    }
                } else if (mLauncher.getDragLayer().isEventOverHotseat(ev)
                        || mLauncher.getDragLayer().isEventOverPageIndicator(ev)) {
                    // Otherwise only a swipe from the hotseat or the page indicator is handled.
                    mNoIntercept = false;
                }

                // Swipe up to all apps is allowed from anywhere.
                if (mLauncher.mSwipeUpToAllApp) {
                    mNoIntercept = false;
                }
            }

            if (mLauncher.isClingShowing) {
                // Disable the gesture while the cling is showing.
                mNoIntercept = true;
            }

            // With the drawer open, the container reports whether this touch may drag it.
            if (mLauncher.isAppsViewVisible()) {
                if (mAppsView.shouldContainerScroll(ev)) {
                    mNoIntercept = false;
                }
            }

            // An open floating view found by getOpenView overrides every case above.
            if (!mNoIntercept && AbstractFloatingView.getOpenView(mLauncher, 1023) != null) {
                mNoIntercept = true;
            }

            // The allowed scroll direction follows the state. When idle it is 2 if the drawer is
            // showing and 1 if not. While settling it is 1 near the workspace end, 2 near the
            // drawer end, and 3 with slop ignored in between; for example, progress 0.5 gives 3.
            if(!mNoIntercept) {
                if (mDetector.isIdleState()) {
                    directionsToDetectScroll = mLauncher.isAppsViewVisible() ? 2 : 1;
                    ignoreSlopWhenSettling = false;
                } else {
                    if (mProgress > 0.9125f) {
                        directionsToDetectScroll = 1;
                        ignoreSlopWhenSettling = false;
                    } else if (mProgress < 0.0875f) {
                        directionsToDetectScroll = 2;
                        ignoreSlopWhenSettling = false;
                    } else {
                        directionsToDetectScroll = 3;
                        ignoreSlopWhenSettling = true;
                    }
                }
                mDetector.setDetectableScrollConditions(directionsToDetectScroll, ignoreSlopWhenSettling);
            }
        }

        if (mNoIntercept) {
            return false;
        }

        mDetector.onTouchEvent(ev);
        if (mDetector.isSettlingState()) {
            // While settling, only intercept when not close to either end.
            return mProgress <= 0.9125f
                    && mProgress >= 0.0875f;
        }
        // Otherwise intercept once the detector reports dragging or settling.
        return mDetector.isDraggingOrSettling();
    }

    @Override
    public final boolean onControllerTouchEvent(MotionEvent ev) {
        // Every touch goes to the spring handler as well as the detector, and the event is always
        // consumed.
        if (mSpringAnimationHandler != null) {
            mSpringAnimationHandler.addMovement(ev);
        }
        mDetector.onTouchEvent(ev);
        return true;
    }

    @Override
    public final boolean onDrag(float displacement, float velocity) {
        // Drags that arrive before setupViews are ignored.
        if (mAppsView == null) {
            return false;
        }
        mContainerVelocity = velocity;
        // Position is measured from the translation captured in onDragStart. For example, start
        // 800 and displacement -300 give 500, and with range 1000 that is progress 0.5.
        float deltaY = mShiftStart + displacement;

        // Constrain the position to the range [0, mShiftRange].
        deltaY = Math.min(Math.max(0, deltaY), mShiftRange);

        // In mac window mode dragging leaves progress alone. Only the mac window animations change
        // the views.
        if (!mIsMacWindowAnim) {
            float progress = deltaY / mShiftRange;
            setProgress(progress);
        }

        return true;
    }

    @Override
    public final void onDragEnd(float velocity, boolean fling) {
        if (mAppsView == null) {
            return;
        }

        // Container code for the log entry: 2 when the gesture began over the hotseat, otherwise
        // 1.
        int containerType = mTouchEventStartedOnHotseat ? 2 : 1;

        Launcher l = mLauncher;
        if (fling) {
            if (velocity < 0) {
                // Fling up.
                float progressNeeded = mAppsView.getTranslationY() / mShiftRange;
                mAnimationDuration = SwipeDetector.calculateDuration(velocity, progressNeeded);

                // Logs only when this opens a drawer that was not yet visible.
                if (!l.isAppsViewVisible()) {
                    l.getUserEventDispatcher().logActionOnContainer(4, 1, containerType);
                }

                l.showAppsView(true /* animated */);
                // On an upward fling the search spring joins the handler and is sent to final
                // position 1. finishPullUp removes it again.
                if (mSpringAnimationHandler != null) {
                    mSpringAnimationHandler.add(mSearchSpring, true);
                    mSpringAnimationHandler.animateToFinalPosition(1);
                }
            } else {
                // Fling down
                float progressNeeded = Math.abs(mShiftRange - mAppsView.getTranslationY());
                mAnimationDuration = SwipeDetector.calculateDuration(velocity, progressNeeded / mShiftRange);
                l.showWorkspace(true);
            }
        } else {
            // The mac window animation does not settle on drag end.
            if(this.mIsMacWindowAnim) {
                return;
            }

            float translateY = mAppsView.getTranslationY();
            // Without a fling the midpoint decides: translation 600 of 1000 settles closed, and
            // 400 settles open.
            if (translateY > (mShiftRange / 2)) {
                // Settle closed if more than half of the range is left
                float progressNeeded = Math.abs(mShiftRange - mAppsView.getTranslationY());
                mAnimationDuration = SwipeDetector.calculateDuration(velocity, progressNeeded / mShiftRange);
                l.showWorkspace(true);
            } else {
                // Settle open otherwise
                mAnimationDuration =
                        SwipeDetector.calculateDuration(velocity, Math.abs(mAppsView.getTranslationY()) / mShiftRange);

                if (!l.isAppsViewVisible()) {
                    l.getUserEventDispatcher().logActionOnContainer(3, 1, containerType);
                }
                l.showAppsView(true /* animated */);
            }
        }
    }

    @Override
    public final void onDragStart(boolean start) {
        // Running animations are cancelled before the start translation is read, so the drag
        // continues from where the drawer actually stopped.
        mCaretController.onDragStart();

        if (mCurrentAnimation != null) {
            mCurrentAnimation.cancel();
            mCurrentAnimation = null;
        }
        if (mDiscoBounceAnimation != null) {
            mDiscoBounceAnimation.cancel();
            mDiscoBounceAnimation = null;
        }

        // An empty set stands in as the current animation during the drag.
        mCurrentAnimation = LauncherAnimUtils.createAnimatorSet();
        mShiftStart = mAppsView.getTranslationY();
        preparePull(start);
        // Springs still moving from an earlier fling jump to their end, so they stay still during
        // the new drag.
        if (mSpringAnimationHandler != null) {
            mSpringAnimationHandler.skipToEnd();
        }
    }

    /**
     * Does nothing when start is false. Otherwise it shows the hotseat over a transparent
     * background and, while the drawer is hidden, sets the gradient background for the pull.
     */
    public final void preparePull(boolean start) {
        if (start) {
            final Launcher l = mLauncher;
            final int drawerPaddingTop = l.getDragLayer().getInsets().top;

            mHotseat.setVisibility(View.VISIBLE);
            // The color is read before the background turns transparent. setProgress blends from
            // this color to the drawer color.
            mHotseatBackgroundColor = mHotseat.getBackgroundDrawableColor();
            mHotseat.setBackgroundTransparent(true);
            mDrawerBgColorStyle = BitmapUtils.getDrawerBgColorStyle(mLauncher);
            // Initializing visibility of all-apps elements.
            if (!l.isAppsViewVisible()) {
                // In mac window mode and during the bounce hint the drawer is left invisible here.
                if (!mIsMacWindowAnim && !mIsTranslateWithoutWorkspace) {
                    mAppsView.setVisibility(View.VISIBLE);
                }

                // paint live-blurred wallpaper as background
                if (TextUtils.equals(mDrawerBgColorStyle, "Blur wallpaper")) {
                    Bitmap currentWallpaper = BlurWallpaperProvider.getInstance(l).wallpaper;
                    if (currentWallpaper != null) {
                        BitmapDrawable drawableWallpaper = new BitmapDrawable(currentWallpaper);
                        if (mGradientView == null) {
                            mGradientView = l.findViewById(R.id.gradient_bg);
                            mGradientView.setVisibility(View.VISIBLE);
                        }

                        // Wallpaper alpha runs opposite to progress. For example, progress 0.4
                        // gives 255 - 102 = 153, and progress 1 gives 0.
                        drawableWallpaper.setAlpha(255 - (int) (mProgress * 255));
                        mGradientView.updateBlurDrawable(drawableWallpaper);
                    }
                } else {
                    if (mGradientView == null) {
                        mGradientView = l.findViewById(R.id.gradient_bg);
                        mGradientView.setVisibility(View.VISIBLE);
                    }
                    // Other styles pass null in place of the wallpaper drawable.
                    mGradientView.updateBlurDrawable(null);
                }
            }
        }
    }

    /**
     * Applies one progress value to every view. The old deltaY is computed before mProgress
     * changes, so the difference can feed the velocity estimate below.
     */
    public void setProgress(float progress) {
        float prevDeltaY = mInterpolator.getInterpolation(mProgress) * mShiftRange;
        mProgress = progress;
        float deltaY = mInterpolator.getInterpolation(mProgress) * mShiftRange;

        // alL goes from 0 to 1 toward the workspace and pl is the drawer's counterpart. In note
        // style alL = (p - 0.2) / 0.8, so p 0.6 gives 0.5; pl = 1 - p / 0.6, clamped, so p 0.3
        // gives 0.5.
        float alL = Utilities.boundToRange((NoteStyleAnim ? Math.max(0f, progress - DRAWER_BG_MIN_ALPHA_FRACTION) / (1 - DRAWER_BG_MIN_ALPHA_FRACTION) : progress), 0f, 1f);
        float pl = !NoteStyleAnim ? 
            1f - alL 
            :
            1f - Utilities.boundToRange(progress / DRAWER_BG_MAX_ALPHA_FRACTION, 0f, 1f);

        // Accelerating curves keep the workspace and hotseat faint until progress nears 1. Note
        // style reuses the workspace alpha for the hotseat.
        float workspcaeAlpha = mWorkspaceAccelnterpolator.getInterpolation(alL);
        float hotseatAlpha =
                NoteStyleAnim ? workspcaeAlpha : mHotseatAccelInterpolator.getInterpolation(alL);

        int color = (int) mEvaluator.evaluate(mDecelInterpolator.getInterpolation(pl),
                mHotseatBackgroundColor, mAllAppsBackgroundColor);
        
        int colorAlpha = Color.alpha((int) mEvaluator.evaluate(pl, mHotseatBackgroundColor, mAllAppsBackgroundColor));
        Launcher l = mLauncher;
        if (mGradientView == null) {
            mGradientView = l.findViewById(R.id.gradient_bg);
            mGradientView.setVisibility(View.VISIBLE);
        }

        mGradientView.setProgress(pl);

        // Drawer content alpha follows pl directly.
        mAppsView.getContentView().setAlpha(pl);

        // Mac window mode keeps the drawer in place and leaves the motion to the mesh surface.
        mAppsView.setTranslationY(this.mIsMacWindowAnim ? 0 : deltaY);

        // Translate hotseat with the all apps container
        float hotseatScale = 1f;
        // The hotseat sits at -mShiftRange + deltaY, which is 0 when deltaY equals the range. Note
        // style and the vertical bar layout scale this by the parallax factor.
        float hotseatTranslateY = this.mIsMacWindowAnim ?
            0
            : 
            (NoteStyleAnim || mLauncher.mDeviceProfile.isVerticalBarLayout()
                ? (-mShiftRange + deltaY) * PARALLAX_COEFFICIENT
                : -mShiftRange + deltaY);

        mWorkspace.setHotseatTranslationAndAlpha(Workspace$Direction.Y, hotseatTranslateY, hotseatAlpha);
        // During the bounce hint only the drawer and hotseat move. The workspace, velocity, caret
        // and status bar are left untouched.
        if (mIsTranslateWithoutWorkspace) return;

        float workspaceTransY = this.mIsMacWindowAnim 
            ? 
            0 
            : 
            (-mShiftRange + deltaY) * PARALLAX_COEFFICIENT;

        // Note style shrinks the workspace and hotseat to 95% as the drawer opens and grows the
        // drawer from 95% to 100%. For example, alL 0.5 gives 0.975.
        if (NoteStyleAnim) {
            
            // Skipped when animateToWorkspace runs with fromHome false, and while
            // onScrollRangeChanged reapplies progress.
            if (mUpdateWorkspaceScale) {
                float workspaceScale = 0.95f + (0.05f * alL);
                mWorkspace.setScaleX(workspaceScale);
                mWorkspace.setScaleY(workspaceScale);
            }
            
            hotseatScale = 0.95f + (0.05f * alL);
            float allAppsAmbientandVooglamDim = 0.95f + (0.05f * pl);
            mHotseat.setScaleX(hotseatScale);
            mHotseat.setScaleY(hotseatScale);
            mAppsView.setScaleX(allAppsAmbientandVooglamDim);
            mAppsView.setScaleY(allAppsAmbientandVooglamDim);
        }

        mWorkspace.setWorkspaceYTranslationAndAlpha(workspaceTransY, workspcaeAlpha);

        // While a finger drags, onDrag supplies the velocity. Otherwise it is estimated from the
        // change in deltaY since the previous call.
        if (mDetector.isDraggingState()) {
            // Ignore
        } else {
            mContainerVelocity = mDetector.computeVelocity(
                    System.currentTimeMillis(), deltaY - prevDeltaY);
        }
        mCaretController.updateCaret(progress, mContainerVelocity, mDetector.isDraggingState());
        // The caret fades with the hotseat, up to alpha 45. For example, hotseat alpha 0.5 gives
        // 22.
        mCaretController.getmCaretDrawable().setAlpha((int) (45 * hotseatAlpha));

        String drawerBgColorStyle = BitmapUtils.getDrawerBgColorStyle(mLauncher);

        // Update Status Bar Color
         if (TextUtils.equals("Light", drawerBgColorStyle)) {
             // With the light style, the status bar takes the drawer's look while deltaY is within
             // the first quarter of the range, for example 250 or less of 1000. Beyond that it
             // takes the workspace look.
             if (deltaY <= mShiftRange / 4) {
                 /* color status bar as per allapps text color */
                 mLauncher.getSystemUiController().updateUiState(1, !mIsDarkTheme ? 5 : 10);
             } else {
                 /* always colour status bar as per workspace */
                 mLauncher.getSystemUiController().updateUiState(1,  0);
             }

         }
    }

    /**
     * Plays the discovery bounce hint animation.
     */
    public final void showDiscoveryBounce() {
        // Only one bounce may exist, so a pending or running one is cancelled first.
        if (mDiscoBounceAnimation != null) {
            mDiscoBounceAnimation.cancel();
            mDiscoBounceAnimation = null;
        }

        // Loaded from resources and targeted at this controller, so its property values go through
        // this object's setters.
        mDiscoBounceAnimation = AnimatorInflater.loadAnimator(mLauncher, 2130837508);
        mDiscoBounceAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishPullDown();
                mDiscoBounceAnimation = null;
                mIsTranslateWithoutWorkspace = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // The start marks the bounce so setProgress stops after the hotseat. The end
                // restores the closed state through finishPullDown and clears the mark.
                mIsTranslateWithoutWorkspace = true;
                preparePull(true);
            }
        });
        mDiscoBounceAnimation.setTarget(this);
        final Animator bounce = mDiscoBounceAnimation;
        // Starting is posted to the drawer's queue. The identity check skips the start if the
        // field was replaced or cleared in the meantime.
        mAppsView.post(() -> {
            if (mDiscoBounceAnimation == bounce) {
                bounce.start();
            }
        });
    }

    @Override
    public final void onScrollRangeChanged(int scrollRange) {
        // In note style only a third of the scroll range is used. For example, 1200 becomes 400.
        mShiftRange = scrollRange;

        if (NoteStyleAnim) {
            mShiftRange /= 3;
        }

        // Reapplies the current progress at the new range with workspace scaling paused, then
        // restores the earlier setting.
        boolean isDown = mUpdateWorkspaceScale;

        mUpdateWorkspaceScale = false;
        setProgress(mProgress);
        mUpdateWorkspaceScale = isDown;
    }

    public final boolean isTransitioning() {
        // True while the detector is dragging or settling. Animations started from an idle
        // detector do not count.
        return mDetector.isDraggingOrSettling();
    }

    /**
     * @return the current progress.
     */
    public float getProgress() {
        return mProgress;
    }

    public final boolean isMacWindowAnim() {
        return this.mIsMacWindowAnim;
    }

    public final void setIsMacWindowAnim(boolean mac) {
        // Read by onDrag, onDragEnd, preparePull and setProgress from their next call on.
        this.mIsMacWindowAnim = mac;
    }

    /**
     * The counterpart of animateToAllApps, toward progress 1. fromHome decides whether note style
     * scales the workspace during this run. The flag returns to true only when the animation ends
     * uncancelled.
     */
    public final boolean animateToWorkspace(AnimatorSet animation, long duration, boolean fromHome) {
        mUpdateWorkspaceScale = fromHome;

        TimeInterpolator interpolator;
        boolean isFlingGesture;
        if (this.mDetector.isIdleState()) {
            isFlingGesture = true;
            preparePull(true);
            mAnimationDuration = duration;
            mShiftStart = mAppsView.getTranslationY();
            interpolator = mFastOutSlowInInterpolator;
        } else {
            isFlingGesture = false;
            float velocity = Math.abs(mContainerVelocity);
            mScrollInterpolator.setVelocityAtZero(velocity);

            float newProgress = mProgress + 16 * mContainerVelocity / mShiftRange;
            // Extrapolated progress is kept only while it stays at or below 1, the target.
            if (newProgress <= 1) mProgress = newProgress;

            interpolator = this.mScrollInterpolator;
        }

        ObjectAnimator anim =
                ObjectAnimator.ofFloat(this, "progress", this.mProgress, 1f);
        anim.setDuration(this.mAnimationDuration);
        anim.setInterpolator(interpolator);
        animation.play(anim);

        animation.addListener(new AnimatorListenerAdapter() {
            boolean canceled = false;
            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) return;;
                // finishPullDown snaps progress to 1 and hides the drawer.
                finishPullDown();
                mCurrentAnimation = null;
                mDetector.finishedScrolling();
                mUpdateWorkspaceScale = true;
            }
        });

        mCurrentAnimation = animation;
        return isFlingGesture;
    }

    /**
     * Closes the drawer in mac window mode. A value going from 1 to 0 fades the gradient out and
     * the workspace and hotseat in, while the mesh surface animates the drawer image.
     * mMacWindowHiding stays set until the surface updater stops or setup fails.
     */
    public final boolean hideMacWindowAnim(AnimatorSet animation, long duration) {

        mMacWindowHiding = true;
        boolean isFlingGesture;
        if (this.mDetector.isIdleState()) {
            isFlingGesture = true;
            preparePull(true);
            mAnimationDuration = duration;
            mShiftStart = mAppsView.getTranslationY();
        } else {
            isFlingGesture = false;
            float velocity = Math.abs(mContainerVelocity);
            mScrollInterpolator.setVelocityAtZero(velocity);
            float newProgress = mProgress + 16 * mContainerVelocity / mShiftRange;
            if (newProgress <= 1) mProgress = newProgress;
        }
        // The hotseat must be visible for its fade-in to show.
        mHotseat.setVisibility(View.VISIBLE);

        ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f);
        // Uses the caller's duration, not mAnimationDuration.
        anim.setDuration(duration);
        anim.setInterpolator(mFastOutSlowInInterpolator);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                float progress = (Float) animation.getAnimatedValue();
                if (mGradientView == null) {
                    mGradientView = mLauncher.findViewById(R.id.gradient_bg);
                    mGradientView.setVisibility(View.VISIBLE);
                }

                mGradientView.setProgress(progress);

                mWorkspace.setHotseatTranslationAndAlpha(Workspace$Direction.Y, 0f, 1f - progress);
                mWorkspace.setWorkspaceYTranslationAndAlpha(0f, 1f - progress);
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                anim.removeAllUpdateListeners();
                mCurrentAnimation = null;
                // Ends in the normal closed state, with the drawer hidden and progress at 1.
                finishPullDown();
                mDetector.finishedScrolling();
            }
        });

        animation.play(anim);

        // Any running transition or bounce is cancelled before this set becomes the current one.
        if (mCurrentAnimation != null) {
            mCurrentAnimation.cancel();
            mCurrentAnimation = null;
        }

        if (mDiscoBounceAnimation != null) {
            mDiscoBounceAnimation.cancel();
            mDiscoBounceAnimation = null;
        }

        mCurrentAnimation = animation;

        // Without a surface view only the fade runs.
        if (null != mMagicSurfaceView) {

            // A pending crossfade from an earlier show would reveal the drawer again, so it is
            // cancelled.
            if (mDisappearAnimation != null) {
                mDisappearAnimation.cancel();
                mDisappearAnimation = null;
            }

            MacWindowAnimUpdater updater = new MacWindowAnimUpdater(true);
            updater.addListener(new UpdaterListener() {
                @Override
                public void onStart() {
                    // The real drawer is hidden as soon as the mesh copy starts drawing.
                    mAppsView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onStop() {
                    // Releases and hides the surface only if no show has started while this hide
                    // ran.
                    mMacWindowHiding = false;
                    if (!mMacWindowShowing) {
                        mMagicSurfaceView.setVisibility(View.GONE);
                        try {
                            mMagicSurfaceView.release();
                        } catch (Exception ex) {

                        }
                    }
                }
            });

            try {
                // The old surface content is released before a new ViewSurface is built from the
                // drawer view with 20 rows and 8 columns. The model gets the same counts, 8 then
                // 20.
                mMagicSurfaceView.release();
                ViewSurface macWindow = new ViewSurface(mAppsView);
                macWindow.rowCount = 20;
                macWindow.colCount = 8;
                SurfaceModel model = macWindow.model;
                if (model != null) {
                    model.update(model.width, model.height, 8, 20);
                }

                macWindow.setUpdater(updater);

                AnimatorHolder holder = new AnimatorHolder(mMagicSurfaceView);
                macWindow.scene = (Scene) holder.scene;
                macWindow.scene.objects.add(macWindow);
                Scene scene = holder.build();

                // Swap in the new scene, releasing the previous one
                mMagicSurfaceView.rendering = true;
                // The holder's new scene replaces the renderer's current one, which is released
                // first.
                Renderer renderer = mMagicSurfaceView.renderer;
                Scene previousScene = renderer.scene;
                if (previousScene != null) {
                    previousScene.release();
                }
                renderer.scene = scene;
                // A hidden surface is shown, and one that is already visible is resumed.
                if (mMagicSurfaceView.getVisibility() != View.VISIBLE) {
                    mMagicSurfaceView.setVisibility(View.VISIBLE);
                } else {
                    mMagicSurfaceView.onResume();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed setup clears the hiding flag, so a later show's onStop is not blocked
                // by it.
                mMacWindowHiding = false;
            }
        }
        return isFlingGesture;
    }

    /**
     * Opens the drawer in mac window mode. A value going from 0 to 1 fades the gradient in and the
     * workspace and hotseat out while the mesh surface plays the opening. When the surface stops,
     * a 200 ms crossfade hands over to the real drawer.
     */
    public final boolean showMacWindowAnim(AnimatorSet animation, long duration) {

        mMacWindowShowing = true;
        if (mDiscoBounceAnimation != null) {
            mDiscoBounceAnimation.cancel();
            mDiscoBounceAnimation = null;
        }

        boolean isFlingGesture;
        if (this.mDetector.isIdleState()) {
            isFlingGesture = true;
            preparePull(true);
            mAnimationDuration = duration;
            mShiftStart = mAppsView.getTranslationY();
        } else {
            isFlingGesture = false;
            float velocity = Math.abs(mContainerVelocity);
            mScrollInterpolator.setVelocityAtZero(velocity);
            float newProgress = mProgress + 16 * mContainerVelocity / mShiftRange;
            if (newProgress >= 0) mProgress = newProgress;
        }

        // Content alpha is reset to 1 before the drawer view is handed to the surface.
        mAppsView.getContentView().setAlpha(1.0f);

        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(duration);
        anim.setInterpolator(mFastOutSlowInInterpolator);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                float progress = (Float) animation.getAnimatedValue();
                if (mGradientView == null) {
                    mGradientView = mLauncher.findViewById(R.id.gradient_bg);
                    mGradientView.setVisibility(View.VISIBLE);
                }

                mGradientView.setProgress(progress);

                mWorkspace.setHotseatTranslationAndAlpha(Workspace$Direction.Y, 0f, 1f - progress);
                mWorkspace.setWorkspaceYTranslationAndAlpha(0f, 1f - progress);
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                anim.removeAllUpdateListeners();
                // The hotseat ends hidden, as in finishPullUp.
                mHotseat.setVisibility(View.INVISIBLE);
                mCurrentAnimation = null;
                mDetector.finishedScrolling();
            }
        });

        animation.play(anim);

        if (mCurrentAnimation != null) {
            mCurrentAnimation.cancel();
            mCurrentAnimation = null;
        }

        if (mDiscoBounceAnimation != null) {
            mDiscoBounceAnimation.cancel();
            mDiscoBounceAnimation = null;
        }

        mCurrentAnimation = animation;

        if (null != mMagicSurfaceView) {
            MacWindowAnimUpdater updater = new MacWindowAnimUpdater(false);
            updater.addListener(new UpdaterListener() {
                @Override
                public void onStart() {
                    mAppsView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onStop() {
                    mMacWindowShowing = false;
                    // If a hide started while this show ran, the crossfade is skipped and the
                    // hide's surface takes over.
                    if (!mMacWindowHiding) {

                        AnimatorSet set = LauncherAnimUtils.createAnimatorSet();
                        // Crossfade from 0.2 to 1. Drawer content alpha rises while surface alpha
                        // falls by the same amount; for example, 0.6 gives 0.4 for the surface.
                        ValueAnimator animator = ValueAnimator.ofFloat(0.2f, 1f);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.setDuration(200);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float alpha = (float) animation.getAnimatedValue();
                                mAppsView.getContentView().setAlpha(alpha);

                                if (null != mMagicSurfaceView) {
                                    mMagicSurfaceView.setAlpha(1f - alpha);
                                }
                            }
                        });
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animator.removeAllUpdateListeners();
                            }
                        });
                        set.play(animator);

                        set.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // At the start the drawer is made visible but transparent and
                                // untranslated, so only the fade reveals it.
                                mAppsView.setVisibility(View.VISIBLE);
                                mAppsView.getContentView().setAlpha(0);
                                mAppsView.setTranslationY(0);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // At the end the surface is hidden and finishPullUp sets progress
                                // 0, the normal open state.
                                mAppsView.setVisibility(View.VISIBLE);
                                mMagicSurfaceView.setVisibility(View.GONE);
                                finishPullUp();
                                mDisappearAnimation = null;
                            }
                        });

                        // Runs through startDisappearAnimation, so an earlier crossfade is
                        // cancelled first.
                        startDisappearAnimation(set);
                        try {
                            mMagicSurfaceView.release();
                        } catch (Exception ex) {}
                    }
                }
            });
            try {
                mMagicSurfaceView.release();
                ViewSurface macWindow = new ViewSurface(mAppsView);
                macWindow.rowCount = 20;
                macWindow.colCount = 8;
                SurfaceModel model = macWindow.model;
                if (model != null) {
                    model.update(model.width, model.height, 8, 20);
                }
                macWindow.setUpdater(updater);
                // Marks the surface as opening, the reverse of the hide path, and hands it to the
                // view.
                macWindow.showing = true;
                macWindow.hiding = false;
                mMagicSurfaceView.configure(macWindow);
            } catch (Exception e) {
                // A failed setup clears the showing flag, so the hide path's onStop may still
                // release the surface.
                mMacWindowShowing = false;
            }
        }
        return isFlingGesture;
    }

    // Note: play AnimatorSet
    public final void startDisappearAnimation(AnimatorSet animatorSet) {
        // At most one crossfade runs: any earlier one is cancelled before the new set is stored
        // and started.
        if (mDisappearAnimation != null) {
            mDisappearAnimation.cancel();
            mDisappearAnimation = null;
        }
        mDisappearAnimation = animatorSet;
        mDisappearAnimation.start();
    }

    /**
     * Sets the views used by this animation.
     */
    public final void setupViews(AllAppsContainerView appsView, Hotseat hotseat, Workspace workspace) {
        // Must run before any touch or animation call. It also registers for scroll range changes,
        // and that is how mShiftRange gets its real value.
        mAppsView = appsView;
        mHotseat = hotseat;
        mWorkspace = workspace;
        Launcher l = mLauncher;
        mMagicSurfaceView = l.getMagicSurfaceView();
        // Make the hotseat draw on top of the AllApps container
        mHotseat.bringToFront();
        // The caret drawable comes from the workspace's page indicator. The caret controller fades
        // and moves it from setProgress.
        mCaretController = new AllAppsCaretController(
                mWorkspace.getPageIndicator().getCaretDrawable(), l);
        ((AppsSearchContainerLayout) mAppsView.getSearchUiManager()).addOnScrollRangeChangeListener(this);
        mSpringAnimationHandler = mAppsView.getSpringAnimationHandler();
        mSearchSpring = ((AppsSearchContainerLayout) mAppsView.getSearchUiManager()).getSpringForFling();
    }
}
