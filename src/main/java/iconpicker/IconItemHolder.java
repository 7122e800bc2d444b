package iconpicker;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

/** One shape of the icon shape grid: a checkbox showing the shape above its name. */
public final class IconItemHolder extends RecyclerView.ViewHolder {
    public AppCompatCheckBox checkBox;

    public IconItemHolder(View view) {
        super(view);
    }
}
