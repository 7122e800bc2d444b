/*
 * Runs the search bar at the top of the all-apps drawer. After inflation it styles the input, the
 * divider and the menu icon from the drawer colour preference. Then initialize wires an
 * AllAppsSearchBarController to the input, and that controller reports matches back through
 * onSearchResult. Matches become an ordered filter on the shared apps list before the recycler
 * view is told to redraw. In horizontal-drawer mode, search results and clearing swap visibility
 * between the paged layout and the list. onFinishInflate must run before initialize, because
 * initialize uses the input view and the elevation controller that inflation creates.
 */
package launcher.d3d.droid13.launcher.allapps.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.text.Selection;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.DeviceProfile;
import launcher.d3d.droid13.launcher.ExtendedEditText;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.allapps.AllAppsContainerView;
import launcher.d3d.droid13.launcher.allapps.AllAppsGridAdapter;
import launcher.d3d.droid13.launcher.allapps.AllAppsMenu;
import launcher.d3d.droid13.launcher.allapps.AllAppsRecyclerView;
import launcher.d3d.droid13.launcher.allapps.AlphabeticalAppsList;
import launcher.d3d.droid13.launcher.allapps.SearchUiManager;
import launcher.d3d.droid13.launcher.allapps.horizontal.AppsCustomizeLayout;
import launcher.d3d.droid13.launcher.graphics.TintedDrawableSpan;
import launcher.d3d.droid13.launcher.util.ComponentKey;
import launcher.d3d.droid13.launcher.util.UIUtils;

/**
 * Plays three roles: the SearchUiManager the drawer drives, the Callbacks target that receives
 * search results, and the click listener for the menu icon.
 */
