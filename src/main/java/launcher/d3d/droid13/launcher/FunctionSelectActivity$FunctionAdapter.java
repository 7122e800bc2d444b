/*
 * Feeds the function list to a ListView by reading the activity's data list on every call instead
 * of keeping its own copy. Each row shows the entry's icon and title. Rows are reused through a
 * view holder kept in the row's tag.
 */
package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FunctionSelectActivity$FunctionAdapter extends BaseAdapter
{
    private final Context mContext;
    final FunctionSelectActivity activity;
    
    public FunctionSelectActivity$FunctionAdapter(final FunctionSelectActivity activity, final Context mContext) {
        this.activity = activity;
        this.mContext = mContext;
    }
    
    public final int getCount() {
        return FunctionSelectActivity.getDataList(this.activity).size();
    }
    
    public final Object getItem(final int position) {
        return FunctionSelectActivity.getDataList(this.activity).get(position);
    }
    
    /**
     * Ids are just positions, so an id changes if the list is reordered.
     */
    public final long getItemId(final int position) {
        return position;
    }
    
    @NonNull
    public final View getView(final int position, @Nullable View convertView, @NonNull final ViewGroup viewGroup) {
        final FunctionSelectActivity$FunctionBean functionBean = (FunctionSelectActivity$FunctionBean)FunctionSelectActivity.getDataList(this.activity).get(position);
        FunctionSelectActivity$FunctionAdapter$ViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so one is inflated, its two views are
        // looked up once and kept in the tag. Otherwise the holder stored earlier is read back
        // from the tag.
        if (convertView == null) {
            // With no parent passed, the row layout's root layout parameters are not applied.
            convertView = LayoutInflater.from(this.mContext).inflate(2131624207, null);
            viewHolder = new FunctionSelectActivity$FunctionAdapter$ViewHolder();
            viewHolder.icon = (ImageView)convertView.findViewById(2131427988);
            viewHolder.label = (TextView)convertView.findViewById(2131427989);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (FunctionSelectActivity$FunctionAdapter$ViewHolder)convertView.getTag();
        }
        viewHolder.icon.setImageResource(functionBean.drawable);
        viewHolder.label.setText(functionBean.title);
        return convertView;
    }
}
