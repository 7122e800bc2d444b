package launcher.d3d.droid13.launcher;

import android.content.Intent;

import launcher.d3d.droid13.launcher.slidingmenu.lib.app.SlidingFragmentActivity;

/** An activity of the launcher with its device profile, on the sliding-menu activity. */
public abstract class BaseActivity extends SlidingFragmentActivity {
    public DeviceProfile mDeviceProfile;

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
