/*
 * Shared base for wallpaper previews. onCreate reads the wallpaper from the arguments, builds a
 * WallpaperSetter, and observes the StatusViewModel's state through ChangeObserver.
 * onDestinationSelected sets the state to PENDING, maps the destination to WallpaperManager flags,
 * and writes the wallpaper's stream on a background thread, posting SUCCESS or ERROR back.
 * finishActivity closes the host with a result, and an error dialog left pending is shown on the
 * next resume.
 */
package app.preview;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.common.ToggleState;
import app.picker.ChangeObserver;
import app.picker.LoadState;
import app.picker.StatusViewModel;

import com.adcolony.sdk.e0_2;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.module.DestinationListener;
import com.android.wallpaper.module.WallpaperSetter;
import com.android.wallpaper.module.WallpaperSetter2;

import rotation.LaunchRouter;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the full-screen wallpaper previews: the previewed wallpaper (argument
 * LaunchRouter.EXTRA_WALLPAPER_INFO), its info toggle, and setting it on the chosen screens. The
 * status view model reports the outcome: success closes the preview, an error shows a dialog.
 */
public class PickerFragment extends ToolbarFragment implements DestinationListener {
    /**
     * One static thread serves all instances, so wallpaper writes run one at a time in the order
     * they were submitted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public WallpaperInfo wallpaper;
    public WallpaperSetter picker;
    public final ToggleState infoToggle = new ToggleState();
    public StatusViewModel statusViewModel;
    public SetWallpaperErrorDialogFragment pendingErrorDialog;
    public android.view.View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = requireContext();
        if (getArguments() != null) {
            wallpaper = getArguments().getParcelable(LaunchRouter.EXTRA_WALLPAPER_INFO);
        }
        WallpaperSetter2 setter2 = new WallpaperSetter2(context.getApplicationContext());
        picker = new WallpaperSetter(setter2, new e0_2(context), null, false);
        statusViewModel = new ViewModelProvider(this).get(StatusViewModel.class);
        // Because this fragment is the owner, updates stop once the fragment is destroyed.
        statusViewModel.state.observe(this, new ChangeObserver(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending dialog is cleared after showing, so it appears only once.
        if (pendingErrorDialog != null) {
            pendingErrorDialog.show(getParentFragmentManager(), "set_wallpaper_error_dialog");
            pendingErrorDialog = null;
        }
    }

    /** Sets the wallpaper on the destination (0 home, 1 lock, 2 both) off the main thread. */
    @Override
    public void onDestinationSelected(int destination) {
        statusViewModel.index = destination;
        statusViewModel.state.setValue(LoadState.PENDING);
        Context context = requireContext().getApplicationContext();
        // For example, destination 1 gives FLAG_LOCK alone, and any value other than home or lock
        // falls through to both flags.
        int flags = destination == DEST_HOME_SCREEN ? WallpaperManager.FLAG_SYSTEM
                : destination == DEST_LOCK_SCREEN ? WallpaperManager.FLAG_LOCK
                : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        WallpaperInfo info = wallpaper;
        EXECUTOR.execute(() -> {
            LoadState result;
            // A null crop hint sets the whole image, and true allows backup. Try-with-resources
            // closes the stream even when setting fails, and any exception, including a null
            // wallpaper, becomes ERROR.
            try (InputStream stream = info.j(context).open()) {
                WallpaperManager.getInstance(context).setStream(stream, null, true, flags);
                result = LoadState.SUCCESS;
            } catch (Exception e) {
                result = LoadState.ERROR;
            }
            // postValue is used because this runs on the executor thread, and setValue is only
            // allowed on the main thread.
            statusViewModel.state.postValue(result);
        });
    }

    /** Closes the preview; a set wallpaper returns RESULT_OK to the picker. */
    public void finishActivity(boolean success) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activity.finish();
        activity.overridePendingTransition(2130772005, 2130772006);
    }
}
