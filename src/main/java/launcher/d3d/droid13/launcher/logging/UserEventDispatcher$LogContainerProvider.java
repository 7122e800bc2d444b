package launcher.d3d.droid13.launcher.logging;

import android.view.View;

import launcher.d3d.droid13.launcher.ItemInfo;
import launcher.d3d.droid13.launcher.userevent.nano.LauncherLogProto;

/** A container (dock, drawer) that tells where an item of it sits. */
public interface UserEventDispatcher$LogContainerProvider {
    void fillInLogContainerData(View view, ItemInfo itemInfo, LauncherLogProto.Target target, LauncherLogProto.Target containerTarget);
}
