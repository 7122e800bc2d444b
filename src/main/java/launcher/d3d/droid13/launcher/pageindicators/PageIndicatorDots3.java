/*
 * Custom view that draws one dot per launcher page, plus an optional leading three-line sidebar
 * glyph, and turns taps and drags over the dots into page-selection callbacks. Marker calls from
 * the base class add to, trim or rebuild the dots list, while onSizeChanged and onPageCountChanged
 * compute the gap, start offset and vertical center that getCx turns into each dot's x. Adding or
 * removing a marker slides dots to their new places through an untracked animator, and changing
 * the active marker fades the selected dot in through the animator kept in mCurrentAnimator. When
 * enableSideBar is set, dots index 0 is the sidebar slot and page indices shift by one.
 */
package launcher.d3d.droid13.launcher.pageindicators;

import app.theme.support.StringMathUtils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.a_2;


import java.util.ArrayList;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.dynamicui.ExtractionUtils;
import launcher.d3d.droid13.launcher.util.UIUtils;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

public class PageIndicatorDots3 extends PageIndicator {
    /**
     * Paint alpha for the selected dot only, animated from 128 to 255 by setActiveMarker and also
     * set by setAlpha; unselected dots draw at 128.
     */
    private int mAlpha;
    /**
     * Index into dots of the selected slot, already shifted by one when the sidebar slot exists;
     * -1 means nothing is selected yet.
     */
    private int mPosition;
    private int mSelectColor;
    private int mNormalColor;
    /**
     * One entry per drawn slot; with the sidebar enabled, entry 0 is the sidebar glyph and page i
     * sits at i + 1.
     */
    private final ArrayList<PageIndicatorDots3$Dot> dots;
    /**
     * Child found after inflation; null when the layout has no all_apps_handle, and then the
     * handle-forwarding setters do nothing.
     */
    private ImageView mAllAppsHandle;
    private final Launcher mLauncher;
    private final Paint mPaint;
    private final Path mPath;
    /**
     * Scratch rectangle returned by getTouchArea; each call overwrites it.
     */
    private final RectF tempRectF;
    /**
     * Preferred gap between dots; onPageCountChanged starts from it and shrinks mInterVal when the
     * row would not fit.
     */
    private final float defaultInterVal;
    private final float mNormalRadius;
    private final float mSelectRadius;
    /**
     * Gap actually used for layout, recomputed in onPageCountChanged; it can end at zero or below
     * when even a 1 px gap does not fit.
     */
    private float mInterVal;
    private int mHeight;
    /**
     * The running alpha animator, or null once PageIndicatorDots3$4 sees it end or cancel.
     */
    private Animator mCurrentAnimator;
    private int mWidth;
    private float sideBarPathWidth = 2;
    /**
     * Layout offset read by getCx; it and cy stay 0 until onPageCountChanged runs with a positive
     * width.
     */
    private float startX;
    private float cy;

    public PageIndicatorDots3(Context context, AttributeSet paramAttributeSet) {
        this(context, paramAttributeSet, 0);
    }

    // Accessors used by the separate animator listener classes.
    public static ArrayList getDots(PageIndicatorDots3 indicator) {
        return indicator.dots;
    }

    public static Animator getCurrentAnimator(PageIndicatorDots3 indicator) {
        return indicator.mCurrentAnimator;
    }

    public static void setAnimatedAlpha(PageIndicatorDots3 indicator, int alpha) {
        indicator.mAlpha = alpha;
    }

    public static void clearCurrentAnimator(PageIndicatorDots3 indicator) {
        indicator.mCurrentAnimator = null;
    }

