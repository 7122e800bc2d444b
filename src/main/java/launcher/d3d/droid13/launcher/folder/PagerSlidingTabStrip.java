/*
 * Shows folder titles as a horizontally scrolling row of tabs tied to a FolderViewPager.
 * setViewPager builds one TextView per adapter page, shrunk to 0.7 scale at half alpha, and
 * registers a PageListener. As the pager scrolls, that listener scrolls the strip so the current
 * tab sits scrollOffset from the left edge, and it blends scale and alpha between the current tab
 * and the next. Tapping another tab jumps to its page; tapping the current one reports to the
 * title listener. Only the current position is kept in the saved state.
 */
package launcher.d3d.droid13.launcher.folder;

import app.theme.support.StringMathUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Locale;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Notified when the title of the already selected tab is clicked.
     */
    public interface OnTitleTextClickListener {
    }

    /**
     * Shared easing for the alpha fade in animateToVisibility.
     */
    protected static final AccelerateInterpolator DEFAULT_INTERPOLATOR = new AccelerateInterpolator();

    /**
     * Cast to Folder2 when the current tab is clicked, so any other implementation throws
     * ClassCastException at that point.
     */
    private PagerSlidingTabStrip.OnTitleTextClickListener onTitleTextClickListener;

    // @formatter:off
    private static final int[] ATTRS = new int[]{
            android.R.attr.textSize,
            android.R.attr.textColor
    };
    // @formatter:on

    private ViewPager pager;
    private final PageListener pageListener = new PageListener(this);

    /**
     * One LayoutParams instance shared by every tab.
     */
    private final LinearLayout.LayoutParams defaultTabLayoutParams;
    
    private final LinearLayout tabsContainer;
    private Locale locale;
    /**
     * Page index from the latest onPageScrolled call; clicks compare against it, and it is saved
     * with the state.
     */
    private int currentPosition = 0;

    /**
     * Given in dp here and converted to pixels by the constructor; it is the gap kept to the left
     * of the current tab.
     */
    private int scrollOffset = 40;
    private int tabPadding = 5;

    /**
     * 22 sp before conversion; an android:textSize set in XML replaces it.
     */
    private int tabTextSize = 22;
    private int tabTextColor = 0xFFFFFFFF;
    private final int tabTypefaceStyle = Typeface.BOLD;
    /**
     * Scale of a tab that is not current; the current tab is drawn at 1.0.
     */
    private final float mtextScale = 0.7f;
    /**
     * mState holds the pager's last scroll state; mPrePosition holds the position from the
     * previous scroll callback.
     */
    private int tabCount, mState, mPrePosition = 0;
    /**
     * Last scroll X applied, so that scrollToTab skips repeats.
     */
    private int lastScrollX = 0;

    private ArrayList<CharSequence> mTitles;

    private ViewPropertyAnimator mCurrentAnimation;

    /**
     * Target visibility from the last animateToVisibility call.
     */
    protected boolean mVisible = true;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

  public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Stretches the tab row to at least the width of the strip.
        setFillViewport(true);
        // The strip draws nothing itself; only its tabs do.
        setWillNotDraw(true);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));


		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		// 30 dp of padding on the left and 250 dp on the right of the tab row.
		int paddingStart = Utilities.pxFromDp(30f, dm);
		int paddingRight = Utilities.pxFromDp(250f, dm);
		tabsContainer.setPadding(paddingStart, 0, paddingRight, 0);
				   
        addView(tabsContainer);

        DisplayMetrics dm1 = getResources().getDisplayMetrics();
        // Example: at density 2.0, 40 dp becomes 80 px.
        scrollOffset = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                scrollOffset,
                dm1);
     

        tabTextSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, tabTextSize, dm1);

       
        tabPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, tabPadding, dm1);


        // The order of ATTRS sets the indexes read below, 0 for text size and 1 for text color;
        // values from XML override the defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);

        tabTextSize = a.getDimensionPixelSize(0, tabTextSize);
        tabTextColor = a.getColor(1, tabTextColor);


        a.recycle();

        defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams expandedTabLayoutParams = new LinearLayout.LayoutParams(0,
                LayoutParams.MATCH_PARENT, 1.0f);

        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }

    }

	public final void setOnTitleTextClickListener(final OnTitleTextClickListener listener) {
        onTitleTextClickListener = listener;
    }

    /**
     * The adapter must already be set, or IllegalStateException is thrown; the pager and titles
     * are stored before that check. There may be fewer titles than pages, and titles may be null;
     * either case gives the fallback label.
     */
    public final void setViewPager(final FolderViewPager pager,final  ArrayList t) {
        this.pager = pager;
		this.mTitles = t;

        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        pager.addOnPageChangeListener(pageListener);

        // Tabs from a previous call are dropped before the rebuild.
        tabsContainer.removeAllViews();

        tabCount = this.pager.getAdapter().getCount();
        View tabView;
        for (int i = 0; i < tabCount; i++) {
           String title ="";
			if (i < this.mTitles.size() && this.mTitles.get(i) != null) {
                title = this.mTitles.get(i).toString();
            }
			// The folder_title layout must have a TextView as its root, as the cast below needs.
			tabView = LayoutInflater.from(getContext()).inflate(R.layout.folder_title, null);

            final TextView titleTextView = (TextView) tabView;
			if (title.equals("")){
                title =  "Unnamed folder";
            }
				titleTextView.setText(title);
				final int position = i;
				titleTextView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// A tap on another tab jumps to its page without smooth scrolling; a tap
						// on the current tab goes to the listener, if one is set.
						int curItem = PagerSlidingTabStrip.getCurrentPosition(PagerSlidingTabStrip.this);
						if (curItem != position) {
							PagerSlidingTabStrip.getPager(PagerSlidingTabStrip.this).setCurrentItem(position, false);
						} else if (PagerSlidingTabStrip.getOnTitleTextClickListener(PagerSlidingTabStrip.this) != null) {
                            ((Folder2) PagerSlidingTabStrip.getOnTitleTextClickListener(PagerSlidingTabStrip.this)).onTitleClick(position);
                        }
                    }
                });
                titleTextView.setGravity(Gravity.CENTER);
	    titleTextView.setSingleLine();
                titleTextView.setPadding(tabPadding, 0, tabPadding, 0);
            tabsContainer.addView(titleTextView, i, defaultTabLayoutParams);
	    // Each tab starts dimmed and shrunk; updateTabScales brings the current one to full size
	    // and alpha as the pager scrolls.
	    titleTextView.setAlpha(0.5f);
            titleTextView.setScaleX(mtextScale);
            titleTextView.setScaleY(mtextScale);
        }

        // A second pass sets the pixel text size, bold style and color on every tab.
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tab.setTypeface(null, tabTypefaceStyle);
                tab.setTextColor(tabTextColor);
            }

        }
    }

	public final void animateToVisibility(boolean visible) {
        // Does nothing when the strip is already at the target; otherwise any running fade is
        // cancelled first.
        if (mVisible != visible) {
            mVisible = visible;
            if (mCurrentAnimation != null) {
                mCurrentAnimation.cancel();
                mCurrentAnimation = null;
            }

            float newAlpha = mVisible ? 1 : 0;
            if (Float.compare(getAlpha(), newAlpha) != 0) {
                // The view is made visible before fading and is left VISIBLE at alpha 0 after
                // fading out.
                setVisibility(View.VISIBLE);
                // ViewPropertyAnimator starts on its own, so no start call is needed.
                mCurrentAnimation = animate().alpha(newAlpha)
                        .setInterpolator(DEFAULT_INTERPOLATOR).setDuration(175);

            }
        }
    }

    private static void scrollToTab(PagerSlidingTabStrip p, final int tabPosition, final int positionOffset) {
        final int tabCount = p.tabCount;
        // Returns when there are no tabs or no tab at that index.
        if (tabCount == 0 || p.tabsContainer.getChildAt(tabPosition)==null) {
            return;
        }

        // Example: a tab at left 300, an offset of 50 (half of a 100 px tab) and a scrollOffset of
        // 80 give scroll X 270.
        int newScrollX = p.tabsContainer.getChildAt(tabPosition).getLeft() + positionOffset;
        if (tabPosition >= 0 || positionOffset > 0) {
            newScrollX -= p.scrollOffset;
        }

        if (newScrollX != p.lastScrollX) {
            p.lastScrollX = newScrollX;
            p.scrollTo(newScrollX, 0);
        }
    }

    private static void updateTabScales(PagerSlidingTabStrip p, int position, float positionOffset) {
        if (p.tabsContainer != null) {
            // Once the pager is idle, the tab from the previous callback goes back to the
            // unselected look.
            if (p.mState == ViewPager.SCROLL_STATE_IDLE) {
                View prevView = p.tabsContainer.getChildAt(p.mPrePosition);

                if (null != prevView) {
                    if (prevView instanceof TextView) {
                        TextView prevTextView = (TextView) prevView;
                        prevTextView.setScaleX(p.mtextScale);
                        prevTextView.setScaleY(p.mtextScale);
			prevTextView.setAlpha(0.5f);
                    }
                }
            }

            // The next tab grows and brightens as positionOffset goes from 0 to 1; at 0.5 its
            // alpha is 0.75.
            View nextView = p.tabsContainer.getChildAt(position + 1);
            if (null != nextView) {
                if (nextView instanceof TextView) {
                    TextView nextTextView = (TextView) nextView;
                    float newT = StringMathUtils.scaleSubtractAdd(1.0f, p.mtextScale, positionOffset, p.mtextScale);
                    nextTextView.setScaleX(newT);
                    nextTextView.setScaleY(newT);
		nextTextView.setAlpha(0.5f+(0.5f*positionOffset));
                }
            }

            View curView = p.tabsContainer.getChildAt(position);
            if (null != curView) {
                if (curView instanceof TextView) {
                    TextView curTextView = (TextView) curView;
                    // The current tab changes the other way: at offset 0.5 its scale is 1 - 0.3 ×
                    // 0.5 = 0.85 and its alpha is 0.75.
                    float newT = 1 - (1 - p.mtextScale) * positionOffset;
                    curTextView.setScaleX(newT);
                    curTextView.setScaleY(newT);
		curTextView.setAlpha(1 - (0.5f * positionOffset));
                }
            }
        }

        // Kept for the idle reset on the next call.
        p.mPrePosition = position;
    }

    /**
     * Holds the strip explicitly and reaches its fields through the static helpers below.
     */
    private static class PageListener implements ViewPager.OnPageChangeListener {
        final PagerSlidingTabStrip tabStrip;
        PageListener(PagerSlidingTabStrip t){
            tabStrip = t;
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page at the left of the visible scroll; the strip's current position
            // follows it.
            setCurrentPosition(tabStrip,position);

            // A NullPointerException from a missing tab is swallowed, so the strip skips scrolling
            // for that callback while the scales still update.
            try {
                // The pixel offset is the tab's width times positionOffset.
                scrollToTab(tabStrip,position, (int) (getTabsContainer(tabStrip).getChildAt(position).getWidth() * positionOffset));
            } catch (NullPointerException e) {
                // noop
            }

            tabStrip.invalidate();

            updateTabScales(tabStrip,position, positionOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            setState(tabStrip,state);

            // When the pager comes to rest, the strip snaps to the current page's tab with no
            // offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                PagerSlidingTabStrip.scrollToTab(tabStrip,getPager(tabStrip).getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
        }

    }

    /**
     * Static helpers that PageListener and the click handler use to read and write the strip's
     * fields.
     */
    private static ViewPager getPager(PagerSlidingTabStrip p){
        return p.pager;
    }

    private static LinearLayout getTabsContainer(PagerSlidingTabStrip p){
        return p.tabsContainer;
    }
    private static void setCurrentPosition(PagerSlidingTabStrip p,int current){
      p.currentPosition = current;
    }
    private static void setState(PagerSlidingTabStrip p,int state){
      p.mState = state;
    }
    private static int getCurrentPosition(PagerSlidingTabStrip p){
      return p.currentPosition;
    }

    private static PagerSlidingTabStrip.OnTitleTextClickListener getOnTitleTextClickListener(PagerSlidingTabStrip p){
        return p.onTitleTextClickListener;
    }

    public final void setTitleInPosition(final  int position,final  String title) {
        // An out-of-range index leaves the tabs unchanged.
        if (position < tabsContainer.getChildCount()) {
            View v = tabsContainer.getChildAt(position);
            if (v instanceof TextView) {
                ((TextView) v).setText(title);
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The state must come from onSaveInstanceState, or the cast throws; only currentPosition
        // is restored, not the tabs.
        PagerSlidingTabStrip.SavedState savedState = (PagerSlidingTabStrip.SavedState)state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.currentPosition;
        requestLayout();
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        PagerSlidingTabStrip.SavedState savedState = new PagerSlidingTabStrip.SavedState(superState);
        savedState.currentPosition = currentPosition;
        return savedState;
    }

    /**
     * Adds the current position to the saved view state.
     */
    public static class SavedState extends BaseSavedState {
        int currentPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            currentPosition = in.readInt();
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // The int is written after the parent state, and the Parcel constructor reads it back
            // in the same order.
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }

        /**
         * Required by Parcelable to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<PagerSlidingTabStrip.SavedState> CREATOR = new Parcelable.Creator<PagerSlidingTabStrip.SavedState>() {
            @Override
            public PagerSlidingTabStrip.SavedState createFromParcel(Parcel in) {
                return new PagerSlidingTabStrip.SavedState(in);
            }

            @Override
            public PagerSlidingTabStrip.SavedState[] newArray(int size) {
                return new PagerSlidingTabStrip.SavedState[size];
            }
        };
    }
}
