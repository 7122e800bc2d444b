package launcher.d3d.droid13.launcher.setting;

import android.os.Bundle;

import launcher.d3d.droid13.launcher.R;

/**
 * The search bar style screen that the desktop settings and the search bar's long-press menu
 * open. The first commit holds no styles to choose from, so it shows its title alone.
 */
public class SearchStyleActivity extends ToolBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_style);
        setTitle(R.string.pref_search_bar_style);
    }

    @Override
    public void navigationOnClick() {
        finish();
    }
}
