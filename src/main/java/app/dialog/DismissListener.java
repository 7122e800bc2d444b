/*
 * Dialog dismiss listener with two behaviours chosen by kind. Any nonzero kind applies the clicked
 * index on an icon list preference, while kind 0 resumes a game browser's web view and may close
 * the browser.
 */
package app.dialog;

import android.content.DialogInterface;

import launcher.d3d.droid13.launcher.setting.pref.IconListPreference;
import launcher.droid13.H5game.H5GameBrowser;

/**
 * Dismiss listener whose {@code kind} selects how {@code target} reacts.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {

        /**
         * Zero selects the game browser path and every other value selects the preference path;
         * target must have the matching type or the cast fails.
         */
        public final int kind;
    public final Object target;


        public DismissListener(Object target, int kind){
            this.kind = kind;
            this.target = target;
        }
        @Override
        public final void onDismiss(DialogInterface dialog) {

            int i = this.kind;
            if (i != 0) {
                IconListPreference.applyClickedIndex((IconListPreference) this.target);
                return;
            }
            H5GameBrowser h5GameBrowser = (H5GameBrowser) this.target;
            h5GameBrowser.webView.onResume();
            // The browser finishes only when debugEnabled is set, and the flag is then cleared.
            if (h5GameBrowser.debugEnabled) {
                h5GameBrowser.finish();
                h5GameBrowser.debugEnabled = false;
            }

        }
    }
