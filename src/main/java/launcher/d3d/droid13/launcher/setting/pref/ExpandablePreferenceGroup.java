/*
 * A preference group that flips, on each click, whether its children are shown inline, and shows
 * an indicator icon matching that state. onBindViewHolder keeps a weak reference to the bound row.
 * When a click expands the group, onClick walks up from that row to the enclosing RecyclerView and
 * posts a smooth scroll to the row's adapter position.
 */
package launcher.d3d.droid13.launcher.setting.pref;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class ExpandablePreferenceGroup extends PreferenceGroup {
    public ExpandablePreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts false, so the children are not listed inline until the first click.
     */
    private boolean mSameScreen;

    @Override public final boolean isOnSameScreenAsChildren() {
        return mSameScreen;
    }

    @Override public final void onBindViewHolder(PreferenceViewHolder view) {
        // Held weakly so the group does not keep a recycled row view alive; onClick needs it to
        // find the list.
        mWeakImageView = new WeakReference<>(view.itemView);
        super.onBindViewHolder(view);

        // Expand indicator icon
        final ImageView expandIndicator =
                view.itemView.findViewById(2131427900);
        if (expandIndicator == null) return;

        final int resId = mSameScreen ? 2131231402:
                2131231401;
        expandIndicator.setImageResource(resId);
    }

    private WeakReference<View> mWeakImageView;

    @Override public final void onClick() {
        super.onClick();

        mSameScreen = !mSameScreen;
        notifyHierarchyChanged();

        // Scrolls only when the click expanded the group and a row has been bound at least once.
        if (!mSameScreen || mWeakImageView == null)
            return;

        View mCurImageView = mWeakImageView.get();
        Object parent = mCurImageView;
        RecyclerView mListView = null;

        // Climbs the parent chain until it reaches a RecyclerView or runs out of parents; with no
        // RecyclerView, nothing is scrolled.
        do {
            if(parent instanceof RecyclerView) {
                mListView = (RecyclerView) parent;
                break;
            } else if (parent == null)
                break;
            parent = ((View) parent).getParent();
        } while (true);

        if(mListView == null) return;
        final RecyclerView listView = mListView;
        // A view that is not a child yields -1, which the max clamps to 0, so the list scrolls to
        // its first item.
        final int viewPosition = Math.max(0, mListView.getChildAdapterPosition(mWeakImageView.get()));

        // The scroll runs 100 ms later on the list's thread, and any Throwable from it is ignored.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    listView.smoothScrollToPosition(viewPosition);
                } catch (Throwable ignored) {}
            }
        }, 100);
    }
}
