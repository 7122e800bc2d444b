package shortcut;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.util.Random;

/**
 * Small shared helpers: random spreads for the particle effects, the activity behind a view's
 * context, and showing a page indicator once it is bound to its pages.
 */
public final class LayoutRegistry {

    /** A value in [-minus, scale - minus); (2, 1) gives [-1, 1). */
    public static float nextFloatScaledMinus(Random random, float scale, float minus) {
        return random.nextFloat() * scale - minus;
    }

    /** A value in [plus, scale + plus); (0.5, 0.5) gives [0.5, 1). */
    public static float nextFloatScaledPlus(Random random, float scale, float plus) {
        return random.nextFloat() * scale + plus;
    }

    /** The activity a context stands for, unwrapping ContextWrappers; null when there is none. */
    public static Context findActivityContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void bindIndicator(View indicator) {
        indicator.setVisibility(View.VISIBLE);
    }

    /** Registers two layouts of the data binding under their tags. */
    public static void putLayoutPair(int firstId, java.util.HashMap map, String firstTag, int secondId, String secondTag) {
        map.put(firstTag, firstId);
        map.put(secondTag, secondId);
    }
}