    public PageIndicatorDots3(Context context, AttributeSet paramAttributeSet,
                              int paramInt) {
        super(context, paramAttributeSet, paramInt);
        mAlpha = 255;
        mSelectColor = Color.WHITE;
        mNormalColor = 0x88FFEBEE;
        mPosition = -1;
        tempRectF = new RectF();
        dots = new ArrayList<>();
        mLauncher = Launcher.getLauncher(context);
        // The caret drawable is later shown by the all-apps handle in onFinishInflate.
        setCaretDrawable(new CaretDrawable(context));


        sideBarPathWidth = Utilities.pxFromDp(1.0F, getResources().getDisplayMetrics());
        mNormalRadius = Utilities.pxFromDp(2.6F, getResources().getDisplayMetrics());
        // Both radii are equal, so selection shows only through color and alpha.
        mSelectRadius = Utilities.pxFromDp(2.6F, getResources().getDisplayMetrics());
        defaultInterVal = Utilities.pxFromDp(8.5F, getResources().getDisplayMetrics());
        Utilities.pxFromDp(1.0F, getResources().getDisplayMetrics());


        // Flag 1 is Paint.ANTI_ALIAS_FLAG, smoothing the circle edges.
        mPaint = new Paint(1);
        mPaint.setStyle(Paint.Style.FILL);
        mPath = new Path();
    }

