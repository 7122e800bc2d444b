/*
 * Keeps one list of animation choices shared by every adapter; after each setItems call it starts
 * with a "none" entry. It also builds the four-frame heart animation, which serves as the last
 * fallback for lookups by name.
 */
package launcher.d3d.droid13.launcher.fingerslideanim;

import android.text.TextUtils;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.R;

public abstract class MagicFingerItemHelper {

    /**
     * The list object is never replaced, only cleared and refilled, so references handed out by
     * getItems see each refill.
     */
    private static final ArrayList<MagicFingerItem> sItems = new ArrayList<>();

    public static MagicFingerItem getLoveAnimResource() {
        return new MagicFingerItem(R.drawable.animated_effect_heart_1, new int[]{
            R.drawable.animated_effect_heart_1,
            R.drawable.animated_effect_heart_2,
            R.drawable.animated_effect_heart_3,
            R.drawable.animated_effect_heart_4
        });
    }

    public static ArrayList<MagicFingerItem> getItems() {
        return sItems;
    }

    public static void setItems(ArrayList<MagicFingerItem> items) {
        sItems.clear();
        // Frame array is null; its name "none" matches the default selection name.
        MagicFingerItem noneItem = new MagicFingerItem(R.drawable.ic_effect_none, null);
        noneItem.setName("none");
        sItems.add(noneItem);
        sItems.addAll(items);
    }

    /**
     * Returns the first item whose name matches. Otherwise it returns index 0, which is the "none"
     * entry after any setItems call; if the list is empty, it returns a new heart item.
     */
    public static MagicFingerItem getMagicFingerItemByName(String name) {
        for (MagicFingerItem item : sItems) {
            if (TextUtils.equals(item.getName(), name)) {
                return item;
            }
        }
        if (sItems.size() > 0) {
            return sItems.get(0);
        }
        return getLoveAnimResource();
    }

}
