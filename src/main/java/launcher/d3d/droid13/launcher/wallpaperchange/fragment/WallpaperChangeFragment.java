/*
 * Shows a wallpaper-change panel with buttons to cancel, keep, request another or browse more
 * wallpapers, and downloads and applies a wallpaper picked from a JSON list of image URLs.
 * checkOrRequestWallpaperUrl starts an HTTP request whose callback is built with this fragment,
 * and loadWallpaperFromJson picks a URL, loads it with Glide, sets it through a background task
 * and broadcasts success or failure. The Next button spins its icon while the Launcher loads a
 * wallpaper. stopAnimate lets the spin wind down, and a ten second timer cancels the load if the
 * icon is still spinning. onCreateView must run before onActivityCreated, which finds its views
 * inside mParent.
 */
package launcher.d3d.droid13.launcher.wallpaperchange.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.app.a_2;

import launcher.longpress.DispatchingAnimatorListener;

import com.android.wallpaper.module.l_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import app.launcher.apps.BackgroundExecutor;

import java.io.IOException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.asynchttp.AsynHttpRequest;
import launcher.d3d.droid13.launcher.wallpaperchange.SlidingUpPanelLayout;
import launcher.d3d.droid13.launcher.wallpaperchange.views.WallpaperAdResultPage;

import org.json.JSONArray;
import org.json.JSONException;

import app.util.WallpaperUtils;

/**
 * onClick handles the main layout and all four dialog buttons, while onPanelCollapsed and
 * onPanelExpanded turn the arrow icon.
 */
