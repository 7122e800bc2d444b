/*
 * Lists border-type choices in a RecyclerView and tracks the selected type by its value. Binding
 * tags each row's item view with its position and shows the select mark on rows whose type equals
 * the selection. A click reads the tag, updates the selection, passes the new type through the
 * registered listener into RGBLightSettingActivity, and rebinds every row.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class BorderTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private final ArrayList<BorderType> mBorderTypes;
    private int mBorderType;
    private BorderTypeAdapter$OnItemClickListener mListener;

    public BorderTypeAdapter(int borderType, ArrayList<BorderType> borderTypes) {
        mBorderType = borderType;
        mBorderTypes = borderTypes;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        BorderTypeAdapter$ViewHolder viewHolder = (BorderTypeAdapter$ViewHolder) holder;
        // The tag is rewritten on every bind, so a recycled view always reports its current
        // position to onClick.
        BorderTypeAdapter$ViewHolder.getItem(viewHolder).setTag(i);
        BorderTypeAdapter$ViewHolder.getIvItem(viewHolder).setImageResource(mBorderTypes.get(i).resourcesId);
        // Matching is by borderType value, so several entries sharing one value would all show the
        // mark.
        BorderTypeAdapter$ViewHolder.getIvSelect(viewHolder)
                .setVisibility(mBorderType == mBorderTypes.get(i).borderType ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        BorderType borderType;
        if (view.getId() == 2131427949) {
            int intValue = (Integer) view.getTag();
            borderType = mBorderTypes.get(intValue);
            mBorderType = borderType.borderType;
            if (mListener != null) {
                // The listener must be an RGBLightSettingActivity$1, since it is cast to that
                // type; the activity stores the type first, then the light receives the activity's
                // stored width and type together.
                RGBLightSettingActivity$1 listener = (RGBLightSettingActivity$1) mListener;
                int i = borderType.borderType;
                RGBLightSettingActivity activity = listener.activity;
                RGBLightSettingActivity.setBorderType(activity, i);
                RGBLightSettingActivity.getLiveEffectSurfaceView(activity).getRGBLight().setBorderWidthAndType(
                        RGBLightSettingActivity.getBorderWidth(activity),
                        RGBLightSettingActivity.getBorderType(activity));
            }
            // Runs even with no listener, so the select mark always follows the click.
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BorderTypeAdapter$ViewHolder(
                this,
                LayoutInflater.from(viewGroup.getContext()).inflate(2131624479, null, false));
    }

    @Override
    public int getItemCount() {
        return mBorderTypes.size();
    }

    public void setBorderType(int i) {
        mBorderType = i;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BorderTypeAdapter$OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener;
    }
}
