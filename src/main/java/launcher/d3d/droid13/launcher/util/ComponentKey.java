/*
 * Identifies an app component for one user, for use as a map key and for passing through a Parcel.
 * Equality and the hash both depend on the component name and the user. The hash is computed once,
 * since both fields are final. writeToParcel writes the component and then the user, and the
 * Parcel constructor, which CREATOR calls, reads them back in that order.
 */
package launcher.d3d.droid13.launcher.util;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;

import java.util.Arrays;

public class ComponentKey implements Parcelable {
    public static final Parcelable.Creator<ComponentKey> CREATOR = new Parcelable.Creator<ComponentKey>() {
        @Override // android.os.Parcelable.Creator
        public final ComponentKey createFromParcel(Parcel parcel) {
            return new ComponentKey(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final ComponentKey[] newArray(int size) {
            return new ComponentKey[size];
        }
    };
    public final ComponentName componentName;
    private final int mHashCode;
    public final UserHandle user;

    public ComponentKey(ComponentName componentName, UserHandle userHandle) {
        this.componentName = componentName;
        this.user = userHandle;
        // Arrays.hashCode combines the two values in order, using the same fields as equals, so
        // equal keys get equal hashes.
        this.mHashCode = Arrays.hashCode(new Object[]{componentName, userHandle});
    }

    public ComponentKey(Parcel parcel) {
        this.componentName = ComponentName.readFromParcel(parcel);
        this.user = UserHandle.readFromParcel(parcel);
        this.mHashCode = Arrays.hashCode(new Object[]{this.componentName, this.user});
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof ComponentKey)) {
            return false;
        }
        ComponentKey componentKey = (ComponentKey) obj;
        // Both fields of the other key must be non-null, since equals is called on them directly.
        return componentKey.componentName.equals(this.componentName) && componentKey.user.equals(this.user);
    }

    public int hashCode() {
        return this.mHashCode;
    }

    public final String toString() {
        // Gives the flattened component name, then "#", then the user's string form.
        return this.componentName.flattenToString() + "#" + this.user;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        ComponentName.writeToParcel(this.componentName, parcel);
        this.user.writeToParcel(parcel, flags);
    }
}
