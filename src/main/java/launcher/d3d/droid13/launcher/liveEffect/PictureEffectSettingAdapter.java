/*
 * Backs a RecyclerView list of selectable options, each an Item with an image, a label, a value
 * and an optional custom caption. The adapter holds the selected value and, on bind, shows the
 * selection mark only on the row whose value equals it. Every row's click area routes to this
 * adapter's onClick, which finds the row through the position tag stored during bind. The
 * registered listener can accept or refuse the new value. When it accepts, or when setValue gets a
 * different value, the whole list rebinds so only the new row keeps its mark.
 */
package launcher.d3d.droid13.launcher.liveEffect;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class PictureEffectSettingAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * When null, clicks never change the selection.
     */
    private OnItemClickListener mListener;
    private final ArrayList<Item> mItems;
    /**
     * Currently selected value, compared with TextUtils.equals, so a null value marks items whose
     * value is also null.
     */
    private String mValue;

    public PictureEffectSettingAdapter(String value, ArrayList<Item> items) {
        mItems = items;
        mValue = value;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Item item = mItems.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.getImageView().setImageResource(item.getImageID());
        // The special row is recognised by its label text, not by its value, and the string is
        // looked up again on each bind.
        String noneText = viewHolder.getItemView().getContext().getResources().getString(2132018056);
        if (TextUtils.equals(item.getText(), noneText)) {
            // The "none" entry shows only an enlarged image, without text or selection mark
            ViewGroup.LayoutParams layoutParams = viewHolder.getImageView().getLayoutParams();
            // A fixed 50 dp side converted with the system density, e.g. density 2.0 gives 100 px.
            layoutParams.width = (int) (25 * 2f * Resources.getSystem().getDisplayMetrics().density);
            layoutParams.height = (int) (25 * 2f * Resources.getSystem().getDisplayMetrics().density);
            viewHolder.getTextView().setText("");
            viewHolder.getSelectView().setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = viewHolder.getImageView().getLayoutParams();
            // Restores the size captured when the holder was created, so a recycled holder that
            // last showed the enlarged row gets its normal image size back.
            layoutParams.width = viewHolder.imageWidth;
            layoutParams.height = viewHolder.imageHeight;
            viewHolder.getImageView().setLayoutParams(layoutParams);
            viewHolder.getTextView().setText(item.getText());
            // Only the row whose value matches mValue shows the mark.
            if (TextUtils.equals(mValue, item.getValue())) {
                viewHolder.getSelectView().setVisibility(View.VISIBLE);
            } else {
                viewHolder.getSelectView().setVisibility(View.GONE);
            }
        }
        if (item.isShowerCustomText()) {
            viewHolder.getCustomView().setVisibility(View.VISIBLE);
            viewHolder.getCustomView().setText(item.getCustomText());
        } else {
            viewHolder.getCustomView().setVisibility(View.GONE);
        }
        // onClick reads this tag as the row index; rebinding keeps it correct after recycling.
        viewHolder.getItemView().setTag(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                2131624423, parent, false);
        return new ViewHolder(this, view);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the row's click area count; the tag set during bind gives the item.
        if (view.getId() == 2131427949) {
            int position = (int) view.getTag();
            String value = mItems.get(position).getValue();
            // The listener returns true to accept; without a listener or on refusal the selection
            // stays as it was.
            if (mListener != null && mListener.onItemClick(value)) {
                mValue = value;
                // A full rebind is needed because both the old and the new row change their mark.
                notifyDataSetChanged();
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setValue(String value) {
        // Skips the rebind when the value is unchanged.
        if (TextUtils.equals(mValue, value)) {
            return;
        }
        mValue = value;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        /**
         * Return true to let the adapter take the clicked value as the new selection.
         */
        boolean onItemClick(String value);
    }

    public static final class Item {
        private final String customText;
        private final int imageID;
        private final String text;
        private final String value;
        private final boolean showerCustomText;

        /**
         * Image row without a custom caption; the caption is empty and hidden.
         */
        public Item(int imageID, String text, String value) {
            this.customText = "";
            this.imageID = imageID;
            this.text = text;
            this.value = value;
            this.showerCustomText = false;
        }

        /**
         * Text row with a fixed image resource and a visible custom caption.
         */
        public Item(String text, String value, String customText) {
            this.imageID = 2131231781;
            this.text = text;
            this.value = value;
            this.showerCustomText = true;
            this.customText = customText;
        }

        public String getCustomText() {
            return customText;
        }

        public int getImageID() {
            return imageID;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public boolean isShowerCustomText() {
            return showerCustomText;
        }
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        private final View item;
        private final ImageView ivItem;
        private final ImageView ivSelect;
        private final TextView tvCustom;
        private final TextView tvItem;
        private final int imageWidth;
        private final int imageHeight;

        public ViewHolder(PictureEffectSettingAdapter adapter, View view) {
            super(view);
            this.item = view.findViewById(2131427949);
            this.tvItem = (TextView) view.findViewById(2131429154);
            this.ivItem = (ImageView) view.findViewById(2131428159);
            this.ivSelect = (ImageView) view.findViewById(2131428167);
            this.tvCustom = (TextView) view.findViewById(2131429032);
            // The size from the inflated layout is kept as the default image size that bind
            // restores.
            this.imageWidth = ivItem.getLayoutParams().width;
            this.imageHeight = ivItem.getLayoutParams().height;
            // One adapter instance serves as click listener for all rows.
            item.setOnClickListener(adapter);
        }

        public View getItemView() {
            return item;
        }

        public ImageView getImageView() {
            return ivItem;
        }

        public ImageView getSelectView() {
            return ivSelect;
        }

        public TextView getCustomView() {
            return tvCustom;
        }

        public TextView getTextView() {
            return tvItem;
        }
    }
}
