/*
 * A click listener that routes a tap to one of several screens by its type code, casting the
 * target to the class that code expects. The codes cover opening screens through a
 * RequestDispatcher, stepping through or finishing the custom theme flow, starting wallpaper set
 * requests, flipping toggles, and the kid zone guide's pattern check. Target and code must belong
 * together; a target of another class fails with ClassCastException at click time. Any code
 * outside 0 to 9 takes the kid zone branch.
 */
package app.picker;

import android.app.AlertDialog;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.R;

import com.adcolony.sdk.m2_2;
import com.android.customization.model.shadow.ShadowConfigAdapter;
import com.android.customization.picker.theme.ApplyExistingThemeListener;
import com.android.customization.picker.theme.CustomThemeActivity;
import com.android.customization.picker.theme.CustomThemeComponentFragment;
import com.android.customization.picker.theme.CustomThemeNameFragment;
import com.android.customization.picker.theme.CustomThemeStepFragment;
import com.android.wallpaper.model.LiveWallpaperInfo;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.module.EventLogger;
import com.android.wallpaper.module.WallpaperComponentModule;
import com.android.wallpaper.module.WallpaperSetter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.weather.widget.LiuDigtalClock;

import app.common.StorageMigrator;
import app.common.ToggleState;
import app.customtheme.CustomTheme;
import app.customtheme.CustomThemeBuilder;
import app.customtheme.CustomThemeState;
import app.grid.GridSectionController;
import grid.GridPickerFragment;
import app.preview.ConfirmRequest;
import app.preview.LauncherActivity;
import app.preview.PickerFragment;
import app.preview.RequestDispatcher;
import app.settings.PatternLockClickListener;
import app.theme.ThemeBundle;

import java.util.ArrayList;
import java.util.Iterator;

