/*
 * Sliding-menu panel that shows a TBLClassicUnit feed inside a rounded white card and switches
 * between a progress bar, the content and an error view. The constructor inflates the layout,
 * sizes the content area to the screen, attaches the unit to a classic page with a listener and
 * starts the first fetch. mSlideMenuClosed holds the time of the last successful start or close.
 * The open and close hooks use it to refetch after a failure, or to refresh after ten minutes.
 */
package launcher.d3d.droid13.launcher.slidingmenu.container;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cyratra.android.TBLClassicPage;
import com.cyratra.android.TBLClassicUnit;
import com.cyratra.android.TBLPublisherInfo;
import com.cyratra.android.Taboola;
import com.cyratra.android.listeners.TBLClassicListener;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.graphics.BezierRoundCornerDrawable;
import launcher.d3d.droid13.launcher.slidingmenu.BaseContainer;
import launcher.d3d.droid13.launcher.views.CustomNestedScrollView;

public class TaboolaNewsView extends BaseContainer {

    TBLClassicUnit mTaboolaUnit;
    ProgressBar mProgressBar;
    /**
     * -1 means the last fetch failed or the constructor threw before its end. Otherwise it holds a
     * System.currentTimeMillis time.
     */
    long mSlideMenuClosed = -1;

    View mLoadingFail;
    View parent;


    CustomNestedScrollView taboolaScrollView;

    public TaboolaNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Taboola.init(new TBLPublisherInfo("your-publisher-name"));

        BezierRoundCornerDrawable drawable = new BezierRoundCornerDrawable();
        drawable.setColor(Color.WHITE);
        // Corner radius comes from a dimension resource, so it scales with screen density.
        drawable.setRadius(getResources().getDimension(R.dimen.round_dialogs_corner_radius));
        setBackgroundDrawable(drawable);



