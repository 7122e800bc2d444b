/*
 * Holds one live effect entry: image and text resource ids, a name used as its selection key, and
 * a frame value that starts at 40.
 */
package launcher.d3d.droid13.launcher.liveEffect;

public class LiveEffectItem
{
    private final int imageID;
    private final String name;
    private int frame = 40;
    private final int textID;

    public LiveEffectItem(int imageID, int textID, String name)
    {
        this.imageID = imageID;
        this.textID = textID;
        this.name = name;
    }

    public int getFrame()
    {
        return frame;
    }

    public final int getImageID()
    {
        return imageID;
    }

    public final String getName()
    {
        return name;
    }

    public final int getTextID()
    {
        return textID;
    }

    public final void setFrame(int frame)
    {
        // Zero or negative values are ignored and the previous frame stays.
        if (frame > 0)
            this.frame = frame;
    }
}
