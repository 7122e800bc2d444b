package options;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** One page of the shadow section: up to three shadow options. */
public final class ShadowOptionViewHolder extends RecyclerView.ViewHolder {
    public View firstOption;
    public View secondOption;
    public View thirdOption;

    public ShadowOptionViewHolder(View view) {
        super(view);
    }
}
