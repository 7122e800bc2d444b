/*
 * A click handler for theme entries, used with two adapter types. Kind 0 expects a
 * ThemeListAdapter and opens the apply screen with the theme, its position and the cached icon
 * background color. Other kinds expect a ThemeCardAdapter. An online theme opens the download
 * screen when its file is missing and it has a zip URL, and opens the apply screen otherwise. A
 * theme that is not online opens its installed package instead.
 */
package app.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;

import java.io.File;
import java.io.Serializable;

import app.gesture.LauncherUtils;
import app.model.ThemeItem;
import app.util.ScreenUtils;

public final class ThemeItemClickListener implements View.OnClickListener {
    public final BaseAdapter adapter;
    public final ThemeItem theme;
    public final int position;
    public final int kind;

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The cast throws if kind 0 is paired with an adapter that is not a
                // ThemeListAdapter.
                ThemeListAdapter adapter = (ThemeListAdapter)this.adapter;
                Intent intent = new Intent(adapter.context, ThemeApplyActivity.class);
                intent.putExtra("theme_data", this.theme);
                intent.putExtra("position", this.position);
                
                // Pass icon bg color
                intent.putExtra("theme_icon_bg_color", (Serializable) adapter.colorCache.get(this.theme.packageName));
                
                adapter.context.startActivity(intent);
                break;
                
            default:
                Intent intent2;
                if (this.theme.isOnline) {
                    ThemeCardAdapter adapter2 = (ThemeCardAdapter)this.adapter;
                    // The theme name is appended directly to the launcher base string, with no
                    // separator added in between.
                    File themeFile = new File(LauncherUtils.defaultLauncher + this.theme.name);
                    
                    // The download screen is used only when the file is missing and a zip URL
                    // exists. A file already on disk, or an empty URL, leads to the apply screen.
                    // Only the apply intent carries the position.
                    if (!themeFile.exists() && !TextUtils.isEmpty(this.theme.zipUrl)) {
                        intent2 = new Intent(adapter2.activity, ThemeDownloadActivity.class);
                        intent2.putExtra("theme_data", this.theme);
                    } else {
                        intent2 = new Intent(adapter2.activity, ThemeApplyActivity.class);
                        intent2.putExtra("theme_data", this.theme);
                        intent2.putExtra("position", this.position);
                    }
                    
                    adapter2.activity.startActivity(intent2);
                } else {
                    ThemeCardAdapter adapter3 = (ThemeCardAdapter)this.adapter;
                    ScreenUtils.openPackage(adapter3.activity, this.theme.packageName);
                }
        }
    }

    /**
     * kind must match the adapter's type, because onClick casts the adapter according to kind.
     */
    public ThemeItemClickListener(BaseAdapter adapter, ThemeItem theme, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.theme = theme;
        this.position = position;
    }
}