        // Any exception below is logged, shows the error view if it exists, and leaves the later
        // fields null. The hooks check mTaboolaUnit before they use it.
        try {
            TBLClassicPage classicPage = Taboola.getClassicPage(
                    "public-web-url-which-reflects-the-current-content",
                    "homepage"
            );

            LayoutInflater.from(context).inflate(R.layout.taboola_container, this, true);

            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            // getRealSize measures the whole display, including system bars, not just the app
            // window.
            display.getRealSize(point);
            int min = Math.min(point.x, point.y);
            // Padding is 7% of the shorter side, then 30% of that. For a 1080x2400 screen, 1080 *
            // 0.07 truncates to 75, and 75 * 0.30 truncates to 22.
            int scrollContainerBackgroundPadding = (int) (min * .07f);
            scrollContainerBackgroundPadding = (int)(scrollContainerBackgroundPadding * .30f);

            // In that example the height is 2400 minus the status bar minus 44, for padding above
            // and below.
            int contentHeight = point.y - Utilities.getStatusBarHeight(getContext()) - scrollContainerBackgroundPadding * 2;

            parent = findViewById(R.id.taboolaViewParent);
            taboolaScrollView = findViewById(R.id.taboola_scroll_view);
            final ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
            layoutParams.height = contentHeight;
            mTaboolaUnit = findViewById(R.id.taboola_widget);
            mProgressBar = findViewById(R.id.progress_bar);
            mLoadingFail = findViewById(R.id.error_container);

            // The listener keeps layoutParams and contentHeight. Success restores the full height,
            // and failure shrinks the parent to wrap the error view.
            classicPage.addUnitToPage(mTaboolaUnit, "Below Homepage Thumbnails App", "alternating-thumbnails-a",2, new TBLClassicListener(){
                @Override
                public void onAdReceiveSuccess() {
                    super.onAdReceiveSuccess();
                    mProgressBar.setVisibility(GONE);
                    mLoadingFail.setVisibility(GONE);
                    taboolaScrollView.setVisibility(VISIBLE);
                    layoutParams.height = contentHeight;
                    parent.setLayoutParams(layoutParams);
                    mTaboolaUnit.setVisibility(VISIBLE);
                }
                @Override
                public boolean onItemClick(String placementName, String itemId, String clickUrl, boolean isOrganic,
                                           String lastMouseMoveXY) {
                    return super.onItemClick(placementName, itemId, clickUrl, isOrganic, lastMouseMoveXY);
                }

                @Override
                public void onResize(int height) {
                    super.onResize(height);
                }

                @Override
                public void onUpdateContentCompleted() {
                    super.onUpdateContentCompleted();
                }

                @Override
                public void onTaboolaWidgetOnTop() {
                    super.onTaboolaWidgetOnTop();
                }

                @Override
                public void onAdReceiveFail(String message) {
                    super.onAdReceiveFail(message);
                    // Resetting to -1 makes the next open fetch again, and the next close both
                    // refresh and fetch.
                    mSlideMenuClosed = -1;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    parent.setLayoutParams(layoutParams);
                    mProgressBar.setVisibility(GONE);
                    taboolaScrollView.setVisibility(GONE);
                    mLoadingFail.setVisibility(VISIBLE);
                    mTaboolaUnit.setVisibility(INVISIBLE);
                }

                @Override
                public void onEvent(int eventType, String data) {
                    super.onEvent(eventType, data);
                }

            });

            // Before the first result arrives, the unit stays in the layout but hidden while the
            // progress bar shows.
            mTaboolaUnit.setVisibility(INVISIBLE);
            mProgressBar.setVisibility(VISIBLE);
            mLoadingFail.setVisibility(INVISIBLE);
            mTaboolaUnit.fetchContent();

            mTaboolaUnit.setHapticFeedbackEnabled(false);
            // Reached only if every step above succeeded. If an exception leaves it at -1 after
            // the unit was found, the next open retries the fetch.
            mSlideMenuClosed = System.currentTimeMillis();
        }catch (Exception e){
            e.printStackTrace();
            if (mLoadingFail != null) {
                mLoadingFail.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public final void onDestroy() {

        try {
            if (mTaboolaUnit != null) {
                // Exceptions are printed and not thrown, so the fragment's loop over its other
                // items keeps going.
                WebView webView = mTaboolaUnit.getTBLWebView();

                if (webView != null) {
                    //prevent memory leak
                    webView.setWebViewClient(null);
                    webView.setWebChromeClient(null);
                    webView.loadUrl("about:blank"); //stop loading
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // The grandparent must be a ViewGroup and the layout params must be MarginLayoutParams, or
        // these casts throw. If the top edge minus the margin is below the grandparent's scroll
        // offset, the panel has not reached the top yet and touches go to the scroller. For
        // example, top 300 and margin 20 against scrollY 100 gives 280 > 100, so the touch is
        // intercepted.
        int scrollY = ((ViewGroup) getParent().getParent()).getScrollY();
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) getLayoutParams();
        if (getTop() - marginLayoutParams.topMargin > scrollY) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
    @Override
    public final void onSlidMenuClosed() {
        if (mTaboolaUnit != null) {
            // Each close returns the feed to its top.
            mTaboolaUnit.scrollTo(0, 0);

            long currentTime = System.currentTimeMillis();
            // Ten minutes is 600000 ms. With -1 the difference always exceeds it, so a failed load
            // also takes this branch and fetches again.
            if(currentTime - mSlideMenuClosed > 10 * 60 * 1000L) {
                mTaboolaUnit.refresh();
                taboolaScrollView.setVisibility(VISIBLE);
                if(mSlideMenuClosed == -1){
                    mTaboolaUnit.fetchContent();
                    mProgressBar.setVisibility(VISIBLE);
                }
                mLoadingFail.setVisibility(INVISIBLE);
            }
            // Recorded even when nothing was refreshed, so the ten minutes count from the latest
            // close.
            mSlideMenuClosed = currentTime;
        }
    }

    @Override
    public final void onSlidMenuOpened() {
        // Opening acts only after a failure or an unfinished setup. Timed refreshes happen on
        // close instead.
        if (mTaboolaUnit != null && (mSlideMenuClosed == -1)) {
            mTaboolaUnit.fetchContent();
            taboolaScrollView.setVisibility(VISIBLE);
            mProgressBar.setVisibility(VISIBLE);
            mLoadingFail.setVisibility(INVISIBLE);
            mSlideMenuClosed = System.currentTimeMillis();
        }
    }
}
