/*
 * Holds one stroke tile; its binding is set in onCreateViewHolder right after construction.
 */
package iconpicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import databinding.StrokeItemBinding;

public final class StrokeHolder extends RecyclerView.ViewHolder {

   public StrokeItemBinding binding;

   public StrokeHolder(View view) {
      super(view);
   }
}
