package launcher.d3d.droid13.launcher.touch;

import x5.a_2;

public final class ItemLongClickListener {
    public static a_2 INSTANCE_WORKSPACE = new a_2(0);
}
