/*
 * A picker option that, when selected, asks the system for any image through ACTION_GET_CONTENT.
 * It has no preview card, and its icon comes from an optional resource id.
 */
package app.picker;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import app.card.PreviewCard;

public final class GalleryOption extends PopupCloseListener {

    /**
     * Set after construction; zero or a negative value means there is no thumbnail, so
     * getThumbnail returns null.
     */
    public int iconResId;

    public GalleryOption(String productId, String title, int resId) {
        super(productId, title, resId);
    }

    @Override
    public Drawable getThumbnail(Context context) {
        if (iconResId > 0) {
            return context.getResources().getDrawable(iconResId);
        }
        return null;
    }

    @Override
    public int getPreviewCount() {
        return 128;
    }

    @Override
    public PreviewCard createController(Context context) {
        return null;
    }

    @Override
    public void onSelected(FragmentActivity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Request code 0; the chosen image is delivered to the activity's onActivityResult.
        activity.startActivityForResult(intent, 0);
    }
}
