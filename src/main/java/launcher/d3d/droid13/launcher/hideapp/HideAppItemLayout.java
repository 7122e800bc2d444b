/*
 * A text view that reports itself as Checkable, but isChecked always returns false, and setChecked
 * and toggle change nothing.
 */
package launcher.d3d.droid13.launcher.hideapp;

import android.content.Context;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

//继承AppCompatTextView，并实现checkable接口
final class HideAppItemLayout extends AppCompatTextView implements Checkable {
    public HideAppItemLayout(Context context) {
        super(context);
    }

    @Override
    public final boolean isChecked() {
        return false;
    }

    @Override
    public final void setChecked(boolean checked) {}

    @Override
    public final void toggle() {}
}
