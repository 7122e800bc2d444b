/*
 * Abstract binding for one item in a shape or theme list, holding a check box, an image and a
 * label, each set once in the constructor. A static inflate method creates it from the
 * theme_shape_items layout through the data-binding library.
 */
package launcher.d3d.droid13.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import launcher.d3d.droid13.launcher.R;

public abstract class ThemeShapeItemsBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final ImageView themeIv;

    @NonNull
    public final TextView themeTv;


    /**
     * Views are stored in the order check box, image, text, so the subclass must pass them in that
     * order.
     */
    public ThemeShapeItemsBinding(Object obj, View view, CheckBox checkBox, ImageView imageView,
                                  TextView textView) {
        super(obj, view, 0);

        this.checkbox = checkBox;
        this.themeIv = imageView;
        this.themeTv = textView;
    }

    /**
     * Inflates with the default binding component and casts the result, so the layout must yield
     * this binding type or the cast throws.
     */
    @NonNull
    public static ThemeShapeItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ThemeShapeItemsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.theme_shape_items, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
