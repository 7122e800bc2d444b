/*
 * Carries the arguments of one highlight request so that SearchFragment.highlightAfterScroll can
 * run later, for example when posted to run after the list has scrolled to position. The
 * constructor only stores the five values, and run passes them on unchanged.
 */
package highlight;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import launcher.d3d.droid13.launcher.setting.fragment.SearchFragment;

/**
 * Highlights the row of a found preference once the list has scrolled to it.
 */
public final class HighlightRunnable implements Runnable {
    private final SearchFragment fragment;
    private final RecyclerView listView;
    private final int position;
    private final PreferenceFragmentCompat compat;
    private final Preference preference;

    public HighlightRunnable(SearchFragment fragment, RecyclerView listView, int position,
                             PreferenceFragmentCompat compat, Preference preference) {
        this.fragment = fragment;
        this.listView = listView;
        this.position = position;
        this.compat = compat;
        this.preference = preference;
    }

    @Override
    public void run() {
        // All the work happens in SearchFragment's static method; this class holds nothing beyond
        // the captured values.
        SearchFragment.highlightAfterScroll(fragment, listView, position, compat, preference);
    }
}
