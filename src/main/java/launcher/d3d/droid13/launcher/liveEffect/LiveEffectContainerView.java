/*
 * A RecyclerView that lays out the live effect choices in a grid and owns their LiveEffectAdapter.
 * setItems builds a new adapter and grid layout for a tab's item list. updateSelected passes a
 * selection name on to that adapter. The vertical layout uses 5 columns. The horizontal layout
 * uses one row in landscape and two otherwise.
 */
package launcher.d3d.droid13.launcher.liveEffect;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.views.EffectContainerView;

public class LiveEffectContainerView extends RecyclerView
{
    public static final int DEFAULT_INDEX = 0;
    private LiveEffectAdapter mAdapter;
    private ArrayList<LiveEffectItem> mItems;
    private final boolean mIsVerticalLayout = EffectContainerView.IS_VERTICAL_LAYOUT;
    private final int spanCount;

    public LiveEffectContainerView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LiveEffectContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // The orientation is read once at construction, so a later rotation does not change the
        // row count.
        spanCount = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? 1 : 2;
    }

    public final void setItems(int tab, ArrayList<LiveEffectItem> items)
    {
        // Only the list reference is compared: the same list keeps the existing adapter, while a
        // new list with equal contents still rebuilds it.
        if (mItems == items)
            return;
        mItems = items;
        mAdapter = new LiveEffectAdapter(this, getContext(), mItems, tab, mIsVerticalLayout);
        setLayoutManager(mIsVerticalLayout ? new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false) : new GridLayoutManager(getContext(), spanCount, RecyclerView.HORIZONTAL, false));
        setAdapter(mAdapter);
    }

    public final void updateSelected(String name)
    {
        // mAdapter is only set in setItems, so that must run first.
        mAdapter.updateSelected(name);
    }
}
