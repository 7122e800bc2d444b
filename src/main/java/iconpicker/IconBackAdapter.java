/*
 * Binds one page of the shape grid. The page index picks a window of the section's shared option
 * list, and each cell is a checkbox showing the option's title and drawable. A cell is checked
 * when its option is in the section's selection. Cells are offset by columnCount × rowCount ×
 * page, so page 1 of a 4 × 2 grid shows options 8 to 15. Each bind attaches a fresh
 * IconBackCheckListener, which edits that shared selection.
 */
package iconpicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import databinding.IconItemBinding;

import com.android.customization.model.iconback.IconBackOption;

public final class IconBackAdapter extends RecyclerView.Adapter {

   public final IconBackPickerSection owner;
   public final DisplayMetrics metrics;
   public final Context context;
   /**
    * Zero-based page index, set by the pager adapter right after construction and before the
    * RecyclerView asks for items.
    */
   public int page = 0;

   public IconBackAdapter(IconBackPickerSection iconBackPickerSection, Context context) {
      this.owner = iconBackPickerSection;
      this.context = context;
      metrics = context.getResources().getDisplayMetrics();
   }

   /**
    * A full page unless this is the last one: with 32 options and rowCount 3 (12 per page), page 2
    * holds min(12, 32 − 24) = 8 cells.
    */
   public final int getItemCount() {
      return Math.min(this.owner.columnCount * this.owner.rowCount, this.owner.icons.size() - ((this.owner.columnCount * this.owner.rowCount) * this.page));
   }

   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      IconItemHolder iconItemHolder = (IconItemHolder) viewHolder;
      ViewGroup.LayoutParams layoutParams = iconItemHolder.itemView.getLayoutParams();
      // Cell width is 90% of the screen width split four ways, and the height is 12% more: on a
      // 1080 px wide screen that is 243 × 272.
      int d = (int) (((metrics.widthPixels * 0.9d) / 4.0d));
      layoutParams.height = d;
      layoutParams.width = d;
      layoutParams.height = (int) (d * 1.12f);
      IconBackOption iconBackOption = this.owner.icons.get((this.owner.columnCount * this.owner.rowCount * this.page) + i);
      AppCompatCheckBox appCompatCheckBox = iconItemHolder.checkBox;
      appCompatCheckBox.setText(iconBackOption.title);
      // Detached before setChecked so that rebinding a recycled checkbox does not fire the old
      // listener and change the selection.
      appCompatCheckBox.setOnCheckedChangeListener(null);
      if (this.owner.selectedIcons.contains(iconBackOption)) {
         appCompatCheckBox.setChecked(true);
      } else {
         appCompatCheckBox.setChecked(false);
      }
      if (this.owner.icons.get((this.owner.columnCount * this.owner.rowCount * this.page) + i).iconRes > 0) {
         int i2 = this.owner.icons.get((this.owner.columnCount * this.owner.rowCount * this.page) + i).iconRes;
         Drawable drawable = AppCompatResources.getDrawable(context, i2);
         // The drawable is 62% of the cell width, 150 px square for a 243 px cell, and is placed
         // above the text.
         int i3 = (int) (layoutParams.width * 0.62f);
         drawable.setBounds(0, 0, i3, i3);
         appCompatCheckBox.setCompoundDrawables(null, drawable, null, null);
      } else {
         appCompatCheckBox.setCompoundDrawables(null, null, null, null);
      }
      // The tag is how IconBackCheckListener finds the option behind a toggled checkbox.
      appCompatCheckBox.setTag(this.owner.icons.get((this.owner.columnCount * this.owner.rowCount * this.page) + i));
      appCompatCheckBox.setOnCheckedChangeListener(new IconBackCheckListener(this));
   }

   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      IconItemBinding iconItemBinding = (IconItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context), 2131624235, viewGroup, false);
      IconItemHolder iconItemHolder = new IconItemHolder(iconItemBinding.getRoot());
      iconItemHolder.checkBox = iconItemBinding.checkBox;
      return iconItemHolder;
   }
}
