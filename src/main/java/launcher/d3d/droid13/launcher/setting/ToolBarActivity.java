/*
 * Base activity that attaches a toolbar whenever content is set: both setContentView overloads
 * call initToolBar. initToolBar finds the toolbar view, routes its navigation clicks to the
 * overridable navigationOnClick hook, and paints the status bar and toolbar with mThemeColor. The
 * color is read in onCreate, so super.onCreate must run before content is set.
 */
package launcher.d3d.droid13.launcher.setting;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ironsource.sdk.mediation.R;

public class ToolBarActivity extends AppCompatActivity {

    protected Toolbar mToolbar;
    /**
     * Read once in onCreate. initToolBar uses whatever value it holds when it runs.
     */
    public int mThemeColor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThemeColor = getResources().getColor(R.color.colorPrimary);
    }

    public void initToolBar() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigationOnClick();
                }
            });
        }

        if (null != mToolbar) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(mThemeColor);
            mToolbar.setBackgroundColor(mThemeColor);
        }
    }

    /**
     * Empty by default; subclasses override it to react to the toolbar's navigation button.
     */
    public void navigationOnClick() {

    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initToolBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initToolBar();
    }
}
