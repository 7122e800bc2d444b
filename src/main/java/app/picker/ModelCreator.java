/*
 * Parcelable.Creator shared by five model types, with type choosing what createFromParcel builds
 * and what newArray allocates. Types 0 and 1 first let the wallpaper class's Parcel constructor
 * read its part, then read extra fields. Type 2 reads an Image field by field. Type 3 defers to
 * Cgroup's creator, and any other value defers to Statm's.
 */
package app.picker;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.wallpaper.model.AppResourceWallpaperInfo;
import com.android.wallpaper.model.LegacyPartnerWallpaperInfo;
import com.gallery.imageselector.entry.Image;
import com.jaredrummler.android.processes.models.Cgroup;
import com.jaredrummler.android.processes.models.Statm;

public final class ModelCreator implements Parcelable.Creator {

    public final int type;

    public ModelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return switch (type) {
            case 0 -> {
                var info = new AppResourceWallpaperInfo(in);
                // These reads follow the Parcel constructor and must match the writer's order: a
                // string, then two ints.
                info.f = in.readString();
                info.d = in.readInt();
                info.e = in.readInt();
                yield info;
            }
            case 1 -> {
                var info = new LegacyPartnerWallpaperInfo(in);
                // Two strings, read after the constructor's own fields, in the writer's order.
                info.d = in.readString();
                info.e = in.readString();
                yield info;
            }
            case 2 -> {
                Image image = new Image();
                // The order path, time, name, size must match the order in which the Image was
                // written.
                image.path = in.readString();
                image.time = in.readLong();
                image.name = in.readString();
                image.size = in.readLong();
                yield image;
            }
            case 3 -> Cgroup.CREATOR.createFromParcel(in);
            default -> Statm.CREATOR.createFromParcel(in);
        };
    }

    @Override
    public final Object[] newArray(int size) {
        return switch (type) {
            case 0 -> new AppResourceWallpaperInfo[size];
            case 1 -> new LegacyPartnerWallpaperInfo[size];
            case 2 -> new Image[size];
            case 3 -> new Cgroup[size];
            default -> new Statm[size];
        };
    }
}