    /**
     * Records each dot's start (current x) and target (getCx) and slides all dots over 200 ms via
     * PageIndicatorDots3$3. Dots never placed before are first set to their target, so a new dot
     * appears in place instead of sliding in from 0. This animator is not stored in
     * mCurrentAnimator, so setActiveMarker never cancels it.
     */
    private void animateAddOrRemove() {
        for (int i = 0; i < dots.size(); i++) {
            PageIndicatorDots3$Dot dot = dots.get(i);
            if (!dot.isInit) {
                dot.x = getCx(i);
                dot.isInit = true;
            }
            dot.oldX = dot.x;
            dot.newX = getCx(i);
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        valueAnimator.setDuration(200L);
        valueAnimator.addUpdateListener(new PageIndicatorDots3$3(this));
        valueAnimator.start();
    }

    /**
     * Center x of slot i, computed by StringMathUtils.scaleAddAll from the dot diameter, the
     * index, (i + 1) gaps plus startX, and the radius; it depends on mInterVal and startX from
     * onPageCountChanged.
     */
    private float getCx(int i) {
        return StringMathUtils.scaleAddAll(2.0F * mNormalRadius, i, mInterVal * (i + 1) + startX, mNormalRadius);
    }

    /**
     * Hit box for slot pos: the dot plus half a gap on each side, and four radii above and below
     * cy. It returns the shared tempRectF, so read it before the next call.
     */
    private RectF getTouchArea(int pos) {
        float cx = getCx(pos);
        tempRectF.set(cx - mNormalRadius - (mInterVal / 2.0F), cy - (4.0F * mNormalRadius),
                cx + mNormalRadius + (mInterVal / 2.0F), cy + (4.0F * mNormalRadius));
        return tempRectF;
    }

    /**
     * Places every dot at once with x, oldX and newX equal, so a slide frame still running leaves
     * them where they are.
     */
    private void updateDotPosition() {
        for (int i = 0; i < dots.size(); i++) {
            PageIndicatorDots3$Dot dot = dots.get(i);
            dot.oldX = (dot.x = getCx(i));
            dot.newX = (getCx(i));
        }
        invalidate();
    }

    @Override
    public final void addMarker() {

        // With the sidebar on, the first marker also creates the sidebar slot so it stays at index
        // 0.
        if (enableSideBar && dots.size() == 0) {
            dots.add(new PageIndicatorDots3$Dot());
        }
        this.dots.add(new PageIndicatorDots3$Dot());
        super.addMarker();
        animateAddOrRemove();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < this.dots.size(); i++) {
            PageIndicatorDots3$Dot dot = this.dots.get(i);
            float left = dot.x;
            // Paint.setAlpha replaces the alpha of the color just set, so the alpha inside
            // mNormalColor has no effect: the selected dot draws at mAlpha, the rest at 128.
            mPaint.setColor(mPosition == i ? mSelectColor : mNormalColor);
            mPaint.setAlpha(mPosition == i ? mAlpha : 128);
            float r = mPosition == i ? mSelectRadius : mNormalRadius;
            // Sidebar slot 0 draws three stroked horizontal lines; every other slot, including the
            // add page and the home page, draws the same filled circle.
            if (!enableSideBar || i != 0) {
                if (!(lastPageIsAdd && i == this.dots.size() - 1)) {
                    if (i != mHomePageIndex || mAllAppsHandle == null) {
                        mPaint.setStyle(Paint.Style.FILL);

                        // mPath is reused for every slot, so it is reset before each shape.
                        mPath.reset();
                        mPath.addCircle(left, cy, r, Path.Direction.CW);
                    } else {
                        mPaint.setStyle(Paint.Style.FILL);

                        mPath.reset();
                        mPath.addCircle(left, cy, r, Path.Direction.CW);
                    }
                } else {
                    mPaint.setStyle(Paint.Style.FILL);

                    mPath.reset();
                    mPath.addCircle(left, cy, r, Path.Direction.CW);
                }
            } else {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(sideBarPathWidth);
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                // Lines reach 0.8 of the radius each side of x and sit half a stroke inside cy ± r
                // so the stroke stays within the dot's height. Example: r = 10 and stroke 2 give
                // lines from x − 8 to x + 8 at cy − 9, cy and cy + 9.
                float r2 = r * 0.8F;
                float left1 = left - r2;
                float right = left + r2;
                float top1 = cy - r + sideBarPathWidth / 2;
                float bottom1 = cy + r - sideBarPathWidth / 2;
                float middle = (top1 + bottom1) / 2.0F;

                mPath.reset();
                mPath.moveTo(left1, top1);
                mPath.lineTo(right, top1);

                mPath.moveTo(left1, middle);
                mPath.lineTo(right, middle);

                mPath.moveTo(left1, bottom1);
                mPath.lineTo(right, bottom1);

            }
            canvas.drawPath(mPath, mPaint);

        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Wires the handle as the all-apps button, then picks the dot color from the desktop color
        // preference.
        mAllAppsHandle = findViewById(R.id.all_apps_handle);
        if (mAllAppsHandle != null) {
            mAllAppsHandle.setImageDrawable(getCaretDrawable());
            mAllAppsHandle.setOnClickListener(mLauncher);
            mAllAppsHandle.setOnFocusChangeListener(mLauncher.mFocusHandler);

            mLauncher.setAllAppsButton(mAllAppsHandle);

            int color = Color.WHITE;


            Palette palette = UIUtils.getWallpaperPalette();
            String defaultColor = SettingsProvider.getString(getContext(), R.string.pref_desktop_color, "pref_desktop_color");
            // Auto: a very light wallpaper palette gives dark gray, otherwise white, and with no
            // palette the color stays white. Dark and Light force one color; any other value keeps
            // the current colors.
            if (TextUtils.equals(defaultColor, "Auto")) {
                if (palette != null) {

                    if (ExtractionUtils.isSuperLight(palette)) {
                        color = 0xFF443D42;
                    } else {
                        color = Color.WHITE;
                    }
                }
                mSelectColor = color;
                mNormalColor = color;
            } else if (TextUtils.equals(defaultColor, "Dark")) {
                color = 0xFF443D42;
                mSelectColor = color;
                mNormalColor = color;
            } else if (TextUtils.equals(defaultColor, "Light")) {
                color = Color.WHITE;
                mSelectColor = color;
                mNormalColor = color;
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        int markersCount;
        if (enableSideBar) {
            markersCount = mNumPages + 1;
        } else {
            markersCount = mNumPages;
        }
        float w = markersCount * 2.0F * mNormalRadius;
        // Example: 3 pages, no sidebar, radius 2.6 px and gap 8.5 px give 15.6 + 4 × 8.5 = 49.6,
        // so a width of 49.
        float w2 = (markersCount + 1) * defaultInterVal + w;
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST: under it the width becomes the content width
        // and the height four radii (10 px for radius 2.6); other modes keep the size from the
        // spec.
        if (mode == Integer.MIN_VALUE) {
            if (mode2 == Integer.MIN_VALUE) {
                height = ((int) (4.0F * mNormalRadius));
            }
            width = Math.max(0, (int) w2);
        } else if (mode2 == Integer.MIN_VALUE) {
            height = ((int) (4.0F * mNormalRadius));
        }
        setMeasuredDimension(width, height);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onPageCountChanged() {

        // Asks for a new measure, then recomputes layout only once onSizeChanged has stored a
        // width.
        requestLayout();
        if (mWidth <= 0) {
        } else {

            int markersCount;
            if (enableSideBar) {
                markersCount = mNumPages + 1;
            } else {
                markersCount = mNumPages;
            }
            float w = markersCount * 2.0F * mNormalRadius;
            float w2 = w + (markersCount + 1) * defaultInterVal;
            mInterVal = defaultInterVal;
            // Example: width 40 px and 3 dots of 5.2 px diameter need 49.6 at gap 8.5, then 45.6,
            // 41.6, and 37.6 at gap 5.5, which fits.
            if (mWidth < w2) {
                // Shrink the gap between dots until they fit the width.
                while (mWidth < w2) {
                    mInterVal = mInterVal - 1.0F;
                    // Stops at zero or below so the loop ends even when the dots alone are wider
                    // than the view.
                    if (mInterVal <= 0.0F) {
                        break;
                    }
                    w2 = w + (markersCount + 1) * mInterVal;
                }
            }
            // a_2.w and StringMathUtils.solveLinearLeft combine the slot count, radius, gap and
            // width into startX. Dots only move to the new offsets when updateDotPosition or
            // animateAddOrRemove runs next.
            float remaining = a_2.w(markersCount, mNormalRadius, 2.0F, mWidth);
            startX = StringMathUtils.solveLinearLeft(markersCount + 1, mInterVal, remaining, 2.0F);
            cy = (mHeight / 2.0F);

        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        mHeight = height;
        mWidth = width;
        // Clearing isInit makes the next add or remove place dots directly rather than slide them
        // from positions computed for the old size.
        for (PageIndicatorDots3$Dot dot : dots) {
            dot.isInit = false;
        }
        // Layout is recomputed before the dots are placed because getCx reads the new startX and
        // mInterVal.
        onPageCountChanged();
        updateDotPosition();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean result = true;

        // Page dots start at slot 1 under the sidebar; callbacks receive the page index with that
        // offset removed.
        int sidebarOffset = enableSideBar ? 1 : 0;
        int totalPages = mNumPages + sidebarOffset;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {

                float x = event.getX();
                // A touch inside the sidebar slot's box fires its listener; the page loop below
                // starts past slot 0, so that slot is never reported as a page.
                if (enableSideBar && mSideBarIndicatorClickListener != null
                        && getTouchArea(0)
                        .contains(x, cy)) {
                    mSideBarIndicatorClickListener.SideBarIndicatorClick();
                }

                if (mPageIndicatorClickListener != null) {
                    for (int i = sidebarOffset; i < totalPages; i++) {
                        if (getTouchArea(i).contains(x, cy)) {
                            // Selection is set directly, without the fade of setActiveMarker, and
                            // the listener fires only when the touched slot changes, so resting on
                            // one dot reports once. The false flag marks a press, while
                            // ACTION_MOVE passes true.
                            if (mPosition != i) {
                                mPosition = i;
                                invalidate();
                                mPageIndicatorClickListener.onPageIndicatorClick(i - sidebarOffset, false);
                            }
                            break;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // Dragging across the row selects each dot passed over.
                float x_move = event.getX();
                if (mPageIndicatorClickListener != null) {
                    for (int i = 0 + sidebarOffset; i < totalPages; i++) {
                        if (getTouchArea(i).contains(x_move, cy)) {
                            if (mPosition != i) {
                                mPosition = i;
                                invalidate();
                                mPageIndicatorClickListener.onPageIndicatorClick(i - sidebarOffset, true);
                            }
                            break;
                        }
                    }
                }
                break;
            // Down and move return true so the rest of the gesture keeps arriving; other actions,
            // such as up, go to the base view.
            default:
                result = super.onTouchEvent(event);
        }
        return result;
    }

    @Override
    public final void removeMarker() {
        // Removes only while two or more dots exist, so the last dot is never removed and, with
        // the sidebar, slot 0 is kept.
        if (dots.size() - 1 > 0) {
            dots.remove(dots.size() - 1);
        }
        super.removeMarker();
        animateAddOrRemove();
    }

    @Override
    public final void setAccessibilityDelegate(View.AccessibilityDelegate delegate) {
        // Forwarded to the handle only; super is not called, so the indicator itself keeps its
        // delegate.
        if (mAllAppsHandle != null) {
            mAllAppsHandle.setAccessibilityDelegate(delegate);
        }
    }

    @Override
    public final void setActiveColor(int color) {
        mSelectColor = color;
        invalidate();
    }

    @Override
    public final void setActiveMarker(int position) {

        // Converts the page index to a slot index by skipping the sidebar slot.
        if (enableSideBar) {
            ++position;
        }
        // Re-selecting the current slot does not restart the fade.
        if (mPosition == position) {
            return;
        }
        // Fades the newly selected dot from 128 to 255 over 100 ms; PageIndicatorDots3$1 writes
        // each value into mAlpha.
        ValueAnimator alphaAnimator = ValueAnimator.ofInt(128, 255);
        alphaAnimator.addUpdateListener(new PageIndicatorDots3$1(this));
        alphaAnimator.setDuration(100);
        alphaAnimator.addListener(new PageIndicatorDots$3(this, 1));
        // Cancels a fade still running so only one animator writes mAlpha; its
        // PageIndicatorDots3$4 listener also clears the field on cancel.
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
            mCurrentAnimator = null;
        }
        mCurrentAnimator = alphaAnimator;
        mCurrentAnimator.addListener(new PageIndicatorDots3$4(this));
        mCurrentAnimator.start();
        // The position changes at once, so the new dot draws with the animated alpha from the
        // first frame.
        mPosition = position;
    }

    @Override
    public final void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // Maps view alpha 0..1 to the selected dot's paint alpha, e.g. 0.5 gives 127; the next
        // selection fade overwrites it.
        mAlpha = ((int) (255.0F * alpha));
        invalidate();
    }

    @Override
    public final void setContentDescription(CharSequence description) {
        // Goes to the handle only; without a handle the description is dropped.
        if (mAllAppsHandle != null) {
            mAllAppsHandle.setContentDescription(description);
        }
    }

    @Override
    public final void setHomePageIndex(int index) {
        super.setHomePageIndex(index);
        // Redraws so onDraw reads the new home index.
        invalidate();
    }

    @Override
    public final void setId(int id) {
        super.setId(id);
    }

    @Override
    public final void setInActiveColor(int color) {
        mNormalColor = color;
        invalidate();
    }

    @Override
    public final void setMarkersCount(int numMarkers) {
        // Rebuilds the list from scratch with the sidebar slot first; the new dots are placed at
        // once by updateDotPosition, not animated.
        dots.clear();
        if (enableSideBar) {
            dots.add(new PageIndicatorDots3$Dot());
        }
        for (int i = 0; i < numMarkers; i++) {
            dots.add(new PageIndicatorDots3$Dot());
        }
        super.setMarkersCount(numMarkers);

        updateDotPosition();
    }

    @Override
    public final void setNewColorAndReflash(int color) {
        super.setNewColorAndReflash(color);
        // One color for selected and unselected dots, so selection then shows only through alpha.
        mSelectColor = color;
        mNormalColor = color;
        invalidate();
    }

    @Override
    public final void setScroll(int currentScroll, int totalScroll) {
    }

    @Override
    public final void setShouldAutoHide(boolean shouldAutoHide) {
    }
}
