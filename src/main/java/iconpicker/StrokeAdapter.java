/*
 * Shows the eight icon-stroke choices as a grid of image tiles with labels, and marks the tile
 * whose position equals the section's strokeIndex. Positions mean the same thing here as in the
 * section's restore logic and in StrokeOptionClickListener's switch: 0 is None, 1 to 5 are fixed
 * colours, 6 is Auto fit and 7 is More. Each bind attaches a click handler that carries the
 * position.
 */
package iconpicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import databinding.StrokeItemBinding;

public final class StrokeAdapter extends RecyclerView.Adapter {

   /**
    * Drawables by position; this array's length sets the item count, so labels must have at least
    * as many entries.
    */
   public final int[] iconRes =
         {
               2131231582,
               2131232802,
               2131232796,
               2131232797,
               2131232800,
               2131232801,
               2131232795,
               2131232798
         };
   public final DisplayMetrics metrics;
   /**
    * Labels in the same positional order as iconRes.
    */
   public final String[] labels =
         {
               "None",
               "Translucent",
               "Blue",
               "Green",
               "Pink",
               "Red",
               "Auto fit",
               "More"
         };
   public final Context context;
   public final IconBackPickerSection owner;

   public StrokeAdapter(IconBackPickerSection iconBackPickerSection, Context context) {
      this.owner = iconBackPickerSection;
      this.context = context;
      this.metrics = context.getResources().getDisplayMetrics();
   }

   public final int getItemCount() {
      return this.iconRes.length;
   }

   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      StrokeHolder strokeHolder = (StrokeHolder) viewHolder;
      ViewGroup.LayoutParams layoutParams = strokeHolder.binding.icon.getLayoutParams();
      DisplayMetrics displayMetrics = this.metrics;
      // The icon and its container are both squares at 90% of the screen width divided by four:
      // 243 px on a 1080 px wide screen.
      int d = (int) (((displayMetrics.widthPixels * 0.9d) / 4.0d));
      layoutParams.height = d;
      layoutParams.width = d;
      ViewGroup.LayoutParams layoutParams2 = strokeHolder.binding.container.getLayoutParams();
      int d2 = (int) (((displayMetrics.widthPixels * 0.9d) / 4.0d));
      layoutParams2.height = d2;
      layoutParams2.width = d2;
      // Only one tile matches strokeIndex, so the click listener's full refresh moves the
      // highlight.
      strokeHolder.binding.container.setSelected(this.owner.strokeIndex == i);
      int i2 = this.iconRes[i];
      Drawable drawable = AppCompatResources.getDrawable(this.context, i2);
      ImageView imageView = strokeHolder.binding.icon;
      imageView.setImageDrawable(drawable);
      String str = this.labels[i];
      strokeHolder.binding.label.setText(str);
      // Only the icon view gets the click handler.
      imageView.setOnClickListener(new StrokeOptionClickListener(this, i));
   }

   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      StrokeItemBinding strokeItemBinding = (StrokeItemBinding) DataBindingUtil.inflate(LayoutInflater.from(this.context), 2131624244, viewGroup, false);
      StrokeHolder strokeHolder = new StrokeHolder(strokeItemBinding.getRoot());
      strokeHolder.binding = strokeItemBinding;
      return strokeHolder;
   }
}
