/*
 * Builds a grid of page-transition choices when the view is constructed. It reads three parallel
 * resource arrays (icons, titles, effect values) into entries and reads the saved effect name from
 * the default shared preferences. It then attaches an EffectAdapter and a GridLayoutManager. The
 * static accessors let the adapter and the click listener reach this view's private state. A tap
 * stores the chosen effect name, rebinds every cell so the check mark moves, leaves overview mode
 * and hands the name to the Launcher.
 */
package launcher.d3d.droid13.launcher.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.Launcher;

public class OverviewEffectView extends RecyclerView {
    private final Launcher launcher;
    private final LayoutInflater inflater;
    private final boolean mIsVerticalLayout;
    private final ArrayList<PageEffectBean> beans = new ArrayList<>();
    private String effectName;
    private final int spanCount;

    public OverviewEffectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returns the live list, not a copy, as a raw ArrayList, so callers cast each element to
     * PageEffectBean.
     */
    public static ArrayList getBeans(OverviewEffectView view) {
        return view.beans;
    }

    public static String getEffectName(OverviewEffectView view) {
        return view.effectName;
    }

    public static LayoutInflater getInflater(OverviewEffectView view) {
        return view.inflater;
    }

    public static Launcher getLauncher(OverviewEffectView view) {
        return view.launcher;
    }

    /**
     * Only stores the value; the caller must notify the adapter so the check marks redraw.
     */
    public static void setEffectName(OverviewEffectView view, String effectName) {
        view.effectName = effectName;
    }

    public OverviewEffectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The flag is read once here, so this instance does not pick up later changes to the
        // static field.
        mIsVerticalLayout = EffectContainerView.IS_VERTICAL_LAYOUT;
        // One row in landscape, two rows otherwise
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 1;
        } else {
            spanCount = 2;
        }
        // The cast throws ClassCastException if the view is inflated with a context that is not a
        // Launcher.
        launcher = ((Launcher) context);
        inflater = LayoutInflater.from(context);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A saved value takes precedence; the resource string is used only when the preference key
        // is absent.
        effectName = preferences.getString("pref_transition_effect", context.getResources().getString(2132017472));
        TypedArray icons = getResources().obtainTypedArray(2130903081);
        String[] names = getResources().getStringArray(2130903078);
        String[] effects = getResources().getStringArray(2130903080);
        // Entries are built only if all three arrays have the same length. With 10 icons, 10
        // titles and 9 values, the list stays empty and the grid shows nothing.
        if (icons.length() == names.length && icons.length() == effects.length) {
            for (int i = 0; i < icons.length(); ++i) {
                int iconId = icons.getResourceId(i, 0);
                String name = names[i];
                String value = effects[i];
                PageEffectBean bean = new PageEffectBean();
                bean.iconId = iconId;
                bean.title = name;
                bean.effectName = value;
                beans.add(bean);
            }
        }
        // The TypedArray must not be read after it is recycled, so this call has to come after the
        // loop.
        icons.recycle();
        setAdapter(new EffectAdapter(this, mIsVerticalLayout));
        // In vertical layout the grid has 5 columns and scrolls vertically. Otherwise it has
        // spanCount rows (1 in landscape, 2 in portrait) and scrolls horizontally.
        setLayoutManager(mIsVerticalLayout ? new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false) :
                new GridLayoutManager(getContext(), spanCount, RecyclerView.HORIZONTAL, false));
    }

    static final class ConfirmClickListener implements View.OnClickListener {

        private final PageEffectBean bean;
        private final EffectAdapter adapter;

        ConfirmClickListener(EffectAdapter adapter, PageEffectBean bean) {
            this.adapter = adapter;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            OverviewEffectView outer = adapter.outer;
            setEffectName(outer, bean.effectName);
            // Every row is rebound because the old selection's position is not kept, and its check
            // mark has to be cleared.
            adapter.notifyDataSetChanged();
            outer.launcher.showOverviewMode(false);
            outer.launcher.setOverviewTransitionEffect(bean.effectName);
        }
    }
}
