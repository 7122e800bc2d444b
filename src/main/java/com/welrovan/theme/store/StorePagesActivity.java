package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Intent;

/**
 * A store tab whose pages (activity_store_pages) show one at a time; the pages hear the results
 * and the end of the tab.
 */
public abstract class StorePagesActivity extends Activity {
    public TabView[] pages;
    public int currentTab;

    public void selectTab(int index) {
        currentTab = index;
        StorePages.show(this, pages, index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (TabView page : pages) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (TabView page : pages) {
            page.onDestroy();
        }
    }
}
