/*
 * Switches the tab host of the activity held by the holder when a radio button in the tab group is
 * checked. Each known button id maps to a tab tag. THEME and WALLPAPER also set the toolbar title,
 * while MINE leaves the title as it was.
 */
package app.store;

import android.widget.RadioGroup;
import android.widget.TabHost;

import com.welrovan.theme.R;
import com.welrovan.theme.store.KKStoreTabHostActivity;

public final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final StoreTabHolder holder;

    public TabCheckListener(StoreTabHolder storeTabHolder) {
        super();
        this.holder = storeTabHolder;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        StoreTabHolder holder = this.holder;
        TabHost tabHost;
        String str;
        if (id == R.id.tab_native) {
            ((KKStoreTabHostActivity) holder.host).toolbar.setTitle(2132018255);
            tabHost = ((KKStoreTabHostActivity) holder.host).tabHost;
            str = "THEME";
        } else if (id == R.id.tab_wp) {
            ((KKStoreTabHostActivity) holder.host).toolbar.setTitle(2132018261);
            tabHost = ((KKStoreTabHostActivity) holder.host).tabHost;
            str = "WALLPAPER";
        } else if (id == R.id.tab_setting) {
            tabHost = ((KKStoreTabHostActivity) holder.host).tabHost;
            str = "MINE";
        } else {
            // Any other id, including -1 when the group is cleared, leaves the current tab and
            // title unchanged.
            return;
        }
        tabHost.setCurrentTabByTag(str);
    }
}
