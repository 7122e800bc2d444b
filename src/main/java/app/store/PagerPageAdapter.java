/*
 * Feeds a ViewPager from a fixed list of ready-built page views. instantiateItem adds the view at
 * a position to the pager and returns that same view as the page key, which lets isViewFromObject
 * compare by identity. destroyItem removes the view by position. saveState returns null and
 * restoreState does nothing.
 */
package app.store;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class PagerPageAdapter extends PagerAdapter {
    public final ArrayList pages;
    public PagerPageAdapter(ArrayList pages) {
        new ArrayList();
        this.pages = pages;
    }

    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View)this.pages.get(position));
    }

    public final int getCount() {
        return this.pages.size();
    }

    public final Object instantiateItem(View container, int position) {
        ViewPager pager = (ViewPager)container;
        ArrayList pages = this.pages;
        pager.addView((View)pages.get(position));
        return pages.get(position);
    }

    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    public final Parcelable saveState() {
        return null;
    }

    public final void startUpdate(View container) {
    }
}
