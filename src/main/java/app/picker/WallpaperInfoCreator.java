/*
 * Parcelable.Creator serving six model types, chosen by type in both createFromParcel and
 * newArray. Types 0 and 1 use the wallpaper classes' Parcel constructors. Type 2 rebuilds an
 * IconShadowOption from five nested configs. Type 3, type 4 and any other value defer to the GIF
 * metadata, app-process and proc-file creators.
 */
package app.picker;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.shadow.IconShadowOption;
import com.android.wallpaper.model.DefaultWallpaperInfo;
import com.android.wallpaper.model.SystemStaticWallpaperInfo;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.jaredrummler.android.processes.models.ProcFile;

import pl.droidsonroids.gif.GifAnimationMetaData;

public final class WallpaperInfoCreator implements Parcelable.Creator {
    public final int type;

    public WallpaperInfoCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return switch (type) {
            case 0 -> new DefaultWallpaperInfo(parcel);
            case 1 -> new SystemStaticWallpaperInfo(parcel);
            case 2 -> {
                // The option starts from IconShadowOption(0), with one fresh ShadowConfig numbered
                // 1 to 5 in each of its five slots. Each slot is then replaced by a config read
                // from the parcel.
                IconShadowOption option = new IconShadowOption(0);
                option.iconShadow = new IconShadowOption.ShadowConfig(1);
                option.iconInnerShadow = new IconShadowOption.ShadowConfig(2);
                option.bgShadow = new IconShadowOption.ShadowConfig(3);
                option.bgInnerShadow = new IconShadowOption.ShadowConfig(4);
                option.longShadow = new IconShadowOption.ShadowConfig(5);
                // The five configs are read in the written order, using ShadowConfig's class loader.
                // The writer must use the same order.
                option.iconShadow = parcel.readParcelable(IconShadowOption.ShadowConfig.class
                        .getClassLoader());
                option.iconInnerShadow = parcel.readParcelable(IconShadowOption.ShadowConfig.class
                        .getClassLoader());
                option.bgShadow = parcel.readParcelable(IconShadowOption.ShadowConfig.class
                        .getClassLoader());
                option.bgInnerShadow = parcel.readParcelable(IconShadowOption.ShadowConfig.class
                        .getClassLoader());
                option.longShadow = parcel.readParcelable(IconShadowOption.ShadowConfig.class
                        .getClassLoader());
                yield option;
            }
            // These types delegate wholly to the library's own CREATOR, so their parcel layout is
            // whatever that creator reads.
            case 3 -> GifAnimationMetaData.CREATOR.createFromParcel(parcel);
            case 4 -> AndroidAppProcess.CREATOR.createFromParcel(parcel);
            default -> ProcFile.CREATOR.createFromParcel(parcel);
        };
    }

    @Override
    public final Object[] newArray(int size) {
        // This must mirror the mapping in createFromParcel, so that each type allocates an array
        // of the same class it creates.
        return switch (type) {
            case 0 -> new DefaultWallpaperInfo[size];
            case 1 -> new SystemStaticWallpaperInfo[size];
            case 2 -> new IconShadowOption[size];
            case 3 -> new GifAnimationMetaData[size];
            case 4 -> new AndroidAppProcess[size];
            default -> new ProcFile[size];
        };
    }
}
