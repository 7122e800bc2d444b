/*
 * Hosts a game fragment full screen under a transparent status bar and, outside the CN build, may
 * offer the premium dialog. The offer is made in onCreate and again when window focus returns
 * while the static premiumCheckPending flag is true. onCreate attaches the fragment into the
 * ll_game container and clears that flag. onWindowFocusChanged consumes the flag once. Pause and
 * resume are passed on to the analytics and bidding helpers.
 */
package launcher.droid13.H5game.gamebox;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.dalrovio.ext.BiddingHelper;
import com.umeng.analytics.MobclickAgent;

import gamehub.GameFragment;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.util.AppUtil;

public class GameBoxMainActivity extends FragmentActivity {
    /**
     * Static, so every instance shares it. This class only ever sets it to false, so a true value
     * must come from outside, and the next gain of window focus consumes it.
     */
    public static boolean premiumCheckPending;
    public GameFragment gameFragment;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_game_box_main);
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(256);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(0);
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
        }
        this.gameFragment = new GameFragment();
        // Cleared before the first focus change, so a flag left from an earlier instance cannot
        // raise a second dialog on top of the one onCreate may show.
        premiumCheckPending = false;
        getSupportFragmentManager().beginTransaction().add(R.id.ll_game, this.gameFragment).commit();
        if (!Utilities.IS_3D_CN) {
            showPremiumDialogIfNeeded();
        }
    }

    // Offers premium to non-prime users, but not in landscape orientation
    public final void showPremiumDialogIfNeeded() {
        if (!AppUtil.isPrimeUser(this)) {
            int i = getResources().getConfiguration().orientation;
            // The prime check runs twice. The dialog appears only when both calls report a
            // non-prime user and the orientation is not 2.
            if (i != 2 && !AppUtil.isPrimeUser(this)) {
                AppUtil.showPremiumDialog(this, "setting");
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag is cleared after one use, even in the CN build where no dialog is shown, so
        // each true value triggers at most one check.
        if (hasFocus && premiumCheckPending) {
            if (!Utilities.IS_3D_CN) {
                showPremiumDialogIfNeeded();
            }
            premiumCheckPending = false;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The helpers are paired with the calls in onResume, so each pause they see has a matching
        // resume.
        MobclickAgent.onPause(this);
        BiddingHelper.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        BiddingHelper.onResume(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
