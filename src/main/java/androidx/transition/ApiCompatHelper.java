/*
 * Static wrappers that each forward one platform or Material call on the object passed in. They
 * cover a job's network requirement and foreground importance, a window's display-cutout mode, an
 * ImageDecoder's memory policy and allocator, and a BottomAppBar's outline shadow colours. They
 * share no state and need no call order.
 */
package androidx.transition;

import android.app.job.JobInfo;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.net.NetworkRequest;
import android.view.WindowManager;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class ApiCompatHelper {

    public static void requireNetwork(JobInfo.Builder jobInfoBuilder, NetworkRequest networkRequest) {
        jobInfoBuilder.setRequiredNetwork(networkRequest);
    }

    public static void markImportantWhileForeground(JobInfo.Builder jobInfoBuilder) {
        jobInfoBuilder.setImportantWhileForeground(true);
    }

    /**
     * Lets window content extend into a cutout on the short edges of the screen;
     * setCutoutModeDefault puts back the platform default mode.
     */
    public static void setCutoutModeShortEdges(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void setCutoutModeDefault(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
    }

    /**
     * Lets the decoder save memory at some cost in image quality.
     */
    public static void disableMemorySizePolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        // Software Bitmap is used.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    /**
     * Hardware bitmaps live in graphics memory and are immutable, so their pixels cannot be read
     * or drawn on in software.
     */
    public static void useHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    /**
     * Setting this and the spot colour to transparent keeps the outline shadow from showing any
     * colour.
     */
    public static void clearAmbientShadowColor(BottomAppBar babLayout) {
        babLayout.setOutlineAmbientShadowColor(Color.TRANSPARENT);
    }

    public static void clearSpotShadowColor(BottomAppBar babLayout) {
        babLayout.setOutlineSpotShadowColor(Color.TRANSPARENT);
    }
}
