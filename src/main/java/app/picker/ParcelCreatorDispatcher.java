/*
 * One Parcelable.Creator that serves several classes, chosen by the type code given at
 * construction. createFromParcel rebuilds an instance of the class for that code, and newArray
 * makes an array of the same class, so both switches must keep the same code-to-class mapping.
 * Code 7 delegates to AndroidProcess's own creator, and any code outside 0 to 7 goes to Stat's
 * creator.
 */
package app.picker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.grid.GridOption;
import com.android.customization.model.iconback.IconBackOption;
import com.android.customization.model.shape.IconShapeOption;
import com.android.customization.model.stroke.IconStrokeOption;
import com.android.wallpaper.model.ImageWallpaperInfo;
import com.android.wallpaper.model.PartnerWallpaperInfo;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.jaredrummler.android.processes.models.AndroidProcess;
import com.jaredrummler.android.processes.models.Stat;

public final class ParcelCreatorDispatcher implements Parcelable.Creator {
    public final int type;

    public ParcelCreatorDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Values must be read in the order they were written; a change here without a matching
        // change in the writer corrupts every later field.
        switch (this.type) {
            case 0:
                // The constructor reads the base fields first; the image URI string comes after
                // them in the parcel.
                ImageWallpaperInfo imageWallpaperInfo = new ImageWallpaperInfo(parcel);
                imageWallpaperInfo.uri = Uri.parse(parcel.readString());
                return imageWallpaperInfo;
            case 1:
                PartnerWallpaperInfo partnerWallpaperInfo = new PartnerWallpaperInfo(parcel);
                // Two ints follow the base fields: the thumbnail resource first, then the
                // full-size resource.
                partnerWallpaperInfo.thumbRes = parcel.readInt();
                partnerWallpaperInfo.fullRes = parcel.readInt();
                return partnerWallpaperInfo;
            case 2:
                return new GridOption(parcel);
            case 3:
                return new WallpaperColorWrap(parcel);
            case 4:
                IconBackOption iconBackOption = new IconBackOption();
                // The defaults set here are overwritten at once. Fields are read as title,
                // iconRes, shapeKey, in that order.
                iconBackOption.iconRes = 0;
                iconBackOption.title = parcel.readString();
                iconBackOption.iconRes = parcel.readInt();
                iconBackOption.shapeKey = parcel.readString();
                return iconBackOption;
            case 5:
                IconShapeOption iconShapeOption = new IconShapeOption();
                // As in case 4, the starting value is replaced by the read; the fields come in the
                // order title, type, key.
                iconShapeOption.type = 0;
                iconShapeOption.title = parcel.readString();
                iconShapeOption.type = parcel.readInt();
                iconShapeOption.key = parcel.readString();
                return iconShapeOption;
            case 6:
                // Booleans are stored as ints, where any nonzero value means true; the read order
                // is enabled, selected, color.
                IconStrokeOption iconStrokeOption = new IconStrokeOption(0);
                iconStrokeOption.enabled = false;
                iconStrokeOption.selected = false;
                iconStrokeOption.color = -1;
                iconStrokeOption.enabled = parcel.readInt() != 0;
                iconStrokeOption.selected = parcel.readInt() != 0;
                iconStrokeOption.color = parcel.readInt();
                return iconStrokeOption;
            case 7:
                return AndroidProcess.CREATOR.createFromParcel(parcel);
            default:
                return Stat.CREATOR.createFromParcel(parcel);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new ImageWallpaperInfo[i];
            case 1:
                return new PartnerWallpaperInfo[i];
            case 2:
                return new GridOption[i];
            case 3:
                return new WallpaperColorWrap[i];
            case 4:
                return new IconBackOption[i];
            case 5:
                return new IconShapeOption[i];
            case 6:
                return new IconStrokeOption[i];
            case 7:
                return new AndroidProcess[i];
            default:
                return new Stat[i];
        }
    }
}
