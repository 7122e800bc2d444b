/*
 * Abstract binding holding two view handles for a tips layout, a container and its text view. Both
 * are set once by a subclass's constructor call, with zero passed as the observable-field count.
 */
package launcher.d3d.droid13.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconThemeApplyTipsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout iconThemeApplyTipsLayout;
    @NonNull
    public final TextView iconThemeApplyTipsTv;

    public IconThemeApplyTipsBinding(Object obj, View view, LinearLayout linearLayout, TextView textView) {
        super(obj, view, 0);
        this.iconThemeApplyTipsLayout = linearLayout;
        this.iconThemeApplyTipsTv = textView;
    }
}
