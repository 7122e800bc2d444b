/*
 * Runs one of fourteen click actions, chosen by the kind fixed at construction. Each branch casts
 * target to the type it needs, so each listener instance serves a single screen. A target of the
 * wrong type for its kind fails with a ClassCastException on click. Any kind outside 0 to 13 falls
 * through to the dark mode toggle.
 */
package app.listeners

import actionbar.ActionBarButton
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import clockface.ClockFaceFragment
import com.android.customization.model.shadow.ShadowConfigAdapter
import com.android.customization.picker.mode.DarkModeSectionView
import com.android.customization.picker.theme.CustomThemeActivity
import com.android.wallpaper.model.LiveWallpaperInfo
import com.android.wallpaper.widget.PreviewPager
import com.elmetra.ext.ThirdH5GameInterstitialsActivity
import com.weather.widget.LiuDigtalClock
import grid.GridPickerFragment
import launcher.d3d.droid13.launcher.R
import launcher.d3d.droid13.launcher.dialog.SetDefaultLauncherDialog
import launcher.d3d.droid13.launcher.iconshape.IconThemeApplyTips
import launcher.d3d.droid13.launcher.welcomeguide.LauncherLoadingTermsView
import app.picker.RecommendSection
import app.preview.ConfirmRequest
import app.preview.LauncherActivity
import app.preview.PickerFragment
import app.preview.RequestDispatcher
import app.preview.ResetDialogFragment
import providers.PreviewProvider

// Shared click listener: kind selects which action runs on target.
class ActionClickListener(
  val target: Any,
  val kind: Int
) : View.OnClickListener {
  /**
   * Only kinds 3 and 10 pass the clicked view on; every other branch acts on target alone.
   */
  override fun onClick(view: View) {
    when (kind) {
      0 -> (target as ThirdH5GameInterstitialsActivity).finish()
      1 -> ((target as RecommendSection).dispatcher as RequestDispatcher).dispatch(ConfirmRequest())
      2 -> (target as CustomThemeActivity).onBackPressed()
      3 -> LiuDigtalClock.handleClick(target as LiuDigtalClock, view)
      4 -> (target as LauncherActivity).startActivity(target.launchIntent)
      5 -> {
        val target = target as PickerFragment
        // The last argument tells requestDestination whether the current wallpaper is a live one.
        target.picker.requestDestination(
          target.activity, target.fragmentManager, target,
          target.wallpaper is LiveWallpaperInfo
        )
      }

      6 -> {
        // The listener hears the result from onDismiss.
        (target as ResetDialogFragment).result = true
        target.dismiss()
      }

      7 -> LauncherLoadingTermsView.finishActivity(target as LauncherLoadingTermsView)
      // Steps the pager back one page with animation; from the first page this asks for index -1.
      8 -> (target as PreviewPager).viewPager.let { it.setCurrentItem(it.currentItem - 1, true) }
      9 -> SetDefaultLauncherDialog.dispatchGoButtonClick(target as SetDefaultLauncherDialog)
      10 -> {
        val target = target as ShadowConfigAdapter
        target.onItemSelected(
          view,
          target.controller.option.longShadow
        )
      }

      // A tap on the theme-apply notice takes it off the home screen.
      11 -> (target as IconThemeApplyTips).removeTips()
      12 -> {
        val target = target as ClockFaceFragment
        val host = target.host
        val option = target.option

        // The chosen face's name goes back to the caller as the clock_face_name extra, with
        // RESULT_OK.
        val result = Intent()
        result.putExtra(
          "clock_face_name",
          option.name
        )

        // The result is set on the host's activity, which must be attached at click time for
        // requireActivity to succeed.
        val requireActivity = host.requireActivity()
        requireActivity.setResult(Activity.RESULT_OK, result)

        val dispatcher = target.optionSelector
        val option1 = target.option

        // The option must be one the selector offers. Otherwise the click throws
        // IllegalArgumentException before the selection, adapter or toast are touched, though the
        // activity result is already set.
        if (!dispatcher.options.contains(option1)) {
          throw IllegalArgumentException("Invalid option")
        }
        if (!dispatcher.selectedOptions.contains(option1)) {
          dispatcher.selectedOptions.remove(option1)
        } else {
          dispatcher.selectedOptions.add(option1)
        }
        // Rebinds every item so the changed selection shows.
        dispatcher.adapter.notifyDataSetChanged()

        Toast.makeText(
          target.context,
          R.string.clock_change_toast_text,
          Toast.LENGTH_SHORT
        ).show()

        // Finishing comes after setResult, so the caller receives the clock face name.
        requireActivity.finish()
      }

      13 -> {
        val target = target as GridPickerFragment
        val selectedOption = target.optionsController.getSelectedOption()
        val actionBar = target.bottomActionBar
        // Every action bar button is disabled before the write, and nothing in this branch turns
        // them back on.
        for (button in ActionBarButton.values()) {
          (actionBar.actionViews[button] as View?)!!.setEnabled(false)
        }
        val gridSettingsManager = target.gridManager
        val name = selectedOption.name
        val settings = gridSettingsManager
          .settingsProvider
        // Writes the selected option's name to the default_grid preview URI, and the resolver
        // returns how many rows changed.
        val rowsUpdated = (settings
          .context as Context)
          .contentResolver
          .update(
            (settings.previewProvider as PreviewProvider).getUri("default_grid"),
            ContentValues().apply { put("name", name) },
            null,
            null
          )
        // Exactly one updated row counts as success; zero rows or several rows go to onStart2.
        if (rowsUpdated == 1) {
          target.applyCallback
            .onSuccess()
        } else {
          target.applyCallback
            .onStart2()
        }
      }

      else -> (target as DarkModeSectionView).apply {
        // Flips the stored mode and passes the new value to the callback. With no callback set,
        // only the flag changes.
        darkModeOn = !darkModeOn
        val flag = darkModeOn
        callback?.applyDarkMode(context, flag)
      }
    }
  }
}