public final class WallpaperChangeFragment extends Fragment implements View.OnClickListener,
        SlidingUpPanelLayout.PanelSlideListener {
    /**
     * Static, so it is shared by every instance and outlives a recreated fragment. It holds the
     * last chosen URL so that the next pick can differ from it.
     */
    private static String LastWallpaperUri;
    public FrameLayout WallpaperMainLayout;
    public ImageView mChangeArrow;
    public FrameLayout mParent;
    public FrameLayout sliding;
    public SlidingUpPanelLayout mSlidingUpPanelLayout;
    public WallpaperAdResultPage mWallpaperResultView;
    private Context mContext;
    public View mCancel;
    public View mSave;
    public View mNext;
    public View mMore;
    public ImageView mNextImage;
    public ViewGroup mWallpaperDialog;
    /**
     * True from the start of a Next spin until stopAnimate is called after the wallpaper is
     * applied. It blocks a second spin and tells the repeating animator and the timeout when to
     * stop.
     */
    private boolean isAnimate;
    private AnimatorSet mAnimatorSet;
    /**
     * Always true, so onActivityCreated always hides the sliding panel.
     */
    private final boolean hideSlidingUpPanel = true;
    /**
     * Tracks which way the arrow points, so each panel state turns the arrow only once.
     */
    private boolean mArrowUp = true;

    public WallpaperChangeFragment() {
    }

    /**
     * Picks a URL from a JSON array of strings, preferring one unlike LastWallpaperUri. For
     * ["a","b"] with "a" used last, index 0 matches, index 1 differs, so "b" is picked and stored.
     * If every entry matches, the loop ends holding the last entry, which equals the stored one
     * and is loaded again.
     */
    public static void loadWallpaperFromJson(final WallpaperChangeFragment fragment,final Context context, final String jsonStr) {
        String uri = null;
        // In practice this runs once: the for loop leaves uri non-null for any non-empty array of
        // strings, and empty or malformed input breaks out with uri still null.
        while (uri == null) {
            try {
                JSONArray jsonArray = new JSONArray(jsonStr);
                int arraySize = jsonArray.length();
                if (arraySize == 0) {
                    break;
                }
                // Prefer the first URL that differs from the previously used one
                for (int i = 0; i < arraySize; i++) {
                    uri = (String) jsonArray.opt(i);
                    if (!uri.equals(LastWallpaperUri)) {
                        LastWallpaperUri = uri;
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        if (uri != null) {
            // Cleared before each request so that a cancel left over from an earlier download does
            // not drop this one.
            fragment.cancelDownload = false;
            Glide.with(LauncherApplication.getContext()).load(uri)
                    .addListener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                            LauncherApplication.getContext().sendBroadcast(new Intent("pie.launcher.droid13.CHANGE_WALLPAPER_FAILED_ACTION")
                                    .setPackage("launcher.d3d.droid13.launcher"));
                            // Returning false lets Glide carry on with its usual failure handling,
                            // so the broadcast above is the only report sent to the launcher.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                            Drawable drawable = (Drawable) o;
                            // A cancel requested during the download discards the image here and
                            // clears the flag for the next request. No broadcast is sent in this
                            // case.
                            if (fragment.isCancelDownload()) {
                                fragment.resetCancelDownload();
                                return false;
                            }
                            // Only bitmap drawables can be set. Any other drawable returns here
                            // without a broadcast.
                            if (!(drawable instanceof BitmapDrawable)) {
                                return false;
                            }
                            // The bitmap is stored on the fragment and read back below. The
                            // fragment keeps the reference until onDestroy or recycleBitmap clears
                            // it.
                            fragment.setNewWallpaperBitmap(((BitmapDrawable) drawable).getBitmap());
                            try {
                                WallpaperUtils.prepareWallpaper(LauncherApplication.getContext());
                                WallpaperManager manager = WallpaperManager.getInstance(LauncherApplication.getContext());
                                getWallpaperSuggest((WindowManager) LauncherApplication.getContext().getSystemService(Context.WINDOW_SERVICE));
                                Bitmap bitmap = fragment.getNewWallpaperBitmap();
                                // The wallpaper is set on the background executor. The success
                                // broadcast and stopAnimate follow without waiting for that task,
                                // and stopAnimate lets the Next spin wind down.
                                BackgroundExecutor.execute(new androidx.core.content.res.a_2(6, manager, bitmap));
                                LauncherApplication.getContext().sendBroadcast(new Intent("pie.launcher.droid13.CHANGE_WALLPAPER_ACTION")
                                        .setPackage("launcher.d3d.droid13.launcher"));
                                fragment.stopAnimate();
                            } catch (Exception e) {
                                e.printStackTrace();
                                LauncherApplication.getContext().sendBroadcast(new Intent("pie.launcher.droid13.CHANGE_WALLPAPER_FAILED_ACTION")
                                        .setPackage("launcher.d3d.droid13.launcher"));
                            }
                            return false;
                        }
                    })
                    .preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        } else {
            // An empty array or malformed JSON ends here.
            context.sendBroadcast(new Intent("pie.launcher.droid13.CHANGE_WALLPAPER_FAILED_ACTION").setPackage("launcher.d3d.droid13.launcher"));
        }
    }

    private Bitmap mNewWallpaperBitmap;

    public boolean isCancelDownload() {
        return cancelDownload;
    }

    /**
     * Set by cancelAsyncTask, checked and reset in onResourceReady, and cleared again at the start
     * of each load.
     */
    private boolean cancelDownload = false;

    public boolean isAnimate() {
        return isAnimate;
    }

    public Bitmap getNewWallpaperBitmap() {
        return mNewWallpaperBitmap;
    }

    public void resetCancelDownload() {
        cancelDownload = false;
    }

    public void stopAnimate() {
        this.isAnimate = false;
    }

    public void setNewWallpaperBitmap(Bitmap bitmap) {
        this.mNewWallpaperBitmap = bitmap;
    }

    /**
     * Takes the real display size and orders it into a long and a short side, then doubles the
     * short side. On a 1080 by 2400 screen the long side is 2400 and the doubled width is 2160.
     * For non-negative sizes, taking the max with the short side never changes the doubled value.
     */
    public static void getWallpaperSuggest(WindowManager windowManager) {
        Point sSize = new Point();
        Display display = windowManager.getDefaultDisplay();
        display.getRealSize(sSize);
        int screen_width = Math.max(sSize.x, sSize.y);
        int screen_height = Math.min(sSize.x, sSize.y);
        int width = screen_height * 2;
        width = Math.max(width, screen_height);
        new PointF(width, screen_width);
    }

    /**
     * l_2 is built with this fragment and the context, and failure is reported only by broadcast,
     * never by a return value.
     */
    public void checkOrRequestWallpaperUrl(final Context context) {
        l_2 callback = new l_2(this, context);
        try {
            // A malformed URL throws MalformedURLException, which is an IOException, so it leads
            // to the failure broadcast. The JSON result arrives through the callback. The setting
            // pref_wallpaper_change_server_url replaces the server's address.
            AsynHttpRequest.doAsynRequest(2, null, context, callback,
                    new URL(PreferenceManager.getDefaultSharedPreferences(context).getString(
                            "pref_wallpaper_change_server_url",
                            "https://wallpapers.example/wp/oneclick_wp.php")),
                    false, 0);
        } catch (IOException e) {
            context.sendBroadcast(new Intent("pie.launcher.droid13.CHANGE_WALLPAPER_FAILED_ACTION").setPackage("launcher.d3d.droid13.launcher"));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WallpaperManager.getInstance(getActivity());
        mContext = getActivity().getApplicationContext();
        mWallpaperResultView = (WallpaperAdResultPage) mParent.findViewById(R.id.view_wallpaper_dialog);
        mSlidingUpPanelLayout = (SlidingUpPanelLayout) mParent.findViewById(R.id.sliding_layout);

        sliding = (FrameLayout) mParent.findViewById(R.id.sliding);
        WallpaperMainLayout = (FrameLayout) mParent.findViewById(R.id.launcher_wallpaper_setter_main_layout);

        mSlidingUpPanelLayout.setPanelSlideListener(this);
        mSlidingUpPanelLayout.setPanelHeight(mContext.getResources().getDimensionPixelSize(R.dimen.wallpaper_sliding_panel_height));

        // hideSlidingUpPanel is always true, so the sliding strip is always made invisible and
        // transparent. It still keeps its space in the layout.
        if (hideSlidingUpPanel) {
            mSlidingUpPanelLayout.setTouchEnabled();
            sliding.setVisibility(View.INVISIBLE);
            sliding.setBackgroundColor(Color.TRANSPARENT);
        }

        mChangeArrow = (ImageView) mParent.findViewById(R.id.sliding_up_arrow);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the XML root's layout params are not kept and addView
        // supplies defaults. If the result page has no top layout, the dialog is never attached,
        // yet its buttons are still found and wired below.
        mWallpaperDialog = (ViewGroup) inflater.inflate(R.layout.view_wallpaper_dialog, null);
        ViewGroup container = mWallpaperResultView.mTopLayout;
        if (container != null) {
            container.addView(mWallpaperDialog);
        }

        mParent.findViewById(R.id.wallpaper_dialog_main_layout);
        mCancel = mWallpaperDialog.findViewById(R.id.btn_wallpaper_dialog_cancel);
        mSave = mWallpaperDialog.findViewById(R.id.btn_wallpaper_dialog_save);
        mNext = mWallpaperDialog.findViewById(R.id.btn_wallpaper_dialog_next);
        mNextImage = (ImageView) mWallpaperDialog.findViewById(R.id.btn_wallpaper_dialog_next_img);
        mMore = mWallpaperDialog.findViewById(R.id.btn_wallpaper_dialog_more);
        // All five views share this fragment as their click listener. onClick tells them apart by
        // id, and the main layout falls through to the default case.
        WallpaperMainLayout.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mSave.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        final Activity activity = getActivity();

        switch (id) {
            // Hides the panel first, then runs a_2 on a new thread.
            case R.id.btn_wallpaper_dialog_cancel:
                if (activity != null) {
                    final Launcher launcher = (Launcher) activity;
                    launcher.hideWallpaperChangeFragment();
                }

                Thread thread = new Thread(new a_2(this, 10));
                thread.start();
                break;
            // Keeps the wallpaper already applied by the download and only hides the panel.
            case R.id.btn_wallpaper_dialog_save:
                if (activity != null) {
                    final Launcher launcher = (Launcher) activity;
                    launcher.hideWallpaperChangeFragment();
                }
                break;
            case R.id.btn_wallpaper_dialog_next:
                // The isAnimate check blocks a second spin while one is running. The flag is set
                // just before the set starts and cleared by stopAnimate.
                if (activity != null && !this.isAnimate) {
                    this.mAnimatorSet = new AnimatorSet();
                    // An endless 300 ms turn keeps the icon spinning until loading finishes. Its
                    // frame updates go to DispatchingAnimatorListener.
                    final ValueAnimator animator = ValueAnimator.ofFloat(0, 360);
                    animator.setDuration(300);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.addUpdateListener(new DispatchingAnimatorListener(this, 2));
                    animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationRepeat(Animator ani) {
                                super.onAnimationRepeat(ani);
                                // On the first repeat after stopAnimate, the repeat count drops to
                                // zero so the endless animator stops repeating. A 520 ms linear
                                // turn from the icon's current angle to 360 then brings it to
                                // rest.
                                if (!WallpaperChangeFragment.this.isAnimate) {
                                    animator.setRepeatCount(0);
                                    animator.setRepeatMode(ValueAnimator.RESTART);
                                    View wallpaperNextImage = mNextImage;
                                    ObjectAnimator objectAtime = ObjectAnimator.ofFloat(wallpaperNextImage, "rotation", wallpaperNextImage.getRotation(), 360);
                                    objectAtime.setDuration(520L);
                                    AnimatorSet set = new AnimatorSet();
                                    set.play(objectAtime);
                                    set.setInterpolator(new LinearInterpolator());
                                    set.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                        }

                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);
                                        }
                                    });
                                    set.start();
                                }
                            }
                    });

                    // A 720 ms accelerating wind-up turn plays before the endless animator, and
                    // its start listener first sets the icon to -180 degrees.
                    ObjectAnimator objectAtime = ObjectAnimator.ofFloat(mNextImage, "rotation", 0, 360);
                    objectAtime.setDuration(720);

                    AnimatorSet set = new AnimatorSet();
                    set.play(objectAtime);
                    set.setInterpolator(new AccelerateInterpolator());
                    set.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                            }
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                mNextImage.setRotation(-180);
                            }
                    });
                    // playSequentially runs the wind-up and then the endless animator. The start
                    // listener on the whole set asks the Launcher to begin loading, so loading
                    // begins together with the spin.
                    this.mAnimatorSet.playSequentially(set, animator);
                    this.mAnimatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                super.onAnimationStart(animator);
                                final Launcher launcher = (Launcher) activity;
                                launcher.startLoadAndChangeWallpaperByShowingFragment();
                            }
                    });
                    this.isAnimate = true;
                    // A 10000 ms timeout runs on a Timer thread. The task cancels its own timer,
                    // so the thread ends after one run. If the icon is still spinning and the
                    // Launcher reports no wallpaper change, the task cancels the load.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                timer.cancel();
                            } catch (Exception e) {
                            }
                            try {
                                cancel();
                            } catch (Exception e) {
                            }
                            if (WallpaperChangeFragment.this.isAnimate()) {
                                if (WallpaperChangeFragment.this.getActivity() instanceof Launcher) {
                                    if (!Launcher.hasChangedWallpaper) {
                                        ((Launcher) WallpaperChangeFragment.this.getActivity()).cancelLoadAndChangeWallpaper();
                                    }
                                }
                            }
                        }
                    }, 10000);
                    this.mAnimatorSet.start();
                }
                break;
            case R.id.btn_wallpaper_dialog_more:
                if (activity != null) {
                    // Opens the store activity with -1 and "THEME", then hides the panel.
                    KKStoreTabHostActivity.start(this.mContext, -1, "THEME");
                    final Launcher launcher = (Launcher) activity;
                    launcher.hideWallpaperChangeFragment();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching and kept in mParent, so onActivityCreated can find the child
        // views.
        FrameLayout parent = (FrameLayout) inflater.inflate(R.layout.activity_wallpaper_changing, container, false);
        mParent = parent;
        return parent;
    }

    @Override
    public void onDestroy() {
        // The bitmap is owned by the image cache and may still be in use elsewhere, so only the
        // reference is dropped. An already recycled bitmap is left alone.
        if (this.mNewWallpaperBitmap != null && !this.mNewWallpaperBitmap.isRecycled()) {
            try {
                this.mNewWallpaperBitmap = null;
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    /**
     * Only sets the flag, so a download in progress is not stopped. Its result is discarded later
     * in onResourceReady.
     */
    public void cancelAsyncTask() {
        cancelDownload = true;
    }

    /**
     * Drops the reference as onDestroy does, without calling recycle. A null or already recycled
     * bitmap is left as is.
     */
    public void recycleBitmap() {
        if (this.mNewWallpaperBitmap != null && !this.mNewWallpaperBitmap.isRecycled()) {
            try {
                this.mNewWallpaperBitmap = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Turns the arrow from 180 back to 360 only when it points down, so repeated collapse
     * callbacks do nothing.
     */
    public void onPanelCollapsed() {
        if (!mArrowUp) {
            rotateArrow(180, 360);
            mArrowUp = true;
        }
    }

    /**
     * Turns the arrow from 0 to 180 only when it points up.
     */
    public void onPanelExpanded() {
        if (mArrowUp) {
            rotateArrow(0, 180);
            mArrowUp = false;
        }
    }

    /**
     * Plays a 150 ms eased rotation of the arrow icon, starting from fromDegrees whatever angle
     * the icon shows at that moment.
     */
    private void rotateArrow(int fromDegrees, int toDegrees) {
        ObjectAnimator objectAtime = ObjectAnimator.ofFloat(mChangeArrow, "rotation", fromDegrees, toDegrees);
        objectAtime.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAtime.setDuration(150);
        objectAtime.start();
    }
}
