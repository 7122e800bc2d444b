/*
 * Pages through a list of ready-made views; each page's key object is the view itself, added on
 * instantiate and removed on destroy.
 */
package wallpaper.ui.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public final class ViewListPagerAdapter extends PagerAdapter {
    /**
     * Must be set before the pager asks for the count; positions index straight into it.
     */
    public List views;

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object object) {
        viewGroup.removeView((View) this.views.get(i));
    }

    @Override
    public final int getCount() {
        return this.views.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        viewGroup.addView((View) this.views.get(i));
        return this.views.get(i);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view it added.
        return view == object;
    }
}
