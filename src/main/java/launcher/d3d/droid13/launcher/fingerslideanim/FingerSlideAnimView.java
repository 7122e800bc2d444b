/*
 * Draws a full-view overlay of small bitmap particles that spawn where the finger touches or
 * drags, then drift, fade or spin until each runs out of frames. Touch handlers and createBubble
 * add Bubble objects to one shared list. start() posts a runnable that invalidates every 10 ms
 * while that list is non-empty, and onDraw both paints and advances each bubble, dropping expired
 * ones. setResourceIDsWithAnim picks the style, speed ranges and lifetime, and loads bitmaps from
 * resource IDs or from local files through Request; nothing is created or drawn until it has
 * produced bitmaps. scrollToPage plays a one-time intro from a workspace shortcut icon on a
 * background thread and records in preferences that it has played.
 */
package launcher.d3d.droid13.launcher.fingerslideanim;

import app.task.PrefsHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.lib.request.NodeBean;
import com.lib.request.Request;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Random;

import launcher.d3d.droid13.launcher.BubbleTextView;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.ShortcutAndWidgetContainer;
import launcher.d3d.droid13.launcher.ShortcutInfo;
import launcher.d3d.droid13.launcher.Workspace;
import launcher.d3d.droid13.launcher.Workspace$ScrollListener;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

/**
 * onTouchEvent always returns false, so touches are not consumed while particles are still spawned
 * from them.
 */
public class FingerSlideAnimView extends View implements Workspace$ScrollListener {
    /**
     * True while the frame runnable is scheduled; start() checks it so the loop is never posted
     * twice, and stop() resets it.
     */
    private boolean mStart;
    private final Runnable runnable;

    public FingerSlideAnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Lets touches spawn particles even when mEnable is false; only overScrollFingerAnim sets it
     * and stop() clears it.
     */
    private boolean randomAnimFlag = false;
    private int[] mResourceIDs;
    /**
     * One of the STYLE_ constants; it picks the vertical direction in createBubble and the drawing
     * mode in onDraw.
     */
    private int mStyle = STYLE_BOMB;

    /**
     * Particle images; each bubble's location indexes into this array, and a null or empty array
     * makes both createBubble and onDraw do nothing.
     */
    private Bitmap[] mBitmaps;

    private static final int STYLE_BOMB_1 = 2;
    private static final int STYLE_BLACK_RAIN = 3;
    private static final int STYLE_BIG_HEART_RAIN = 5;
    private static final int STYLE_DIAMOND_RAIN = 6;
    private static final int STYLE_BLOOM = 4;
    private static final int STYLE_HEART_RAIN = 7;
    private static final int STYLE_BOMB = 1;
    private static final int STYLE_STAR_RAIN = 8;
    /**
     * Time, x and y of the last spawned particle, used in onTouchEvent to throttle spawning by
     * distance and time.
     */
    private long lastAddTime;
    private float lastPointX;
    private float lastPointY;
    private int addNumbers = 1;
    private final int[] magicFingerLocation;
    private BubbleTextView mMagicFingerIconView;
    private final Random random;
    private final Paint mPaint;
    private final ArrayList<FingerSlideAnimView$Bubble> bubbles;
    /**
     * Lifetime in frames given to new bubbles, also the divisor for fade and rotation in onDraw.
     */
    private int showNumbers = 50;
    private int maxSpeedY = 10;
    private int minSpeedY = 5;
    private int maxSpeedX = 5;
    private int minSpeedX = 3;
    private final Launcher mLauncher;
    private boolean mEnable = true;
    /**
     * Preference gate for overScrollFingerAnim, read at inflation and again in
     * upDateRandomAnimEnable.
     */
    private boolean mRandomAnimEnable;
    /**
     * Set once the intro from scrollToPage has played, loaded from and saved to preferences.
     */
    private boolean mAlreadyShowAnim;
    private final RectF drawRectF;

    public FingerSlideAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        runnable = new Runnable() {
            @Override
            public final void run() {
                // Each tick invalidates, then reschedules itself only while bubbles remain. When
                // onDraw has removed the last expired bubble, stop() resets mStart so a later
                // start() can post again.
                postInvalidate();
                if (bubbles.size() > 0) {
                    postDelayed(runnable, 10L);
                } else {
                    stop();
                }
            }
        };

