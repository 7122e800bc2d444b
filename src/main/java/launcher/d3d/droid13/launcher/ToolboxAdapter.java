/*
 * Adapts ToolboxActivity's shortcut list to its grid. Each cell is a BubbleTextView inflated with
 * the activity's inflater, given a minimum height from the activity's screen height, bound by
 * position to mToolboxList, and clicked through the activity's onClick.
 */
package launcher.d3d.droid13.launcher;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import launcher.d3d.droid13.launcher.setting.SettingsProvider;

final class ToolboxAdapter extends RecyclerView.Adapter {
    final ToolboxActivity owner;

    public ToolboxAdapter(ToolboxActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        return owner.mToolboxList.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ToolboxActivity activity = owner;
        BubbleTextView bubbleTextView = (BubbleTextView) activity.mLayoutInflater.inflate(R.layout.toolbox_textview, parent, false);
        bubbleTextView.setOnClickListener(activity);
        // For example, ScreenHeight 2340 gives (int) 362.24, which is 362 pixels. The inflated
        // layout's own height is kept only when it is larger.
        int h = (int) (activity.ScreenHeight * activity.scala);
        bubbleTextView.getLayoutParams().height = (h > bubbleTextView.getLayoutParams().height ? h : bubbleTextView.getLayoutParams().height);
        return new ToolboxHolder(bubbleTextView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BubbleTextView bubbleTextView = (BubbleTextView) holder.itemView;
        ToolboxActivity activity = owner;
        // Binding by position makes the list order the grid order.
        bubbleTextView.applyFromShortcutInfo(activity.mToolboxList.get(position), false);

        // The text color is read from the preferences again on every bind.
        int color = SettingsProvider.getIntCustomDefault(activity, activity.getResources().getColor(2131099771), "pref_desktop_main_color");
        bubbleTextView.setTextColor(color);
    }
}
