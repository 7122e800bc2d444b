/*
 * Keeps the tabs and a ViewPager2 in step both ways: selecting a tab scrolls the pager, and a page
 * change selects the matching tab. setViewPager connects them; until it is called, selecting a tab
 * changes only the tabs.
 */
package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Tabs that select the pages of a ViewPager2 and follow its page changes; the tabs are added by
 * the owner.
 */
public class SeparatedTabLayout extends TabLayout {
    private ViewPager2 mViewPager;

    public SeparatedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // Scrolls only when the pager is on another page, so a tab selected in response to
                // a page change does not move the pager again.
                if (mViewPager != null && mViewPager.getCurrentItem() != tab.getPosition()) {
                    mViewPager.setCurrentItem(tab.getPosition(), true);
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    public void setViewPager(ViewPager2 viewPager) {
        mViewPager = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                // A page with no tab at its position is ignored.
                if (tab != null && !tab.isSelected()) {
                    selectTab(tab);
                }
            }
        });
    }
}
