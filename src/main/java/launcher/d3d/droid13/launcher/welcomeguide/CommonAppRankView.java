/*
 * Guide page for common apps. Completing the check ripple shows a dialog leading to usage access
 * settings when PermissionHelperActivity.b returns false. Otherwise it binds the common shortcuts,
 * notifies mOnHideListener and hides the page. Skip binds favorite shortcuts instead. Hiding makes
 * the brother DragLayer visible again, clears pref_first_recommend_wallpaper and posts a b_2 task
 * holding this view and its parent. onResume runs the bind-and-hide path whenever b returns true.
 * setLauncher and setBrother must be called first, because these paths dereference mLauncher and
 * brother.
 */
package launcher.d3d.droid13.launcher.welcomeguide;

import app.task.PrefsHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.window.layout.adapter.sidecar.b_2;

import com.android.wallpaper.module.x_2;
import com.example.application.usetime.PermissionHelperActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.lang.ref.WeakReference;

import launcher.d3d.droid13.launcher.Insettable;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.dragndrop.DragLayer;
import launcher.d3d.droid13.launcher.guidepage.GuideEnableUsageAccessActivity;
import launcher.d3d.droid13.launcher.util.AppUtil;
import launcher.d3d.droid13.launcher.views.RippleView;

public class CommonAppRankView extends RelativeLayout implements Insettable, View.OnClickListener {

    private final Context mContext;
    private RippleView check;
    private TextView guideCommonAppSkip;
    private LinearLayout guideCommonBottom;
    /**
     * Set after the first margin increase so that later attaches do not add it again.
     */
    private boolean mNavBarMarginAdded;
    private View brother;
    private WeakReference<Launcher> mLauncher;
    /**
     * Static and set to true after every ripple completion, including when only the dialog is
     * shown. Nothing in this class resets it.
     */
    public static boolean isSelectCommonShortcut;
    /**
     * On the ripple and onResume paths this is notified only while the launcher is still
     * referenced. Skip notifies it regardless.
     */
    public OnHideListener mOnHideListener;

    public interface OnHideListener {
        void isHide();
    }

    public CommonAppRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        check = (RippleView) findViewById(R.id.check);
        guideCommonAppSkip = (TextView) findViewById(R.id.guide_common_app_skip);
        guideCommonBottom = (LinearLayout) findViewById(R.id.guide_common_bottom);
        check.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete() {
                if (!PermissionHelperActivity.b(mContext)) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(mContext,
                            x_2.F(mContext));
                    builder.setMessage(R.string.guide_enable_app_usage_access_msg)
                            .setCancelable(true)
                            .setPositiveButton(com.android.wallpaper.R.string.go_to_settings,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            openUsageAccessSettings();
                                        }
                                    });
                    builder.show();
                } else {
                    bindShortcutAndHide();
                    hideView();
                }

                // Runs after either branch, so it is set even though shortcuts are not bound yet
                // in the dialog case.
                isSelectCommonShortcut = true;
            }
        });
        guideCommonAppSkip.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.guide_common_app_skip) {
            // Throws if setLauncher was never called, since mLauncher would be null.
            Launcher launcher = mLauncher.get();
            if (launcher != null) {
                AppUtil.bindFavoriteShortcut(launcher);
            }
            hideView();
            if (mOnHideListener != null) {
                mOnHideListener.isHide();
            }
        }
    }

    /**
     * In startActivities the last intent is placed on top, so the guide activity appears over the
     * usage access settings screen. If the launch throws, PermissionHelperActivity is started
     * instead.
     */
    private void openUsageAccessSettings() {
        Intent stettingAction = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        Intent guideIntent = new Intent(mContext, GuideEnableUsageAccessActivity.class);
        try {
            mContext.startActivities(new Intent[] {stettingAction, guideIntent});
        } catch (Exception e) {
            Intent helperActivity = new Intent(mContext, PermissionHelperActivity.class);
            stettingAction.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(helperActivity);
            e.printStackTrace();
        }
    }

    /**
     * Binds shortcuts and notifies the listener only. Callers hide the view separately through
     * hideView.
     */
    private void bindShortcutAndHide() {
        Launcher launcher = mLauncher.get();
        if (launcher != null) {
            AppUtil.bindCommonShortcut(launcher);
            if (mOnHideListener != null) {
                mOnHideListener.isHide();
            }
        }
    }

    private void hideView() {
        makeViewInvisible();
    }

    /**
     * The brother is shown only while the launcher is still referenced. The preference is cleared
     * in every case. The parent is read now, before the posted task runs later on the UI thread.
     */
    private void makeViewInvisible() {
        Launcher launcher = mLauncher.get();
        if (launcher != null) {
            brother.setVisibility(View.VISIBLE);
        }
        PrefsHelper.getInstance(mContext).putBoolean(PrefsHelper.getDefaultPrefsName(mContext),
                "pref_first_recommend_wallpaper", false);
        ViewGroup parent = (ViewGroup) getParent();
        post(new b_2(5, this, parent));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        int bottomNavBarHeight = Utilities.getNavBarHeight(getResources());
        // Raises the bottom bar above the navigation bar. The margin is added only once, on the
        // first attach that needs it.
        if (Utilities.hasNavBar(getResources()) && bottomNavBarHeight != 0 && guideCommonBottom != null
                && !mNavBarMarginAdded) {
            final MarginLayoutParams lp =
                    (MarginLayoutParams) guideCommonBottom.getLayoutParams();
            // The full height is added once. Unlike a difference-based update, a later change in
            // navigation bar height is not reflected.
            lp.bottomMargin += bottomNavBarHeight;
            mNavBarMarginAdded = true;
        }
    }

    /**
     * Not a View callback, so the owner must call it. When b returns true it binds, notifies and
     * hides just as the ripple path does.
     */
    public final void onResume() {
        if (PermissionHelperActivity.b(mContext)) {
            Launcher launcher = mLauncher.get();
            if (launcher != null) {
                AppUtil.bindCommonShortcut(launcher);
                if (mOnHideListener != null) {
                    mOnHideListener.isHide();
                }
            }
            makeViewInvisible();
        }
    }

    @Override
    public final void setInsets(Rect insets) {
    }

    public final void setLauncher(Launcher launcher) {
        mLauncher = new WeakReference<>(launcher);
    }

    /**
     * The DragLayer stays hidden until makeViewInvisible shows it again.
     */
    public final void setBrother(DragLayer brother) {
        this.brother = brother;
        this.brother.setVisibility(View.GONE);
    }
}
