package launcher.d3d.droid13.launcher.pageindicators;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The marks under the pages that tell which page shows. The base keeps the count, the home page
 * and the listeners; subclasses draw. It holds the drawer handle (all_apps_handle).
 */
public class PageIndicator extends FrameLayout {
    public int mNumPages = 1;
    public int mHomePageIndex = 0;
    public boolean enableSideBar;
    public boolean lastPageIsAdd;
    public OnPageIndicatorClickListener mPageIndicatorClickListener;
    public OnSideBarIndicatorClickListener mSideBarIndicatorClickListener;
    private CaretDrawable mCaretDrawable;

    /** A tap on the dot of a page; animate is false for a tap, true for a drag across the dots. */
    public interface OnPageIndicatorClickListener {
        void onPageIndicatorClick(int page, boolean animate);
    }

    public interface OnSideBarIndicatorClickListener {
        void SideBarIndicatorClick();
    }

    public PageIndicator(Context context) {
        this(context, null, 0);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setPageIndicatorClickListener(OnPageIndicatorClickListener listener) {
        mPageIndicatorClickListener = listener;
    }

    public void setSideBarIndicatorClickListener(OnSideBarIndicatorClickListener listener) {
        mSideBarIndicatorClickListener = listener;
    }

    public CaretDrawable getCaretDrawable() {
        return mCaretDrawable;
    }

    public void setCaretDrawable(CaretDrawable caretDrawable) {
        mCaretDrawable = caretDrawable;
    }

    public void setScroll(int currentScroll, int totalScroll) {
    }

    public void setActiveMarker(int activePage) {
    }

    public void addMarker() {
        mNumPages++;
        onPageCountChanged();
    }

    public void removeMarker() {
        mNumPages--;
        onPageCountChanged();
    }

    public void setMarkersCount(int numMarkers) {
        mNumPages = numMarkers;
        onPageCountChanged();
    }

    public void setHomePageIndex(int index) {
        mHomePageIndex = index;
        invalidate();
    }

    public void setActiveColor(int color) {
    }

    public void setInActiveColor(int color) {
    }

    public void setNewColorAndReflash(int color) {
    }

    public void setShouldAutoHide(boolean shouldAutoHide) {
    }

    protected void onPageCountChanged() {
    }
}