public class AppsSearchContainerLayout extends FrameLayout implements SearchUiManager,
        AllAppsSearchBarController.Callbacks, View.OnClickListener {

   private final Launcher mLauncher;
   /**
    * Height of the container below the top system inset; onMeasure and the scroll-range
    * calculation both use it.
    */
   private final int mMinHeight;
	/**
	 * Subtracted back out in the scroll-range calculation.
	 */
	private final int mSearchBoxHeight;
   private final AllAppsSearchBarController mSearchBarController;
   /**
    * Collects characters typed while the input is unfocused; preDispatchKeyEvent fills it and
    * clearSearchResult empties it.
    */
   private final SpannableStringBuilder mSearchQueryBuilder;

   /**
    * Stays null until onFinishInflate finds the child view.
    */
   private ExtendedEditText mSearchInput;
   /**
    * The raw hint is kept so the prefixed hint can be rebuilt each time the input loses focus.
    */
   private CharSequence mSearchInputHint;
   /**
    * Holds the search_container_all_apps child; it gets the edge margins and drives the elevation
    * controller.
    */
   private View mDivider;
   /**
    * Its background is recoloured, and both places that touch it cast it to GradientDrawable.
    */
   private View mDividerView;

   /**
    * Created in onFinishInflate; initialize registers it as a scroll listener, and results and
    * clears reset it.
    */
   private HeaderElevationController mElevationController;
   private AllAppsGridAdapter mAdapter;
   private AlphabeticalAppsList mApps;
   private AllAppsRecyclerView mAppsRecyclerView;
   private AppsCustomizeLayout mAppsCustomizeLayout;



   /**
    * Decides only whether the menu icon is visible.
    */
   private final boolean shouldShowAllAppsMenu =
          Utilities.IS_3D_LAUNCHER || Utilities.IS_3D_EFFECT_LAUNCHER;
   private final AllAppsMenu mAllAppsMenu;
   /**
    * Has a final position of 0 and is never started here; getSpringForFling hands the same
    * instance to callers.
    */
   private final SpringAnimation mSpring;



   private ImageView ivAllAppsMenu;
    private DrawerSearchDrawable drawable;
    /**
     * Last value read from the drawer colour-style preference, with "Dark" as the default.
     */
    String colorStyle;

    public AppsSearchContainerLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

    public AppsSearchContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);

      // The context must resolve to a Launcher, since its device profile, drag layer and hotseat
      // are used later.
      mLauncher = Launcher.getLauncher(context);
      mMinHeight = getResources().getDimensionPixelSize(R.dimen.all_apps_search_bar_height);
      mSearchBoxHeight = getResources().getDimensionPixelSize(R.dimen.all_apps_search_box_height);
      mSearchBarController = new AllAppsSearchBarController();
      mSearchQueryBuilder = new SpannableStringBuilder();
      // Puts a cursor at offset 0 so the key listener has an insertion point in the empty buffer.
      Selection.setSelection(mSearchQueryBuilder, 0);
       mAllAppsMenu = new AllAppsMenu(context);

       mSpring = new SpringAnimation(new FloatValueHolder())
               .setSpring(new SpringForce(0));
   }

    /**
     * Must follow onFinishInflate: mSearchInput and mElevationController are both still null
     * before inflation finishes.
     */
    public void initialize(AlphabeticalAppsList apps,
            AllAppsRecyclerView appsView, AppsCustomizeLayout appsCustomizeLayout) {
        mApps = apps;
        mAppsRecyclerView = appsView;
        mAppsCustomizeLayout = appsCustomizeLayout;
        appsView.addOnScrollListener(mElevationController);
        // The recycler view's adapter has to be an AllAppsGridAdapter, or this cast fails.
        mAdapter = (AllAppsGridAdapter) mAppsRecyclerView.getAdapter();
        // The algorithm is built over the apps list as it stands when initialize is called.
        SearchAlgorithm searchAlgorithm =
                new DefaultAppSearchAlgorithm(mApps.getApps());
        // Wire the search bar controller to the input field
        mSearchBarController.mCb = this;
        mSearchBarController.mLauncher = mLauncher;
        mSearchBarController.mInput = mSearchInput;
        // Text changes, editor actions and the back key are all routed to the same controller
        // instance.
        mSearchInput.addTextChangedListener(mSearchBarController);
        mSearchBarController.mInput.setOnEditorActionListener(mSearchBarController);
        mSearchBarController.mInput.setOnBackKeyListener(mSearchBarController);
        // The controller uses this service for keyboard handling.
        mSearchBarController.mInputMethodManager = (InputMethodManager) mSearchBarController.mInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        mSearchBarController.mSearchAlgorithm = searchAlgorithm;
    }

    /**
     * Even with a null result list, a horizontal drawer still switches to the list; the filter and
     * adapter change only when apps is non-null.
     */
    @Override
    public void onSearchResult(String query, ArrayList<ComponentKey> apps) {
        if (AllAppsContainerView.mIsHorizontalDrawer) {
            mAppsCustomizeLayout.setVisibility(GONE);
            mAppsRecyclerView.setVisibility(VISIBLE);
        }
        if (apps != null) {
            // The filter reorders and limits the shared list, so the elevation reset and the
            // recycler refresh must follow it.
            mApps.setOrderedFilter(apps);
            mElevationController.reset();
            mAppsRecyclerView.onSearchResultsChanged();
            mAdapter.setLastSearchQuery(query);
        }
    }

	@Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mSearchInput = (ExtendedEditText) findViewById(R.id.search_box_input);
        mSearchInputHint = mSearchInput.getHint();
        mDivider = findViewById(R.id.search_container_all_apps);
        mDividerView = findViewById(R.id.divider_multi_window);
		 ivAllAppsMenu = (ImageView)findViewById(R.id.iv_all_apps_menu);
		 ivAllAppsMenu.setVisibility(shouldShowAllAppsMenu ? VISIBLE : GONE);
		 ivAllAppsMenu.setOnClickListener(this);
       colorStyle =  PreferenceManager.getDefaultSharedPreferences(getContext())
             .getString("pref_drawer_bg_color_style", "Dark");
       int bgColor;
       int menuColor = 0xFFFFFFFF;
       if(TextUtils.equals(colorStyle, "Light")){
          bgColor = getResources().getColor( R.color.dynamic_textColorPrimaryDark );
          menuColor = 0xFF000000;
       }else{
			bgColor = getResources().getColor( R.color.caramel );
       }
		 ivAllAppsMenu.setColorFilter(menuColor);
		 drawable =
             new DrawerSearchDrawable(bgColor, mLauncher);
		int searchBoxInputColor = getResources().getColor( R.color.search_box_input_text );
		mDividerView.setBackground(getResources().getDrawable(R.drawable.search_bar_input_background_new));
		mSearchInput.setBackground(drawable);
		// Only the top and bottom padding change: the top comes from the appcompat inset and the
		// bottom from the search top-margin dimension.
		mSearchInput.setPadding(mSearchInput.getPaddingLeft(),(int) this.getResources().getDimension(androidx.appcompat.R.dimen.abc_edit_text_inset_bottom_material),
		mSearchInput.getPaddingRight(),(int) this.getResources().getDimension(R.dimen.all_apps_search_top_margin));
		// Text stays white unless the style is "Light" or "Black", which use the
		// search_box_input_text colour.
		int colorText = 0xFFFFFFFF;
		if(TextUtils.equals(colorStyle,"Light") || TextUtils.equals(colorStyle,"Black")){
         colorText = searchBoxInputColor;
		}
		mSearchInput.setTextColor(colorText);
		mSearchInput.setHintTextColor(colorText);
		// The hint is emptied while the input has focus. On blur it is rebuilt as two spaces plus
		// the hint, with a TintedDrawableSpan over only the first space (index 0 to 1).
		mSearchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public void onFocusChange(View view, boolean isFocuesd) {
            if (view.getId() == R.id.search_box_input) {
               ExtendedEditText editText = (ExtendedEditText) view;
               if (isFocuesd) {
					editText.setHint("");
			   }else{
					SpannableString spanned =
							new SpannableString("  " + mSearchInputHint);
					spanned.setSpan(new TintedDrawableSpan(getContext()), 0, 1,
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					mSearchInput.setHint(spanned);
			   }
            }
         }
		});
		GradientDrawable dividerShape = (GradientDrawable) mDividerView.getBackground();
		// Only when the input text colour resource is opaque white does the divider become
		// translucent white; otherwise it keeps its drawable colour.
		if (searchBoxInputColor == 0xFFFFFFFF) {
         dividerShape.setColor(Color.parseColor("#99ffffff"));
		}
        mElevationController = new HeaderElevationController(mDivider);

		// The input starts unfocused, so the blur-state hint is applied here once.
		SpannableString spanned = new SpannableString("  " + mSearchInputHint);
         spanned.setSpan(new TintedDrawableSpan(getContext()), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		mSearchInput.setHint(spanned);

        DeviceProfile grid = mLauncher.mDeviceProfile;
        // Outside the vertical-bar layout, the container is inset by the profile's edge margin on
        // both sides.
        if (!grid.isVerticalBarLayout()) {
            // Center the search container & engine divider view
            FrameLayout.LayoutParams lp =
                (FrameLayout.LayoutParams) mDivider.getLayoutParams();
            lp.leftMargin = grid.edgeMarginPx;
            lp.rightMargin = grid.edgeMarginPx;
        }
    }

    @Override
    public ExtendedEditText getInputView() {
        return mSearchInput;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Launcher launcher = mLauncher;
        DeviceProfile grid = launcher.mDeviceProfile;
        if (!grid.isVerticalBarLayout()) {
            getLayoutParams().height = launcher.getDragLayer().getInsets().top + mMinHeight;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void preDispatchKeyEvent(KeyEvent event) {
        // If actual text is typed while the search bar is unfocused, feed it into the query
        // and show the keyboard
        if (!mSearchBarController.mInput.isFocused() && event.getAction() == KeyEvent.ACTION_DOWN) {
            int unicodeChar = event.getUnicodeChar();
            if (unicodeChar > 0 && !Character.isWhitespace(unicodeChar) && !Character.isSpaceChar(unicodeChar)) {
                // The keyboard is shown only when the listener handled the key and the buffer
                // actually holds text.
                if (TextKeyListener.getInstance().onKeyDown(this, mSearchQueryBuilder, event.getKeyCode(), event)
                        && mSearchQueryBuilder.length() > 0) {
                    mSearchBarController.mInput.showKeyboard();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_all_apps_menu){
            mAllAppsMenu.showPopupWindow(v);
        }
    }

    @Override
    public void reset() {
        mElevationController.reset();
        mSearchBarController.reset();
    }

    @Override
    public void addOnScrollRangeChangeListener(
            final SearchUiManager.OnScrollRangeChangeListener listener) {
        // Recompute the scroll range whenever the hotseat is laid out.
        mLauncher.getHotseat().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
           @Override
           public void onLayoutChange(View view, int left, int top, int right, int bottom,
                 int oldLeft, int oldTop, int oldRight, int oldBottom) {
              DeviceProfile deviceProfile = mLauncher.mDeviceProfile;
              if (!deviceProfile.isVerticalBarLayout()) {
                 Rect insets = mLauncher.getDragLayer().getInsets();
                 // Example: bottom 1800, hotseat padding 20 and bottom inset 48 give 1732. With
                 // mMinHeight 100, box 48, top inset 24 and bottom margin 8, the range is 1732 -
                 // 84 = 1648.
                 int hotseatHeight = bottom - deviceProfile.hotseatBarBottomPaddingPx -
                       insets.bottom;
                 int scrollRange = hotseatHeight - (mMinHeight -
                       mSearchBoxHeight + insets.top +
                       ((MarginLayoutParams) getLayoutParams()).bottomMargin);
                 listener.onScrollRangeChanged(scrollRange);
              } else {
                 listener.onScrollRangeChanged(bottom);
              }
           }
        });
    }

    @NonNull
    @Override
    public SpringAnimation getSpringForFling() {
        return mSpring;
    }

    @Override
    public void clearSearchResult() {
        if (mApps.setOrderedFilter(null)) {
            mElevationController.reset();
            mAppsRecyclerView.onSearchResultsChanged();
        }
        // Clear the search query
        mSearchQueryBuilder.clear();
        mSearchQueryBuilder.clearSpans();
        Selection.setSelection(mSearchQueryBuilder, 0);
        // Reverses the swap made in onSearchResult.
        if (AllAppsContainerView.mIsHorizontalDrawer) {
            mAppsCustomizeLayout.setVisibility(VISIBLE);
            mAppsRecyclerView.setVisibility(GONE);
        }
    }

    @Override
    public void refreshSearchResult() {
        if (!TextUtils.isEmpty(mSearchBarController.mQuery)) {
            mSearchBarController.mSearchAlgorithm.doSearch(mSearchBarController.mQuery,
                    mSearchBarController.mCb);
        }
    }




    /**
     * Repeats the inflation styling, but with a caller-given text colour in place of the
     * preference-based one. The preference is read again and a new background drawable is built on
     * every call.
     */
    public void updateAllAppsSearchColor(int textColor) {
      if (mSearchInput != null) {
         mSearchInput.setTextColor(textColor);
         mSearchInput.setHintTextColor(textColor);
      }

      if (mDividerView != null) {
         GradientDrawable dividerShape = (GradientDrawable) mDividerView.getBackground();
         if (textColor == 0xffffffff) {
            dividerShape.setColor(Color.parseColor("#99ffffff"));
         }
      }
		mSearchInput.setPadding(mSearchInput.getPaddingLeft(),(int) this.getResources().getDimension(androidx.appcompat.R.dimen.abc_edit_text_inset_bottom_material),
		 mSearchInput.getPaddingRight(),(int) this.getResources().getDimension(R.dimen.all_apps_search_top_margin));
      colorStyle = PreferenceManager.getDefaultSharedPreferences(getContext())
            .getString("pref_drawer_bg_color_style", "Dark");
      int bgColor;
      int menuColor = 0xFFFFFFFF;
      if (TextUtils.equals(colorStyle, "Light")) {
         bgColor = getResources().getColor(R.color.dynamic_textColorPrimaryDark);
			menuColor = 0xFF000000;
      }else{
			bgColor = getResources().getColor(R.color.caramel);
	   }
		ivAllAppsMenu.setColorFilter(menuColor);


		drawable = new DrawerSearchDrawable(bgColor, mLauncher);
		mSearchInput.setBackground(drawable);
    }

    /**
     * Fills a pill shape in one colour: a half-circle on the left, straight top and bottom edges,
     * and a rounded right end. The pill is inset 14dp on each side and leaves 8dp free at the
     * bottom.
     */
    public static final class DrawerSearchDrawable extends Drawable {
        private final int mColor;
        private final Paint mPaint;

        private final Context mContext;

        public DrawerSearchDrawable(int color, Launcher launcher) {
            mColor = color;
            mContext = launcher;
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();

            Path path = new Path();
            mPaint.setStrokeWidth(0);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mColor);

            int top = 0;
            // Example: bounds of 300x48 dp give width 272 and height 40. The left circle then
            // spans x 14 to 54, and the right oval ends at 286, which is 300 - 14.
            int width = bounds.width() - UIUtils.dip2px(mContext, 28);
            int height = bounds.height() - UIUtils.dip2px(mContext, 8);

            // 子弹头左边
            RectF ovalLeft = new RectF(0 + UIUtils.dip2px(mContext, 14), top, height +
                    + UIUtils.dip2px(mContext, 14), top + height);
            int startAngleLeft = -270;
            int sweepAngleLeft = 180;
            // Angles run clockwise from the right, so starting at 90 (bottom) and sweeping 180
            // passes through the left side to the top. Because the path is empty, this arc also
            // sets the starting point.
            path.arcTo(ovalLeft, startAngleLeft, sweepAngleLeft);

            // 顶边
            float startX = (width - height / 2) + UIUtils.dip2px(mContext, 8);
            float startY = 0;
            path.lineTo(startX, startY);

            // 子弹头右边
            RectF ovalRight = new RectF(width - height + UIUtils.dip2px(mContext, 12), top, width + UIUtils.dip2px(mContext, 14),
                    top + height);
            int startAngleRight = -90;
            int sweepAngleRight = 180;
            // Sweeps from the top of the right oval through its right side to the bottom. arcTo
            // adds a straight segment from the current point to the arc's start.
            path.arcTo(ovalRight, startAngleRight, sweepAngleRight);

            // 底边
            float startXBottom = (height / 2);
            float startYBottom = height;
            // A fill closes the path on its own, so no explicit close is needed.
            path.lineTo(startXBottom, startYBottom);
            // 绘图
            canvas.drawPath(path, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorfilter) {
            // Applies to the same paint that draw fills with.
            mPaint.setColorFilter(colorfilter);
        }

        @Override
        public int getOpacity() {
            // The area around the rounded ends is left undrawn, so the drawable is never fully
            // opaque.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
