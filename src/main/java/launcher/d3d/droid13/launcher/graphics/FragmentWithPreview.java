/*
 * Fragment whose getContext() returns the context given to enterPreviewMode once one is set, and
 * the host activity otherwise; passing null to enterPreviewMode restores the activity.
 */
package launcher.d3d.droid13.launcher.graphics;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

public class FragmentWithPreview extends Fragment {

    private Context mPreviewContext;

    public final void enterPreviewMode(Context previewContext) {
        mPreviewContext = previewContext;
    }

    @Override
    public final Context getContext() {
        return mPreviewContext == null ? getActivity() : mPreviewContext;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
