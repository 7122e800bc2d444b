/*
 * Integer resource IDs for mipmap images. Each ID is a unique compile-time constant, and callers
 * identify an image through its field rather than its numeric value.
 */
package launcher.d3d.droid13.launcher;

public final class R$mipmap {
    public static final int ic_launcher = 2131820548;
    public static final int ic_launcher_home = 2131820549;
    /**
     * The values do not follow declaration order. mipmapAlpha through mipmapDelta come before
     * ic_launcher numerically, and mipmapLima is above product_logo_wallpapers_launcher_color_48,
     * so never infer an ID from field position.
     */
    public static final int mipmapAlpha = 2131820544;
    public static final int mipmapBravo = 2131820545;
    public static final int mipmapCharlie = 2131820546;
    public static final int mipmapDelta = 2131820547;
    public static final int mipmapEcho = 2131820550;
    public static final int mipmapFoxtrot = 2131820551;
    public static final int mipmapGolf = 2131820552;
    public static final int mipmapHotel = 2131820553;
    public static final int mipmapIndia = 2131820554;
    public static final int mipmapJuliet = 2131820555;
    public static final int mipmapKilo = 2131820556;
    public static final int mipmapLima = 2131820558;
    public static final int product_logo_wallpapers_launcher_color_48 = 2131820557;
}
