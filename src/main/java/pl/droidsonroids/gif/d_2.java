package pl.droidsonroids.gif;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * android-gif-drawable's GifDrawable under its shrunk name, as MessageHandler mode 2 (the
 * library's invalidation handler) sees it: h is the drawable's animation listeners.
 */
public class d_2 extends GifDrawable {
    public final ConcurrentLinkedQueue<AnimationListener> h;

    public d_2(File file) throws IOException {
        super(file);
        h = mListeners;
    }
}
