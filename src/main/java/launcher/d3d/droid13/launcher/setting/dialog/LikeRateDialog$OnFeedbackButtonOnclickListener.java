/*
 * Callback contract the rating dialog calls when its feedback button is tapped.
 */
package launcher.d3d.droid13.launcher.setting.dialog;

public interface LikeRateDialog$OnFeedbackButtonOnclickListener {
   void onFeedbackButtonClick();
}
