package video;

import java.util.List;

/**
 * Receives the videos of the media store, grouped by date.
 */
public interface VideoLoadCallback {
    void onVideosLoaded(List videos);
}
