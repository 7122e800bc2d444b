/*
 * Builds and switches the page strip of a store tab. setUp adds one title per page from a string
 * array, places each page full-size in the container, and calls each page's onCreate. A title tap
 * calls selectTab on the activity, which must be a StorePagesActivity. show makes only the chosen
 * page visible, marks its title selected and calls that page's onStart.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import launcher.d3d.droid13.launcher.R;

/**
 * The page strip of a store tab (activity_store_pages): a title per page and the page shown.
 */
public final class StorePages {

    /**
     * The titles array needs at least pages.length entries, and the strip should start empty so
     * title i stays at child index i.
     */
    public static void setUp(Activity activity, TabView[] pages, int titlesId) {
        String[] titles = activity.getResources().getStringArray(titlesId);
        LinearLayout strip = activity.findViewById(R.id.store_page_titles);
        FrameLayout container = activity.findViewById(R.id.store_page_container);
        for (int i = 0; i < pages.length; i++) {
            TextView title = (TextView) activity.getLayoutInflater().inflate(R.layout.store_page_title, strip, false);
            title.setText(titles[i]);
            final int index = i;
            title.setOnClickListener(v -> ((StorePagesActivity) activity).selectTab(index));
            strip.addView(title);
            container.addView(pages[i], new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pages[i].onCreate();
        }
    }

    public static void show(Activity activity, TabView[] pages, int index) {
        LinearLayout strip = activity.findViewById(R.id.store_page_titles);
        for (int i = 0; i < pages.length; i++) {
            pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
            // Relies on strip child i being page i's title, as setUp adds them in the same order.
            strip.getChildAt(i).setSelected(i == index);
        }
        // onStart reaches only the page being shown, each time it is shown.
        pages[index].onStart();
    }
}
