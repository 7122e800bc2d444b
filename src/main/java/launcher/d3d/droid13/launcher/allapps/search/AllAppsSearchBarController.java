package launcher.d3d.droid13.launcher.allapps.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.ExtendedEditText;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.util.ComponentKey;

/**
 * Runs a search for the text of the drawer's search box while it changes; an empty box clears
 * the result. The search key starts the first result; back in an empty box leaves the box.
 */
public class AllAppsSearchBarController implements TextWatcher, TextView.OnEditorActionListener,
        ExtendedEditText.OnBackKeyListener {
    public Launcher mLauncher;
    public Callbacks mCb;
    public ExtendedEditText mInput;
    public String mQuery;
    public SearchAlgorithm mSearchAlgorithm;
    public InputMethodManager mInputMethodManager;

    /** Told of a search's result, or that there is none to show. */
    public interface Callbacks {
        void onSearchResult(String query, ArrayList<ComponentKey> apps);

        void clearSearchResult();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mQuery = s.toString();
        if (mQuery.isEmpty()) {
            mSearchAlgorithm.cancel(true);
            mCb.clearSearchResult();
        } else {
            mSearchAlgorithm.cancel(false);
            mSearchAlgorithm.doSearch(mQuery, mCb);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(v.getText())) {
            mInputMethodManager.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    @Override
    public boolean onBackKey() {
        if (TextUtils.isEmpty(mInput.getText().toString().trim())) {
            reset();
            return true;
        }
        return false;
    }

    /** Empties the box and takes the focus and the keyboard away from it. */
    public void reset() {
        mCb.clearSearchResult();
        mInput.setText("");
        mQuery = null;
        mInput.clearFocus();
        if (mInputMethodManager != null) {
            mInputMethodManager.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
        }
    }
}
