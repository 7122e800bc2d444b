/*
 * Holds the image, check mark, label and clickable container of one live-effect row, which the
 * adapter reads through the static accessors below.
 */
package launcher.d3d.droid13.launcher.liveEffect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import launcher.d3d.droid13.launcher.R;

final class LiveEffectSettingAdapter$ViewHolder extends RecyclerView.ViewHolder {
   private final ImageView ivItem;
   /**
    * Check mark that is shown only on the selected effect's row.
    */
   private final ImageView ivSelect;
   private final TextView tvItem;
   private final View item;

   public static View getItem(LiveEffectSettingAdapter$ViewHolder viewHolder){
      return viewHolder.item;
   }

   public static ImageView getIvItem(LiveEffectSettingAdapter$ViewHolder viewHolder){
      return viewHolder.ivItem;
   }

   public static ImageView getIvSelect(LiveEffectSettingAdapter$ViewHolder viewHolder){
      return viewHolder.ivSelect;
   }

   public static TextView getTvItem(LiveEffectSettingAdapter$ViewHolder viewHolder){
      return viewHolder.tvItem;
   }

   /**
    * Looks up the row's views once. Clicks on the container go to the adapter, which finds the row
    * from the position tag set during binding.
    */
   public LiveEffectSettingAdapter$ViewHolder(LiveEffectSettingAdapter adapter, View view) {
      super(view);
      this.ivItem = (ImageView)view.findViewById(R.id.iv_item);
      this.ivSelect = (ImageView)view.findViewById(R.id.iv_select);
      this.tvItem = (TextView)view.findViewById(R.id.tv_item);
      View itemLayout = view.findViewById(R.id.item);
      this.item = itemLayout;
      itemLayout.setOnClickListener(adapter);
   }
}