        mLauncher = Launcher.getLauncher(context);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setAntiAlias(true);
        drawRectF = new RectF();
        magicFingerLocation = new int[2];
        random = new Random();
        bubbles = new ArrayList<>();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Position and countdown updates happen only past this check, so without bitmaps no bubble
        // is advanced.
        if (mBitmaps == null || mBitmaps.length <= 0) {
            return;
        }

        if (bubbles.size() > 0) {
            // Iterates a copy because expired bubbles are removed from the real list inside the
            // loop, which would otherwise throw ConcurrentModificationException.
            ArrayList<FingerSlideAnimView$Bubble> bubbles1 = new ArrayList<>(bubbles);
            for (FingerSlideAnimView$Bubble bubble : bubbles1) {
                if (bubble.getShowNumbers() <= 0) {
                    bubbles.remove(bubble);
                    continue;
                }
                int i = bubbles.indexOf(bubble);
                // A null entry, such as a drawable that failed to load, is not drawn, but the
                // bubble still moves and counts down below.
                Bitmap bitmap = mBitmaps[bubble.getLocation()];
                if (bitmap != null) {
                    // Centres the bitmap on the bubble position at its natural size; only the
                    // plain drawBitmap branch uses this rectangle.
                    drawRectF.left = bubble.getX() - bitmap.getWidth() / 2f;
                    drawRectF.top = bubble.getY() - bitmap.getHeight() / 2f;
                    drawRectF.right = drawRectF.left + bitmap.getWidth();
                    drawRectF.bottom = drawRectF.top + bitmap.getHeight();

                    if (mStyle == STYLE_BLOOM) {
                        mPaint.setAlpha(0xff);
                        // The angle shrinks with the countdown: with showNumbers 40, a new bubble
                        // is at 360 degrees and one at 20 frames left is at 180, so it turns once
                        // over its life.
                        float radiusPer = (360f / showNumbers) * (bubble.getShowNumbers());
                        drawRotateBitmap(canvas, mPaint, bitmap, radiusPer, bubble.getX(), bubble.getY());
                        // Adds 2 to the vertical speed each frame like gravity: a bloom particle
                        // starting at -25 rises for about 12 frames, then falls.
                        bubble.setSpeedY(bubble.getSpeedY() + 2f);

                    } else if (mStyle == STYLE_BIG_HEART_RAIN || mStyle == STYLE_HEART_RAIN || mStyle == STYLE_STAR_RAIN) {
                        // Integer division fades linearly: with showNumbers 60, 255 / 60 = 4, so
                        // alpha runs from 240 at birth down to 4 on the last frame.
                        mPaint.setAlpha(0xff / showNumbers * (bubble.getShowNumbers()));
                        float radiusPer = (360f / showNumbers) * (bubble.getShowNumbers());
                        drawRotateBitmap(canvas, mPaint, bitmap, radiusPer, bubble.getX(), bubble.getY());

                    } else {
                        mPaint.setAlpha(0xff / showNumbers * (bubble.getShowNumbers()));
                        canvas.drawBitmap(bitmap, null, drawRectF, mPaint);
                    }
                }
                // Moves the bubble after drawing, so its first frame appears exactly at the spawn
                // point.
                bubble.setX(bubble.getX() + bubble.getSpeedX());
                bubble.setY(bubble.getY() + bubble.getSpeedY());
                bubble.setShowNumbers(bubble.getShowNumbers() - 1);
                if (i < bubbles.size() && i >= 0) {
                    bubbles.set(i, bubble);
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The angle is in degrees, as Matrix.postRotate takes it. The bitmap's centre is moved to the
     * origin, rotated there, then translated to the pivot, so it spins about its own centre.
     */
    private static void drawRotateBitmap(Canvas canvas, Paint paint, Bitmap bitmap, float radians, float pivotX, float pivotY) {
        Matrix matrix = new Matrix();
        float f = bitmap.getWidth() * 1.0F / 2;
        float f1 = bitmap.getHeight() * 1.0F / 2;
        matrix.postScale(1.0F, 1.0F);
        matrix.postTranslate(-f, -f1);
        matrix.postRotate(radians);
        matrix.postTranslate(pivotX, pivotY);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Touch spawns particles when either the view is enabled or the over-scroll flag is set.
        if (!(mEnable || randomAnimFlag)) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();
        long time = System.currentTimeMillis();

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Only the first pass can add a bubble: it copies the current point and time into
                // the last-spawn fields, so later passes see distance 0. A spawn needs more than
                // 30 px of travel and more than 120 ms since the last one; a 40 px move within 100
                // ms adds nothing.
                for (int i = 0; i < addNumbers; i++) {
                    float f1 = x - lastPointX;
                    float f2 = y - lastPointY;
                    float distance = (float) Math.sqrt(f1 * f1 + f2 * f2);
                    if (distance > 30 && Math.abs(time - lastAddTime) > 120) {
                        lastPointX = x;
                        lastPointY = y;
                        lastAddTime = time;
                        FingerSlideAnimView$Bubble bubble = createBubble(x, y);
                        if (bubble != null) {
                            bubbles.add(bubble);
                        }
                    }
                }
                // Only move and up start the frame loop; a bubble added on down waits for the next
                // move, a lift, or an already running loop.
                start();
                break;
            case MotionEvent.ACTION_DOWN:
                // Resets the throttle at the press point, so the first drag spawn needs 30 px of
                // travel from here.
                lastPointX = x;
                lastPointY = y;
                lastAddTime = time;
                FingerSlideAnimView$Bubble bubble = createBubble(x, y);
                if (bubble != null) {
                    bubbles.add(bubble);
                }
                break;
        }
        return false;
    }

    /**
     * Builds one particle at the given point, or returns null when no bitmaps are loaded. Each
     * speed is drawn by rejection sampling: random.nextFloat() * max is retried until it is at
     * least min. With min 3 and max 5 the result is uniform in [3, 5); with min 0 the first draw
     * is kept.
     */
    private FingerSlideAnimView$Bubble createBubble(float x, float y) {
        if (mBitmaps == null || mBitmaps.length <= 0) {
            return null;
        }
        FingerSlideAnimView$Bubble bubble = new FingerSlideAnimView$Bubble();
        bubble.setX(x);
        bubble.setY(y);
        float speedX;
        do {
            speedX = random.nextFloat() * maxSpeedX;
        } while (speedX < minSpeedX);

        // Horizontal direction is a coin flip for every style.
        bubble.setSpeedX(random.nextBoolean() ? speedX : -speedX);
        float speedY = 0.0f;
        // Screen y grows downward, so negative speeds rise. BOMB, BLOOM, DIAMOND_RAIN and
        // HEART_RAIN go up; BLACK_RAIN and BIG_HEART_RAIN fall; BOMB_1 and STAR_RAIN pick at
        // random. Any other style leaves the vertical speed at 0.
        switch (mStyle) {
            case STYLE_BOMB:
                do {
                    speedY = random.nextFloat() * maxSpeedY;
                } while (speedY < minSpeedY);
                speedY = -speedY;
                break;
            case STYLE_BOMB_1:
                do {
                    speedY = random.nextFloat() * maxSpeedY;
                } while (speedY < minSpeedY);
                speedY = random.nextBoolean() ? speedY : -speedY;
                break;
            case STYLE_BLACK_RAIN:
                do {
                    speedY = random.nextFloat() * maxSpeedY;
                } while (speedY < minSpeedY);
                break;
            case STYLE_BLOOM:
                do {
                    speedY = random.nextFloat() * maxSpeedY;
                } while (speedY < minSpeedY);
                speedY = -speedY;
                break;
            case STYLE_BIG_HEART_RAIN:
                do {
                    speedY = random.nextFloat() * maxSpeedY;
                } while (speedY < minSpeedY);
                break;
            case STYLE_DIAMOND_RAIN:
                do {
                    speedY = random.nextFloat() * maxSpeedY;
                } while (speedY < minSpeedY);
                speedY = -speedY;
                break;
            case STYLE_HEART_RAIN:
                do {
                    speedY = random.nextFloat() * maxSpeedY;
                } while (speedY < minSpeedY);
                speedY = -speedY;
                break;
            case STYLE_STAR_RAIN:
                do {
                    speedY = random.nextFloat() * maxSpeedY;
                } while (speedY < minSpeedY);
                speedY = random.nextBoolean() ? speedY : -speedY;
                break;
        }
        bubble.setSpeedY(speedY);
        bubble.setLocation(random.nextInt(mBitmaps.length));
        // Every new bubble gets the full current lifetime; the same value sets its starting alpha
        // and angle in onDraw.
        bubble.setShowNumbers(showNumbers);
        return bubble;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Both preferences are read once here; only scrollToPage and upDateRandomAnimEnable change
        // the in-memory copies later.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mLauncher);
        mAlreadyShowAnim = sharedPreferences.getBoolean("pref_magic_finger_show_anim", false);
        mRandomAnimEnable = SettingsProvider.getBooleanCustomDefault(mLauncher, "pref_magic_finger_random_anim", true);
    }

    /**
     * Plays the intro at most once. It does nothing after mAlreadyShowAnim is set, or while the
     * shortcut icon is missing or off screen.
     */
    public final void scrollToPage() {
        if (mAlreadyShowAnim) {
            return;
        }
        // The icon view is cached after the first match, and the search stops at that match.
        if (mMagicFingerIconView == null) {
            // Look for the magic finger shortcut among the workspace icons
            Workspace workspace = mLauncher.getWorkspace();
            ArrayList<ShortcutAndWidgetContainer> shortcutAndWidgetContainers = workspace.getAllShortcutAndWidgetContainers(true);
            outer:
            for (ShortcutAndWidgetContainer shortcutAndWidgetContainer : shortcutAndWidgetContainers) {
                int childCount = shortcutAndWidgetContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childView = shortcutAndWidgetContainer.getChildAt(i);
                    if (childView instanceof BubbleTextView) {
                        if (childView.getTag() != null && childView.getTag() instanceof ShortcutInfo) {
                            ShortcutInfo shortcutInfo = (ShortcutInfo) childView.getTag();
                            Intent intent = shortcutInfo.intent;
                            if (intent != null && intent.getData() != null) {
                                // The shortcut is recognised by the host of its intent data URI.
                                if (TextUtils.equals(shortcutInfo.intent.getData().getHost(), "launcher_magic_finger")) {
                                    mMagicFingerIconView = (BubbleTextView) childView;
                                    break outer;
                                }
                            }
                        }
                    }
                }
            }
        }
        Rect rect = new Rect();
        if (mMagicFingerIconView != null) {
            // getGlobalVisibleRect returns false when no part of the icon is on screen, so the
            // intro waits for a page that shows it.
            boolean visible = mMagicFingerIconView.getGlobalVisibleRect(rect);
            mMagicFingerIconView.getLocationInWindow(magicFingerLocation);
            // The emission point is the icon's horizontal centre, a quarter of its height below
            // its top, in window coordinates.
            magicFingerLocation[0] = magicFingerLocation[0] + mMagicFingerIconView.getMeasuredWidth() / 2;
            magicFingerLocation[1] = magicFingerLocation[1] + mMagicFingerIconView.getMeasuredHeight() / 4;
            if (visible) {
                // One-time intro: emit bubbles from the icon, then switch to the selected effect
                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        MagicFingerItem mff = MagicFingerItemHelper.getLoveAnimResource();
                        setResourceIDsWithAnim(mff, false);
                        // The loop posts 13 bursts, at 2500, 2300 down to 100 ms left, 200 ms
                        // apart. Each burst adds addNumbers * 3 bubbles at the icon.
                        int sleepMillis = 2500;
                        while (sleepMillis > 0) {
                            post(new Runnable() {
                                @Override
                                public final void run() {
                                    for (int i = 0; i < addNumbers * 3; i++) {
                                        FingerSlideAnimView$Bubble bubble = createBubble(magicFingerLocation[0], magicFingerLocation[1]);
                                        if (bubble != null) {
                                            bubbles.add(bubble);
                                        }
                                    }
                                    start();
                                }
                            });
                            sleepMillis -= 200;
                            try {
                                Thread.sleep(200L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // Waits until the frame loop has drained every intro particle before
                        // switching to the user's chosen effect.
                        while (bubbles.size() != 0) {
                            try {
                                Thread.sleep(100L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
                        String selectedPositionName = sp.getString("pref_magic_finger_position_name", "none");
                        MagicFingerItem magicFingerItem = MagicFingerItemHelper.getMagicFingerItemByName(selectedPositionName);
                        // With nothing chosen, touch spawning is turned off, but the love resource
                        // is still loaded so mBitmaps stays non-null for over-scroll use.
                        if (TextUtils.equals(selectedPositionName, "none")) {
                            setEnabled(false);
                            setResourceIDsWithAnim(MagicFingerItemHelper.getLoveAnimResource(), false);
                        } else {
                            setEnabled(true);
                            setResourceIDsWithAnim(magicFingerItem, false);
                        }
                        // Called even with an empty list: the runnable then runs once, finds no
                        // bubbles and calls stop().
                        start();
                    }
                }).start();
                // Set right after the thread starts, not when it ends, so further calls during the
                // intro return at once.
                mAlreadyShowAnim = true;
                PrefsHelper.putValueToEditor(PrefsHelper.getInstance(mLauncher).getEditor(PrefsHelper.getDefaultPrefsName(mLauncher)), "pref_magic_finger_show_anim", Boolean.TRUE);
            }
        }
    }

    /**
     * Overrides View.setEnabled without calling super, so only mEnable changes and the View's own
     * enabled state is untouched.
     */
    @Override
    public final void setEnabled(boolean enabled) {
        if (mEnable == enabled) {
            return;
        }
        mEnable = enabled;
    }

    public final void setResourceIDsWithAnim(MagicFingerItem magicFingerItem, boolean upDateBubble) {
        // Stops first because existing bubbles hold indices into the old bitmap array, which is
        // about to be replaced.
        stop();
        mResourceIDs = magicFingerItem.getResourcesIDs();
        mStyle = magicFingerItem.getType();
        // A style not listed keeps whatever lifetime, spawn count and speed ranges an earlier call
        // set.
        switch (mStyle) {
            case STYLE_BIG_HEART_RAIN:
            case STYLE_STAR_RAIN:
            case STYLE_HEART_RAIN:
                showNumbers = 60;
                addNumbers = 1;
                maxSpeedY = 4;
                minSpeedY = 0;
                maxSpeedX = 4;
                minSpeedX = 0;
                break;
            case STYLE_BOMB:
            case STYLE_BOMB_1:
            case STYLE_DIAMOND_RAIN:
                showNumbers = 50;
                addNumbers = 1;
                maxSpeedY = 4;
                minSpeedY = 0;
                maxSpeedX = 4;
                minSpeedX = 0;
                break;
            case STYLE_BLOOM:
                showNumbers = 40;
                addNumbers = 3;
                maxSpeedY = 30;
                minSpeedY = 20;
                maxSpeedX = 5;
                minSpeedX = 0;
                break;
            case STYLE_BLACK_RAIN:
                showNumbers = 60;
                addNumbers = 1;
                maxSpeedY = 6;
                minSpeedY = 3;
                maxSpeedX = 3;
                minSpeedX = 0;
                break;
        }
        // With neither resource IDs nor data, bitmaps are cleared, so touches spawn nothing and
        // start() will not post.
        if (mResourceIDs == null && magicFingerItem.getData() == null) {
            mBitmaps = null;
            stop();
            return;
        }
        // Each drawable is cast to BitmapDrawable, so any other drawable type throws
        // ClassCastException. A null drawable leaves its slot null.
        if (mResourceIDs != null && mResourceIDs.length > 0) {
            mBitmaps = new Bitmap[mResourceIDs.length];
            Drawable[] drawables = new Drawable[mResourceIDs.length];
            for (int i = 0; i < mResourceIDs.length; i++) {
                Drawable drawable = ResourcesCompat.getDrawable(mLauncher.getResources(), mResourceIDs[i], null);
                drawables[i] = drawable;
                if (drawable != null) {
                    mBitmaps[i] = ((BitmapDrawable) drawables[i]).getBitmap();
                }
            }
        }
        // Runs after the resource step, so local files replace resource bitmaps when both are
        // present. The first file is loaded as a probe; if it fails, mBitmaps keeps what the
        // resource step or an earlier call left.
        if (magicFingerItem.getData() != null) {
            Request.Companion companion = Request.Companion;
            Context context = getContext();
            String[] data = magicFingerItem.getData();
            Bitmap bitmap = companion.loadLocalBitmap(context, data[0], magicFingerItem.getPreviewUrl());
            if (bitmap != null) {
                mBitmaps = new Bitmap[magicFingerItem.getData().length];
                for (int i = 0; i < mBitmaps.length; i++) {
                    Request.Companion companion2 = Request.Companion;
                    Context context2 = getContext();
                    String[] data1 = magicFingerItem.getData();
                    // Reloads every entry, including the first. Later files that fail leave null
                    // slots, which onDraw skips.
                    bitmap = companion2.loadLocalBitmap(context2, data1[i], magicFingerItem.getPreviewUrl());
                    mBitmaps[i] = bitmap;
                }
            }

        }
        // Adds a burst of addNumbers * 10 bubbles at the view's horizontal centre, a quarter of
        // its height down; BLOOM gives 30. The caller still has to call start() to animate them.
        if (upDateBubble) {
            for (int i = 0; i < addNumbers * 10; i++) {
                FingerSlideAnimView$Bubble bubble = createBubble((float) getWidth() / 2, (float) getHeight() / 4);
                if (bubble != null) {
                    bubbles.add(bubble);
                }
            }
        }
    }

    /**
     * Needs loaded bitmaps; without them the call does nothing.
     */
    public final void start() {
        if (!mStart && mBitmaps != null) {
            post(runnable);
            mStart = true;
        }
    }

    /**
     * Clears every particle and the over-scroll flag, so touches while disabled spawn nothing
     * until overScrollFingerAnim sets the flag again.
     */
    public final void stop() {
        bubbles.clear();
        removeCallbacks(runnable);
        mStart = false;
        randomAnimFlag = false;
        postInvalidate();
    }

    /**
     * Re-reads the preference; when it is on, the love resource is loaded and replaces the current
     * effect. When it is off, the current bitmaps are kept.
     */
    public final void upDateRandomAnimEnable() {
        mRandomAnimEnable = SettingsProvider.getBooleanCustomDefault(mLauncher, "pref_magic_finger_random_anim", true);
        if (mRandomAnimEnable) {
            MagicFingerItem magicFingerItem = MagicFingerItemHelper.getLoveAnimResource();
            setResourceIDsWithAnim(magicFingerItem, false);
        }
    }

    /**
     * Both the first result and a later upgrade are applied the same way, so the named item may be
     * loaded twice.
     */
    public final void initMagicFingerItems(final String name) {
        Request.Companion companion = Request.Companion;
        Context context = getContext();
        Request.Callback<MagicFingerItem> callback = new Request.Callback<MagicFingerItem>() {
            @Override
            public final void onResult(@NonNull ArrayList<NodeBean<MagicFingerItem>> nodeBeans) {
                applyNodeItems(nodeBeans, name);
            }

            @Override
            public final void onUpgrade(@NonNull ArrayList<NodeBean<MagicFingerItem>> nodeBeans) {
                applyNodeItems(nodeBeans, name);
            }

        };
        companion.fetchNodes(context, callback, TypeToken.get(MagicFingerItem.class).getType());
    }

    /**
     * Copies each node's name and preview URL onto its item; the preview URL is passed to
     * loadLocalBitmap later. The items replace the helper's list before the lookup by name. An
     * unknown name changes nothing here.
     */
    private void applyNodeItems(@NonNull ArrayList<NodeBean<MagicFingerItem>> nodeBeans, String name) {
        ArrayList<MagicFingerItem> items = new ArrayList<>();
        int i = 0;
        for (; i < nodeBeans.size(); i++) {
            NodeBean<MagicFingerItem> bean = nodeBeans.get(i);
            MagicFingerItem magicFingerItem = bean.getResources();
            magicFingerItem.setName(bean.getName());
            magicFingerItem.setPreviewUrl(bean.getPreview());
            items.add(magicFingerItem);
        }
        MagicFingerItemHelper.setItems(items);
        MagicFingerItem magicFingerItem = MagicFingerItemHelper.getMagicFingerItemByName(name);
        if (magicFingerItem != null) {
            setResourceIDsWithAnim(magicFingerItem, false);
            start();
        }
    }

    /**
     * Does nothing while the random-animation preference is off, so the flag can then only be
     * cleared, by stop().
     */
    public final void overScrollFingerAnim(boolean enable) {
        if (!mRandomAnimEnable) {
            return;
        }
        randomAnimFlag = enable;
    }

    public final boolean getEnable() {
        return mEnable;
    }

    public final boolean getRandomAnimFlag() {
        return randomAnimFlag;
    }
}
