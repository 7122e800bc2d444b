/*
 * Holds one pager page, whose root view is the RecyclerView grid kept in list.
 */
package iconpicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridPageHolder extends RecyclerView.ViewHolder {

   public RecyclerView list;

   public GridPageHolder(View view) {
      super(view);
   }
}
