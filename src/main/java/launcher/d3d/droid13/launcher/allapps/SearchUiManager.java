package launcher.d3d.droid13.launcher.allapps;

import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.dynamicanimation.animation.SpringAnimation;

import launcher.d3d.droid13.launcher.ExtendedEditText;
import launcher.d3d.droid13.launcher.allapps.horizontal.AppsCustomizeLayout;

/** The drawer's search box: it filters the apps list as the user types. */
public interface SearchUiManager {
    void initialize(AlphabeticalAppsList appsList, AllAppsRecyclerView recyclerView,
            AppsCustomizeLayout appsCustomizeLayout);

    ExtendedEditText getInputView();

    /** Typing while the box has no focus starts a search with the typed character. */
    void preDispatchKeyEvent(KeyEvent keyEvent);

    void reset();

    void addOnScrollRangeChangeListener(OnScrollRangeChangeListener listener);

    @NonNull
    SpringAnimation getSpringForFling();

    void refreshSearchResult();

    /** Told how far the drawer moves between open and closed. */
    interface OnScrollRangeChangeListener {
        void onScrollRangeChanged(int scrollRange);
    }
}
