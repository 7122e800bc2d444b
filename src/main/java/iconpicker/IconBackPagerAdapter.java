/*
 * Feeds the ViewPager2 one page per block of columnCount × rowCount options, and each page is a
 * RecyclerView grid. Every bind builds a new IconBackAdapter for its page, so a pager refresh
 * rebuilds all the grids from the current selection.
 */
package iconpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class IconBackPagerAdapter extends RecyclerView.Adapter {

   public final Context context;
   public final IconBackPickerSection owner;

   public IconBackPagerAdapter(IconBackPickerSection iconBackPickerSection, Context context) {
      this.owner = iconBackPickerSection;
      this.context = context;
   }

   public final int getItemCount() {
      // The page count rounds up: 32 options at 8 per page give exactly 4 pages, while 33 options
      // would give 5.
      int pages = this.owner.icons.size() / (this.owner.columnCount * this.owner.rowCount);
      return this.owner.icons.size() % (this.owner.columnCount * this.owner.rowCount) > 0 ? pages + 1 : pages;
   }

   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      GridPageHolder gridPageHolder = (GridPageHolder) viewHolder;
      IconBackAdapter iconBackAdapter = new IconBackAdapter(this.owner, this.context);
      iconBackAdapter.page = i;
      gridPageHolder.list.setAdapter(iconBackAdapter);
      // The column count matches columnCount and the grid is laid out vertically, so each page
      // fills row by row.
      GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, this.owner.columnCount, 1, false);
      gridPageHolder.list.setLayoutManager(gridLayoutManager);
   }

   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      RecyclerView listView = (RecyclerView) LayoutInflater.from(this.context).inflate(2131624515, viewGroup, false);
      GridPageHolder gridPageHolder = new GridPageHolder(listView);
      gridPageHolder.list = listView;
      return gridPageHolder;
   }
}
