/*
 * Holds an android.os.UserHandle: myUserHandle wraps the profile of the running process, and
 * getUser returns it unchanged.
 */
package launcher.d3d.droid13.launcher.compat;

import android.os.Process;
import android.os.UserHandle;

/** A user profile. */
public final class UserHandleCompat {
    private final UserHandle mUser;

    private UserHandleCompat(UserHandle user) {
        mUser = user;
    }

    public static UserHandleCompat myUserHandle() {
        return new UserHandleCompat(Process.myUserHandle());
    }

    public UserHandle getUser() {
        return mUser;
    }
}
