package launcher.d3d.droid13.launcher.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThemeShapeItemsBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final ImageView themeIv;

    @NonNull
    public final TextView themeTv;


    /**
     * Parameter order is checkbox, image, text; the subclass passes slots 2, 1, 3 to match, so
     * keep both in step.
     */
    public ThemeShapeItemsBinding(Object obj, View view, CheckBox checkBox, ImageView imageView,
                                  TextView textView) {
        super(obj, view, 0);

        this.checkbox = checkBox;
        this.themeIv = imageView;
        this.themeTv = textView;
    }

}
