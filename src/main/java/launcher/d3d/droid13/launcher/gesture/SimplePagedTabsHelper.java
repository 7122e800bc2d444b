/*
 * Links a row of text tabs to a ViewPager whose pages are views already inside the pager. addTab
 * looks the page up by id, adds its tab, and updates the adapter. A tap sets the pager's current
 * item, and the page-change listener then marks the matching tab through select. Tab and page
 * share one index, since both lists grow together.
 */
package launcher.d3d.droid13.launcher.gesture;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Tabs over a ViewPager whose pages are views already inside the pager: addTab takes the tab's
 * title and the id of its page. Tapping a tab shows its page, and paging marks its tab.
 */
public final class SimplePagedTabsHelper {
    private final Context mContext;
    private final ViewGroup mTabs;
    private final ViewPager mPager;
    /**
     * Pages are kept in tab order, and the adapter's positions index this list.
     */
    private final ArrayList<View> mPages = new ArrayList<>();
    private final ArrayList<TextView> mTabViews = new ArrayList<>();

    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page is already a child of the pager, so it is returned without being added to
            // the container.
            return mPages.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
        }
    };

    public SimplePagedTabsHelper(Context context, ViewGroup tabs, ViewPager pager) {
        mContext = context;
        mTabs = tabs;
        mPager = pager;
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void addTab(int titleRes, int pageId) {
        // The index is taken before the add, so tab i and page i always match.
        final int index = mPages.size();
        // findViewById searches the pager's own view tree and gives null when no view has this id.
        mPages.add(mPager.findViewById(pageId));
        TextView tab = new TextView(mContext);
        tab.setText(titleRes);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> mPager.setCurrentItem(index));
        // Zero width with weight 1 makes all tabs share the row equally.
        mTabs.addView(tab, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        mTabViews.add(tab);
        // This makes the pager see the new page count.
        mAdapter.notifyDataSetChanged();
        // Marking again gives the new tab the right look for the page now shown.
        select(mPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < mTabViews.size(); i++) {
            // The selected tab is bold and fully opaque, and the others are normal at 0.6 alpha.
            // An out-of-range position dims every tab.
            mTabViews.get(i).setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            mTabViews.get(i).setAlpha(i == position ? 1f : 0.6f);
        }
    }
}
