package androidx.window.embedding;

import android.os.Bundle;

/**
 * Takes the preview Bundle that the launcher's preview provider answers to "get_preview".
 */
public interface PreviewCallback {
    void onPreview(Bundle bundle);
}