import launcher.droid13.kidzone.KidZoneGuide;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                WallpaperSectionController wallpaperSectionController = (WallpaperSectionController) this.target;
                wallpaperSectionController.getClass();
                // The cast that follows requires the controller's navigator to be a
                // RequestDispatcher.
                ConfirmRequest confirmRequest = new ConfirmRequest();
                ((RequestDispatcher) wallpaperSectionController.navigator).navigateTo(confirmRequest);
                return;
            case 1:
                CustomThemeActivity customThemeActivity = (CustomThemeActivity) this.target;
                // The fragment currently in the step container decides whether this click advances
                // to the next step or finishes the theme.
                CustomThemeStepFragment stepFragment = (CustomThemeStepFragment) customThemeActivity.getSupportFragmentManager().findFragmentById(2131427979);
                if (stepFragment instanceof CustomThemeComponentFragment) {
                    CustomThemeComponentFragment componentFragment = (CustomThemeComponentFragment) stepFragment;
                    CustomThemeState themeState = customThemeActivity.themeState;
                    // The option picked on this step is written into the shared builder before
                    // moving on, so later steps and the final build include it.
                    componentFragment.selectedOption.buildStep(themeState.builder);
                    customThemeActivity.navigateToStep(customThemeActivity.currentStep + 1);
                    return;
                } else if (stepFragment instanceof CustomThemeNameFragment) {
                    CustomThemeNameFragment nameFragment = (CustomThemeNameFragment) stepFragment;
                    CustomThemeState themeState2 = customThemeActivity.themeState;
                    CustomTheme originalTheme = themeState2.originalTheme;
                    // The built theme keeps the original theme's id and takes the name the user
                    // typed.
                    String themeId = originalTheme.id;
                    String themeName = nameFragment.nameEditor.getText().toString();
                    CustomThemeBuilder builder = themeState2.builder;
                    builder.id = themeId;
                    builder.title = themeName;
                    CustomTheme customTheme = builder.build();
                    ThemeBundle existingTheme = null;
                    // The provider's themes are searched only when the result differs from the
                    // theme being edited. For example, saving with no changes skips the search and
                    // applies the theme straight away.
                    if (!originalTheme.isEquivalent(customTheme)) {
                        ArrayList themes = customThemeActivity.themeManager.provider.themes;
                        if (themes != null) {
                            Iterator it = themes.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                ThemeBundle theme = (ThemeBundle) it.next();
                                // The first equivalent theme in list order wins; a null list means
                                // no match.
                                if (theme.isEquivalent(customTheme)) {
                                    existingTheme = theme;
                                    break;
                                }
                            }
                        }
                    }
                    // When an equivalent theme already exists, the user is asked whether to apply
                    // it instead; the negative button only dismisses the dialog.
                    if (existingTheme != null) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(customThemeActivity);
                        String title = existingTheme.title;
                        dialogBuilder.setTitle(customThemeActivity.getString(2132018675, title)).setMessage(customThemeActivity.getString(2132018674, title)).setPositiveButton(customThemeActivity.getString(2132018673, title), new ApplyExistingThemeListener(customThemeActivity, existingTheme)).setNegativeButton(2132018152, null).create().show();
                        return;
                    }
                    customThemeActivity.applyCustomTheme(customTheme);
                    return;
                } else {
                    // Any other fragment in the container ends the click with an exception.
                    throw new IllegalStateException("Unknown CustomThemeStepFragment");
                }
            // The step fragment's host must be the CustomThemeActivity, and that activity is
            // finished.
            case 2:
                ((CustomThemeActivity) ((CustomThemeStepFragment) this.target).host).finish();
                return;
            case 3:
                // The date picker's header toggle: flips between the calendar and the text input.
                ((android.widget.Checkable) view).toggle();
                return;
            case 4:
                LiuDigtalClock.onClockClicked((LiuDigtalClock) this.target, view);
                return;
            case 5:
                RequestDispatcher requestDispatcher = (RequestDispatcher) this.target;
                // Nothing happens until a wallpaper is loaded. If there is a preview selection
                // with a target, the user first picks a destination through a new WallpaperSetter;
                // otherwise the wallpaper is set directly.
                if (requestDispatcher.wallpaperInfo != null) {
                    PreviewSelection selection = requestDispatcher.selection;
                    if (selection != null && selection.target != null) {
                        WallpaperComponentModule injector = EventLogger.getComponentModule();
                        // The setter is built from the component module's preferences and ad
                        // settings for this activity.
                        WallpaperSetter wallpaperSetter = new WallpaperSetter(injector.getPreferences(requestDispatcher.getActivity()), injector.getAdSettings(requestDispatcher.getActivity()), null, false);
                        wallpaperSetter.requestDestination(requestDispatcher.requireActivity(), requestDispatcher.getParentFragmentManager(), new m2_2(5, requestDispatcher, wallpaperSetter), false);
                    } else {
                        requestDispatcher.setWallpaperDirectly();
                    }
                }
                return;
            case 6:
                LauncherActivity launcherActivity = (LauncherActivity) this.target;
                WallpaperInfo wallpaperInfo = launcherActivity.wallpaper;
                // The last argument tells the picker whether the wallpaper is a live wallpaper.
                launcherActivity.picker.requestDestination(launcherActivity.getActivity(), launcherActivity.getFragmentManager(), launcherActivity, wallpaperInfo instanceof LiveWallpaperInfo);
                return;
            case 7:
                PickerFragment pickerFragment = (PickerFragment) this.target;
                ToggleState toggleState = pickerFragment.infoToggle;
                // Flips the shared info toggle, then re-tints the button background with the
                // theme's accent color.
                toggleState.setChecked(!toggleState.checked);
                View toggleButton = view.findViewById(2131428056);
                // The background must be a RippleDrawable whose first layer is a LayerDrawable;
                // any other structure fails with ClassCastException.
                int accentColor = StorageMigrator.getAttrColor(pickerFragment.getActivity(), R.attr.colorAccent);
                ((LayerDrawable) ((RippleDrawable) toggleButton.getBackground()).getDrawable(0)).getDrawable(0).setTint(accentColor);
                return;
            case 8:
                GridSectionController gridSectionController = (GridSectionController) this.target;
                gridSectionController.getClass();
                // Opens the grid picker through the controller's navigator, which must be a
                // RequestDispatcher.
                GridPickerFragment gridPickerFragment = new GridPickerFragment();
                ((RequestDispatcher) gridSectionController.navigator).navigateTo(gridPickerFragment);
                return;
            case 9:
                ShadowConfigAdapter shadowConfigAdapter = (ShadowConfigAdapter) this.target;
                // Toggles the icon inner shadow, the second option of the first page.
                shadowConfigAdapter.onItemSelected(view, shadowConfigAdapter.controller.option.iconInnerShadow);
                return;
            default:
                KidZoneGuide kidZoneGuide = (KidZoneGuide) this.target;
                // With no saved unlock pattern, a dialog is shown whose button runs
                // PatternLockClickListener. With a pattern, only the second step's background is
                // changed.
                if (TextUtils.isEmpty(kidZoneGuide.unlockPattern)) {
                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(kidZoneGuide, EventLogger.getDialogTheme(kidZoneGuide));
                    materialAlertDialogBuilder.setMessage(2132017849);
                    materialAlertDialogBuilder.setPositiveButton(2132018369, new PatternLockClickListener()).show();
                    return;
                }
                kidZoneGuide.secondStepView.setBackground(kidZoneGuide.getDrawable(2131231345));
                return;
        }
    }
}
