/*
 * Controls a drawer card that shows only while a preference is set and the launcher is not the
 * default. It offers a close button and a settings button. onFinishInflate wires the child views
 * and stores this view as the shared static instance. It also increments a stored start counter
 * and picks the card's visibility. resetLayout then adapts padding to the drawer style, and
 * updateUI adapts the tint to the drawer background. isGone mirrors the content's visibility, so
 * show and hide only act on a change.
 */
package launcher.d3d.droid13.launcher.allapps;

import app.task.PrefsHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.sdk.mediation.R;
import com.liblauncher.launcherguide.HomeReset;

import app.gesture.BitmapUtils;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

public class AllAppsSetDefaultDesktopView extends FrameLayout implements View.OnClickListener {

    /**
     * Set to whichever view last finished inflating and null until one does, so callers of
     * getInstance must handle null.
     */
    private static AllAppsSetDefaultDesktopView instance;
    private final Context mContext;
    private Launcher mLauncher;
    private LinearLayout llContent;
    private RelativeLayout rlContent;
    private TextView tvMsg1, tvMsg2;
    private ImageView ivIcon,ivSetting, ivClose;
    /**
     * Records whether llContent was set GONE here; show and hide check it so repeated calls do
     * nothing.
     */
    private boolean isGone;
    private int startUpNumbers;

    public AllAppsSetDefaultDesktopView(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllAppsSetDefaultDesktopView(@NonNull Context context,
            @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public static AllAppsSetDefaultDesktopView getInstance() {
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        mLauncher = Launcher.getLauncher(mContext);

        instance = this;
        isGone = false;

        ivIcon = findViewById(R.id.iv_icon_set_default_desktop);
        llContent = findViewById(R.id.ll_content);
        rlContent = findViewById(R.id.rl_content);
        ivSetting = findViewById(R.id.iv_setting);
        ivClose = findViewById(R.id.iv_close);

        tvMsg1 = findViewById(R.id.tv_msg_1);
        tvMsg2 = findViewById(R.id.tv_msg_2);

        ivClose.setOnClickListener(this);
        ivSetting.setOnClickListener(this);

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Counts inflations: the stored value plus one is written back at once. With nothing
        // stored, the first inflate yields 1 and hides the close button; the third yields 3 and
        // shows it.
        startUpNumbers = mPrefs.getInt("pref_number_of_software_startup", 0) + 1;
        PrefsHelper.putValueToEditor(PrefsHelper.getInstance(mContext).getEditor(PrefsHelper.getDefaultPrefsName(mContext)),"pref_number_of_software_startup", startUpNumbers);

        // the close button is only offered from the third start on
        if (startUpNumbers >= 3) {
            ivClose.setVisibility(VISIBLE);
        } else {
            ivClose.setVisibility(GONE);
        }

        int orientation = mContext.getResources().getConfiguration().orientation;

        // The preference defaults to true, so the card appears until the close button writes false
        // or the launcher becomes the default.
        if (PreferenceManager.getDefaultSharedPreferences(mContext)
                .getBoolean("pref_all_apps_show_set_default_desktop", true) && !SettingsActivity.isDefaultLauncher(mContext)) {
            showSetDefaultDesktopViews();
        } else {
            hideSetDefaultDesktopViews();
        }

        resetLayout();
        updateUI();
    }

    public final void hideSetDefaultDesktopViews() {
        if (!isGone) {
            llContent.setVisibility(GONE);
            isGone = true;
        }
    }

    public final void resetLayout() {
        // The vertical_section drawer style swaps both insets for its own dimensions. Only
        // llContent's right padding and rlContent's left padding change; the other sides keep
        // their current values.
        String drawerStyle = SettingsProvider.getPrefDrawerStyle(mLauncher);

        int right = getResources().getDimensionPixelSize(R.dimen.card_padding_horizontal);
        int left = getResources().getDimensionPixelOffset(R.dimen.card_inset);
        if (TextUtils.equals("vertical_section", drawerStyle)) {
            right = getResources().getDimensionPixelSize(R.dimen.card_padding_horizontal_in_vertical_section_mode);
            left = getResources().getDimensionPixelOffset(R.dimen.card_inset_in_vertical_section_mode);
        }
        llContent.setPadding(llContent.getPaddingLeft(), llContent.getPaddingTop(), right, llContent.getPaddingBottom());
        rlContent.setPadding(left, rlContent.getPaddingTop(), rlContent.getPaddingRight(), rlContent.getPaddingBottom());
    }

    public final void showSetDefaultDesktopViews() {
        if (isGone) {
            llContent.setVisibility(VISIBLE);
            isGone = false;
        }
    }

    public final void updateUI() {
        int color;
        // A Light drawer background gets black tint and text; any other value gets white.
        if (TextUtils.equals("Light", BitmapUtils.getDrawerBgColorStyle(mLauncher))) {
            color = Color.BLACK;
        } else {
            color = Color.WHITE;
        }
        ivIcon.setColorFilter(color);
        ivClose.setColorFilter(color);
        tvMsg1.setTextColor(color);
        tvMsg2.setTextColor(color);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            // Writes false for the visibility preference through PrefsHelper, hides the card
            // immediately, then calls onAppsUpdated on the apps list.
            PrefsHelper.getInstance(mContext).putBoolean(PrefsHelper.getDefaultPrefsName(mContext), "pref_all_apps_show_set_default_desktop", false);
            hideSetDefaultDesktopViews();

            mLauncher.getAppsView().mApps.onAppsUpdated();
        } else if (id == R.id.iv_setting) {
            // Calls HomeReset.reset and sets a static Launcher flag recording that this button was
            // pressed.
            HomeReset.reset(mContext);
            Launcher.isClickSetDefaultDesktopButton = true;
        }
    }
}
