package launcher.d3d.droid13.launcher;

/**
 * Integer IDs for plural resources, which are resolved together with a count to choose a
 * quantity-specific string.
 */
public final class R$plurals {
    public static final int abc_slice_duration_days = 2131886080;
    public static final int abc_slice_duration_min = 2131886081;
    public static final int abc_slice_duration_years = 2131886082;
    public static final int mtrl_badge_content_description = 2131886083;
}
