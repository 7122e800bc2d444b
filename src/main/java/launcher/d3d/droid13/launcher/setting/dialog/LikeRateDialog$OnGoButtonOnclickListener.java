/*
 * Callback contract the rating dialog calls when its go button is tapped.
 */
package launcher.d3d.droid13.launcher.setting.dialog;

public interface LikeRateDialog$OnGoButtonOnclickListener {
    void onGoButtonClick();
}
