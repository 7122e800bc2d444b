/*
 * Describes one animated live effect in one of two forms. The first is a list of separate
 * drawables with per-frame times, drawn as two copies shifted 6 px down. The second is a single
 * GIF resource, drawn as one copy with no shift. The flag each constructor sets tells
 * GifDrawHelper which decoding path to follow; the getters for the other path return null arrays
 * or an id of 0.
 */
package launcher.d3d.droid13.launcher.liveEffect.gif;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;

public final class GifItem extends LiveEffectItem {
    private final boolean isGifResources;
    private int[] resourceIDs;
    private int[] frameTimes;
    private int gifResourceId;
    private final int count;
    private final int offsetY;

    public GifItem(int[] resourceIDs, int[] frameTimes) {
        super(R.drawable.icon_effect_water,
                R.string.gif_water,
                "gif_water");
        isGifResources = false;
        // The lengths must match, because GifDrawHelper reads the frame time at each resource's
        // index.
        if (resourceIDs.length != frameTimes.length) {
            throw new IllegalArgumentException("error (resourceIDs.length = " + resourceIDs.length + ") !=  (frameTimes.length = " + frameTimes.length + ")");
        }
        this.resourceIDs = resourceIDs;
        this.frameTimes = frameTimes;
        count = 2;
        offsetY = 6;
        setFrame(20);
    }

    public GifItem() {
        super(R.drawable.icon_effect_kitten,
                R.string.gif_kitten,
                "gif_kitten");

        gifResourceId = R.drawable.b19;
        isGifResources = true;
        count = 1;
        offsetY = 0;

        setFrame(20);
    }

    public int getCount() {
        return count;
    }

    public boolean isGifResources() {
        return isGifResources;
    }

    public int[] getResourceIDs() {
        return resourceIDs;
    }

    public int[] getFrameTimes() {
        return frameTimes;
    }

    public int getGifResourceId() {
        return gifResourceId;
    }

    /**
     * Returns true whichever constructor built the item.
     */
    public boolean isGifOnIcon() {
        return true;
    }

    public int getOffsetY() {
        return offsetY;
    }
}
