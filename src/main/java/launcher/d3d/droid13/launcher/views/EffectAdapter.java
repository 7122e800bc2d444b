/*
 * Shows the host view's list of transition-effect entries as grid cells, each with an icon, a
 * title and a check mark that appears only on the entry whose effect name equals the host's
 * current effect name. Tapping a cell passes that entry to a click listener, which changes the
 * selection and rebinds the grid.
 */
package launcher.d3d.droid13.launcher.views;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import launcher.d3d.droid13.launcher.R;

final class EffectAdapter extends RecyclerView.Adapter {

    final OverviewEffectView outer;
    private final boolean mIsVerticalLayout;

    public EffectAdapter(OverviewEffectView outer, boolean isVertical) {
        this.outer = outer;
        this.mIsVerticalLayout = isVertical;
    }

    @Override
    public int getItemCount() {
        return OverviewEffectView.getBeans(outer).size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell layout depends on the orientation flag given to the constructor. The view is
        // inflated without attaching so that RecyclerView can add it itself.
        View view = OverviewEffectView.getInflater(outer).inflate(mIsVerticalLayout ?
                2131624413 : 2131624412, parent, false);
        ItemHolder holder = new ItemHolder(view);
        // The child views are looked up once per holder, so binding does not have to search the
        // layout again.
        holder.item = view.findViewById(R.id.item);
        holder.check = view.findViewById(R.id.check);
        holder.text = view.findViewById(R.id.text);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        PageEffectBean bean = (PageEffectBean) OverviewEffectView.getBeans(outer).get(position);
        itemHolder.item.setImageResource(bean.iconId);
        itemHolder.text.setText(bean.title);
        // The check must be set to GONE on rows that don't match, or a recycled row would keep the
        // check from an earlier entry.
        itemHolder.check.setVisibility(TextUtils.equals(OverviewEffectView.getEffectName(outer), bean.effectName) ? View.VISIBLE : View.GONE);
        // A new listener is made on each bind and captures this position's entry.
        itemHolder.itemView.setOnClickListener(new OverviewEffectView.ConfirmClickListener(this, bean));
    }
}
