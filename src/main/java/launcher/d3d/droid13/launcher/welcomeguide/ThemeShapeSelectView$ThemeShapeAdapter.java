/*
 * Binds the owner's theme list to horizontal rows, reading items and the checked index live
 * through the owner's static accessors. onCreateViewHolder inflates a row binding and stores it on
 * the holder. onBindViewHolder sets the name and preview, styles the row as checked or unchecked,
 * and installs the listener that moves the selection. The owner fills its list before setting this
 * adapter, and no shown code notifies the adapter of later additions.
 */
package launcher.d3d.droid13.launcher.welcomeguide;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ironsource.sdk.mediation.R;

import launcher.d3d.droid13.launcher.databinding.ThemeShapeItemsBinding;

final class ThemeShapeSelectView$ThemeShapeAdapter extends RecyclerView.Adapter {

    final ThemeShapeSelectView outer;

    public ThemeShapeSelectView$ThemeShapeAdapter(ThemeShapeSelectView themeShapeSelectView) {
        outer = themeShapeSelectView;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int i) {
        ThemeShapeSelectView$ThemeHolder holder = (ThemeShapeSelectView$ThemeHolder) viewholder;
        // i comes from RecyclerView and indexes the same list that getItemCount sizes.
        ThemeShapeSelectView$ThemeShapeBean themeshapebean = (ThemeShapeSelectView$ThemeShapeBean) ThemeShapeSelectView.getItems(outer).get(i);
        holder.itemsBinding.themeTv.setText(themeshapebean.themeName);
        ThemeShapeItemsBinding themeshapeitemsbinding = holder.itemsBinding;
        int previewId = themeshapebean.themePreviewId;
        // A preview resource id takes precedence. Glide loads the URL only when the id is 0 and
        // the URL is non-empty; any earlier load on this recycled view is cleared first.
        Glide.with(outer.getContext()).clear(themeshapeitemsbinding.themeIv);
        if (previewId != 0) {
            themeshapeitemsbinding.themeIv.setImageResource(previewId);
        } else {
            String previewUrl = themeshapebean.themePreviewUrl;
            if (!TextUtils.isEmpty(previewUrl)) {
                Glide.with(outer.getContext()).load(previewUrl).into(themeshapeitemsbinding.themeIv);
            }
        }
        // A non-clickable checkbox cannot toggle itself, so the row listener is the only way the
        // selection changes.
        themeshapeitemsbinding.checkbox.setClickable(false);
        // Each branch sets the checked state, text color and tint, because a recycled holder may
        // still show the other state.
        if (ThemeShapeSelectView.getChecked(outer) == i) {
            themeshapeitemsbinding.checkbox.setChecked(true);
            themeshapeitemsbinding.checkbox.setBackgroundTintList(ColorStateList.valueOf(outer.getResources().getColor(R.color.colorPrimary)));
            themeshapeitemsbinding.themeTv.setTextColor(outer.getResources().getColor(R.color.colorPrimary));
        } else {
            themeshapeitemsbinding.checkbox.setChecked(false);
            themeshapeitemsbinding.themeTv.setTextColor(-1);
            themeshapeitemsbinding.checkbox.setBackgroundTintList(null);
        }
        // A fresh listener is attached on every bind; it reads the holder's position at click
        // time, not the bound i.
        themeshapeitemsbinding.getRoot().setOnClickListener(new ThemeShapeSelectView$ThemeShapeAdapter$1(this, holder));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewgroup, int i) {
        // Inflated with attachToParent false, because RecyclerView attaches item views itself.
        ThemeShapeItemsBinding binding = ThemeShapeItemsBinding.inflate(LayoutInflater.from(outer.getContext()), viewgroup, false);
        ThemeShapeSelectView$ThemeHolder viewholder = new ThemeShapeSelectView$ThemeHolder(binding.getRoot());
        viewholder.itemsBinding = binding;
        return viewholder;
    }

    @Override
    public final int getItemCount() {
        return ThemeShapeSelectView.getItems(outer).size();
    }
}
