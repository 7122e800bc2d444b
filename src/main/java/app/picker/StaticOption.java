/*
 * A picker option with no preview card and no action on selection; it only passes its id, title
 * and resource to the base class.
 */
package app.picker;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.card.PreviewCard;

public final class StaticOption extends PopupCloseListener {

    public StaticOption(String productId, String title, int resId) {
        super(productId, title, resId);
    }

    @Override
    public PreviewCard createController(Context context) {
        return null;
    }

    @Override
    public void onSelected(FragmentActivity activity) {

    }
}
