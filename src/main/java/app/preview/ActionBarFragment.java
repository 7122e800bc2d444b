package app.preview;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.wallpaper.widget.BottomActionBar;

import launcher.d3d.droid13.launcher.R;

/**
 * Base of the picker's fragments that use the activity's bottom action bar (R.id.bottom_actions):
 * the bar is handed over once the fragment's view exists, and Back is offered to the fragment
 * before the back stack pops.
 */
public class ActionBarFragment extends Fragment {
    public BottomActionBar bottomActionBar;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BottomActionBar bar = requireActivity().findViewById(R.id.bottom_actions);
        if (bar != null) {
            onBottomActionBarReady(bar);
        }
    }

    public void onBottomActionBarReady(BottomActionBar bottomActionBar) {
        this.bottomActionBar = bottomActionBar;
    }

    /** Whether the fragment used the Back press itself. */
    public boolean handleBack() {
        return false;
    }
}
