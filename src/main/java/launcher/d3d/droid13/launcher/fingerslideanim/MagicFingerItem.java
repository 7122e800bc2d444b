/*
 * Describes one finger-animation choice. Fetched entries carry a name, a preview URL and data
 * strings; built-in ones carry a drawable id and frame resource ids; both carry an int type. The
 * Parcel constructor reads the fields in the same order writeToParcel writes them. @Keep holds the
 * class and its members through code shrinking, since the fetch fills it by reflection from a
 * TypeToken.
 */
package launcher.d3d.droid13.launcher.fingerslideanim;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class MagicFingerItem implements Parcelable {

    public static final Creator<MagicFingerItem> CREATOR = new Creator<MagicFingerItem>() {
        @Override
        public MagicFingerItem createFromParcel(Parcel in) {
            return new MagicFingerItem(in);
        }

        @Override
        public MagicFingerItem[] newArray(int size) {
            return new MagicFingerItem[size];
        }
    };
    /**
     * Starts empty; only setName or parcel reading changes it.
     */
    private String name = "";
    private String[] data;
    private String previewUrl;
    /**
     * A positive id makes the adapter show this drawable directly. At the default 0, the preview
     * is loaded from data[0] and previewUrl instead.
     */
    private int imageID;
    private int[] resourcesIDs;
    private int type;

    public MagicFingerItem() {
    }

    public MagicFingerItem(int imageID, int[] resourcesIDs) {
        this.imageID = imageID;
        this.resourcesIDs = resourcesIDs;
        // The two-argument form fixes type at 1.
        this.type = 1;
    }

    public MagicFingerItem(int imageID, int[] resourcesIDs, int type) {
        this.imageID = imageID;
        this.resourcesIDs = resourcesIDs;
        this.type = type;
    }

    /**
     * The order must match writeToParcel exactly: imageID, resourcesIDs, type, name, data,
     * previewUrl.
     */
    public MagicFingerItem(Parcel in) {
        imageID = in.readInt();
        resourcesIDs = in.createIntArray();
        type = in.readInt();
        name = in.readString();
        data = in.createStringArray();
        previewUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the array itself. Callers read data[0], so a null or empty array throws there.
     */
    public String[] getData() {
        return data;
    }

    public int getImageID() {
        return imageID;
    }

    public String getName() {
        return name;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public int[] getResourcesIDs() {
        return resourcesIDs;
    }

    public int getType() {
        return type;
    }

    public void setData(String[] data) {
        this.data = data;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setResourcesIDs(int[] resourcesIDs) {
        this.resourcesIDs = resourcesIDs;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(imageID);
        dest.writeIntArray(resourcesIDs);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeStringArray(data);
        dest.writeString(previewUrl);
    }

}
