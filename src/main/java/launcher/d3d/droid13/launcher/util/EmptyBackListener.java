package launcher.d3d.droid13.launcher.util;

import o3.h_2;

final class EmptyBackListener implements h_2 {
    @Override
    public final void back() {
    }
}
