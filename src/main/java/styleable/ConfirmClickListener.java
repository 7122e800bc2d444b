package styleable;

import launcher.d3d.droid13.launcher.R;

/**
 * The attributes that CardBorderPreference reads from its XML: index 0 bottomShadow, index 1
 * topShadow.
 */
public final class ConfirmClickListener {
    public static final int[] attrs = R.styleable.CardBorderPreference;
}
