package app.preview;

import androidx.fragment.app.Fragment;

/**
 * The fragment that asked for a permission; the "settings" button of its rationale dialog
 * (app.listeners.DialogClickHandler mode 2) opens the app's details from it.
 */
public final class FragmentHolder {
    public Fragment fragment;
}
