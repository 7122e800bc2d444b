package launcher.d3d.droid13.launcher.util;

import android.os.UserHandle;

import java.util.Arrays;

import launcher.d3d.droid13.launcher.ItemInfo;

/** A package and a user: the key of the notification badges of an app. */
public class PackageUserKey {
    public String mPackageName;
    public UserHandle mUser;
    private int mHashCode;

    public PackageUserKey(String packageName, UserHandle user) {
        update(packageName, user);
    }

    private void update(String packageName, UserHandle user) {
        mPackageName = packageName;
        mUser = user;
        mHashCode = Arrays.hashCode(new Object[]{packageName, user});
    }

    /** Takes the package and user of the item; false when the item has no app component. */
    public boolean updateFromItemInfo(ItemInfo info) {
        if (info.getTargetComponent() == null) {
            return false;
        }
        update(info.getTargetComponent().getPackageName(), info.user);
        return true;
    }

    @Override
    public int hashCode() {
        return mHashCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PackageUserKey)) {
            return false;
        }
        PackageUserKey otherKey = (PackageUserKey) obj;
        return java.util.Objects.equals(mPackageName, otherKey.mPackageName) && java.util.Objects.equals(mUser, otherKey.mUser);
    }
}
