/*
 * Shows preset RGB light styles, each with an image and a label, and marks the one whose name
 * equals the stored selection. A click on a row's item view reads the row index from its tag,
 * makes that item's name the selection and rebinds all rows. It then hands the preset at the same
 * index in the activity's list to RGBLightSettingActivity.setPresetStyle.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.sdk.mediation.R;

import java.util.ArrayList;

public final class PresetStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private final ArrayList<RGBLightItem> mItems;
    private PresetStyleAdapter$OnItemClickListener mListener;
    private String mSelectItemName;

    public PresetStyleAdapter(String selectItemName, ArrayList<RGBLightItem> items) {
        mItems = items;
        mSelectItemName = selectItemName;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        PresetStyleAdapter$ViewHolder viewHolder = (PresetStyleAdapter$ViewHolder) holder;
        PresetStyleAdapter$ViewHolder.getItem(viewHolder).setTag(i);
        PresetStyleAdapter$ViewHolder.getIvItem(viewHolder).setImageResource(mItems.get(i).getImageID());
        PresetStyleAdapter$ViewHolder.getTvItem(viewHolder).setText(mItems.get(i).getTextID());
        // TextUtils.equals treats two nulls as equal, so with a null selection any item with a
        // null name is marked.
        boolean equals = TextUtils.equals(mSelectItemName, mItems.get(i).getName());
        PresetStyleAdapter$ViewHolder.getIvSelect(viewHolder).setVisibility(equals ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.item) {
            int intValue = (Integer) view.getTag();
            mSelectItemName = mItems.get(intValue).getName();
            notifyDataSetChanged();
            if (mListener != null) {
				RGBLightSettingActivity$2 listener =
					(RGBLightSettingActivity$2) mListener;
                RGBLightSettingActivity activity = listener.activity;
                // The index is looked up in the activity's own preset list, so that list must be
                // in the same order as mItems; the listener must be an RGBLightSettingActivity$2
                // because of the cast above.
                activity.setPresetStyle(
                        (RGBLightItem) RGBLightSettingActivity.getPresetStyle(activity).get(intValue));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PresetStyleAdapter$ViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(
				2131624328, null));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setOnItemClickListener(PresetStyleAdapter$OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener;
    }
}
