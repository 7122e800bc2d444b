/*
 * Shows the live effects as rows and marks the one whose name matches the current selection. On a
 * tap, a wave effect without storage read permission triggers a permission request; any other
 * effect becomes the selection and is pushed into the owning settings activity. onCreateViewHolder
 * builds the rows, and onBindViewHolder fills them and tags each clickable container with its
 * position. onClick reads that tag back to find the tapped item. The selection lives only in
 * mSelectName, and changing it rebinds every row.
 */
package launcher.d3d.droid13.launcher.liveEffect;

import app.util.SdkUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.liveEffect.rgbLight.BreathLightItem;
import launcher.d3d.droid13.launcher.liveEffect.wave.WaveItem;

public final class LiveEffectSettingAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Name of the selected effect; matching is by name, so every row whose name equals it gets the
     * check mark.
     */
    private String mSelectName;

    private final ArrayList<LiveEffectItem> mItems;

    private final Context mContext;

    private LiveEffectSettingAdapter$OnItemClickListener mListener;


    /**
     * The item list is kept by reference, not copied.
     */
    public LiveEffectSettingAdapter(Context context, ArrayList<LiveEffectItem> items, String selectName) {
        mContext = context;
        mSelectName = selectName;
        mItems = items;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        LiveEffectSettingAdapter$ViewHolder viewHolder1 = (LiveEffectSettingAdapter$ViewHolder) viewHolder;
        LiveEffectSettingAdapter$ViewHolder.getIvItem(viewHolder1).setImageResource(this.mItems.get(i).getImageID());

        LiveEffectSettingAdapter$ViewHolder.getTvItem(viewHolder1).setText(this.mItems.get(i).getTextID());

        // TextUtils.equals treats two nulls as equal, so a null selection marks any row whose name
        // is null.
        LiveEffectSettingAdapter$ViewHolder.getIvSelect(viewHolder1).setVisibility(TextUtils.equals(mSelectName, this.mItems.get(i).getName()) ? View.VISIBLE : View.GONE);
        // This position is the only link onClick has back to the item.
        LiveEffectSettingAdapter$ViewHolder.getItem(viewHolder1).setTag(i);
    }

    @Override
    public final int getItemCount() {
        return this.mItems.size();
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new LiveEffectSettingAdapter$ViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_live_effect_setting_item, viewGroup, false));
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.item) {
            // Position as of the last bind; notifyDataSetChanged below rebinds all rows, so the
            // tags follow any change in selection.
            int currentPosition = (int) view.getTag();

            LiveEffectItem item = this.mItems.get(currentPosition);
            // Requires mContext to be an Activity. Without permission, only the request is made
            // and the selection stays unchanged, so a later tap is needed to select the wave
            // effect.
            if (item instanceof WaveItem && !SdkUtils.isReadStoragePermissionGranted((Activity) this.mContext)) {
                Activity activity = (Activity) this.mContext;
                if (!SdkUtils.isReadStoragePermissionGranted(activity)) {
                    activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 111);
                }
            } else {
                // Tapping the effect that is already selected does nothing.
                if (!TextUtils.equals(item.getName(), this.mSelectName)) {
                    this.mSelectName = item.getName();
                    this.notifyDataSetChanged();
                    if (this.mListener != null) {
                        // The listener must be the settings activity's own listener class or this
                        // cast fails. Its outer activity receives the new item, stores its name
                        // and applies it.
                        LiveEffectSettingActivity activity=((LiveEffectSettingActivity$1) mListener).outerActivity;
                        activity.setSelectItem(item);
                        activity.setSelectItemName(item.getName());
                        activity.applyLiveEffectItem();
                        // For a breath light, its colors are copied into the activity, the running
                        // breath light on the surface, and the color grid.
                        if (activity.getSelectItem() instanceof  BreathLightItem) {

                            int[] colors =((BreathLightItem) activity.getSelectItem()).getBreathColors();
                            activity.setBreathLightColors(colors);

                            activity.getLiveEffectSurfaceView().getBreathLight().setBreathColors(activity.getBreathLightColors());
                            activity.setupGridViewColors(activity.getBreathLightColors());
                        }
                    }
                }

            }
        }

    }

    public final void setOnItemClickListener(LiveEffectSettingAdapter$OnItemClickListener listener) {
        this.mListener = listener;
    }
}
