package app.preview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import app.common.StorageMigrator;

import com.android.wallpaper.widget.BottomActionBar;
import com.ironsource.sdk.mediation.R;

/** An abstract {@link Fragment} that sets up the toolbar in its view and the parent {@link Activity}'s title.  */
public abstract class ToolbarFragment extends ActionBarFragment
        implements Toolbar.OnMenuItemClickListener {

    public Toolbar mToolbar;
    public TextView mTitle;
    public NavigationCallback mNavigationCallback;
    public boolean mToolbarAttached;

    /**
     * Gets the title that will be displayed in the toolbar.
     */
    public CharSequence getDefaultTitle() {
        return null;
    }

    /**
     * Gets the subtitle that will be displayed as the Activity title.
     *
     * <p>See {@link #setToolbarTitle(CharSequence)}
     */
    public String getSubtitle() {
        return null;
    }

    /**
     * Gets the color resource that will be set as the background of the toolbar.
     */
    public int getToolbarColor() {
        return 2131100747;
    }

    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host Activity must implement NavigationCallback, or this cast throws
        // ClassCastException on attach.
        mNavigationCallback = (NavigationCallback) context;
    }

    @Override
    public void onBottomActionBarReady(
            BottomActionBar bottomActionBar) {
        View navContainer = bottomActionBar.findViewById(R.id.action_bar_start_container);

        // Hide the nav container once the toolbar is attached and can navigate back.
        boolean keepNavContainerVisible = !mToolbarAttached || !mNavigationCallback.canNavigateBack();
        navContainer.setVisibility(keepNavContainerVisible ? View.VISIBLE : View.GONE);

        super.onBottomActionBarReady(bottomActionBar);
    }

    /**
     * Finds the toolbar in the given view and sets it up.
     */
    public final void setupToolbar(View view) {
        // onBottomActionBarReady reads this flag to decide whether to hide its nav container.
        mToolbarAttached = true;
        mToolbar = view.findViewById(getToolbarId());
        mTitle = mToolbar.findViewById(R.id.toolbar_title);

        // The same color resource sets the toolbar background and the status bar color, so the two
        // match.
        mToolbar.setBackgroundResource(getToolbarColor());
        getActivity()
                .getWindow()
                .setStatusBarColor(getActivity().getResources().getColor(getToolbarColor()));

        // A "ToolbarFragment.title" argument overrides getDefaultTitle. An empty or null result
        // leaves the title unset.
        CharSequence toolbarTitle =
                getArguments() != null
                        ? getArguments().getCharSequence("ToolbarFragment.title", getDefaultTitle())
                        : getDefaultTitle();
        if (!TextUtils.isEmpty(toolbarTitle)) {
            setToolbarTitle(toolbarTitle);
        }

        // The back icon appears only when the host can navigate back. It is mirrored in
        // right-to-left layouts and tinted with the theme's primary text color.
        if (mNavigationCallback.canNavigateBack()) {
            Drawable drawable =
                    getResources()
                            .getDrawable(2131232055, null)
                            .mutate();
            drawable.setAutoMirrored(true);
            drawable.setTint(StorageMigrator.getAttrColor(getActivity(),
                    android.R.attr.textColorPrimary));
            mToolbar.setNavigationIcon(drawable);
            mToolbar.setNavigationContentDescription(2132017331);
            mToolbar.setNavigationOnClickListener(
                    v -> mNavigationCallback.onNavigateUp());
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * Set the toolbar title.
     */
    public final void setToolbarTitle(CharSequence title) {
        // Does nothing until setupToolbar has found the toolbar.
        if (mToolbar == null) {
            return;
        }

        // When there is a custom title view, the toolbar's own title is cleared so the text is not
        // shown twice.
        if (mTitle != null) {
            mToolbar.setTitle(null);
            mTitle.setText(title);
        } else {
            mToolbar.setTitle(title);
        }

        if (getActivity() != null) {
            // The Activity title uses the subtitle when there is one, else the toolbar title.
            String actionBarSubtitle = getSubtitle();
            getActivity()
                    .setTitle(!TextUtils.isEmpty(actionBarSubtitle) ? actionBarSubtitle : title);
        }
    }
}
