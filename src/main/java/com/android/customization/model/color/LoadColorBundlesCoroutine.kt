/*
 * Reads the bundle names from the color_bundles array of the helper's package. For each name it
 * looks up a secondary color resource, a name string and an optional style string, then puts a
 * theme map, preview colors, light and dark schemes and system icons into a ColorPresetOption. The
 * new list replaces helper.colorBundles only after every name is done, so an exception partway
 * through leaves the old list. ApplyColorSchemeCoroutine runs this block on the IO dispatcher.
 */
package com.android.customization.model.color

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.text.TextUtils
import androidx.core.graphics.PathParser
import com.adcolony.sdk.m2_2
import common.PreviewIcons
import kotlinx.coroutines.CoroutineScope
import monet.Cam
import monet.ColorMath
import platform.PlatformVersion
import scheme.ColorScheme
import scheme.Style
import util.ColorFormat

/**
 * Builds one ColorPresetOption per name in the "color_bundles" array, with indices counting from
 * 1.
 */
class LoadColorBundlesCoroutine(
    val helper: ColorRepositoryHelper
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val helper = this.helper
        val packageManager = (helper.context as Context).packageManager
        val colorOptions = ArrayList<ColorOption>()
        val d = helper.resources as Resources
        val packageName = helper.packageName as String
        val bundleNames = d.getStringArray(d.getIdentifier("color_bundles", "array", packageName))

        var index = 1
        // take(size) returns the whole array, so every name is processed in order.
        for (bundleName in bundleNames.take(bundleNames.size)) {
            val list = ArrayList<Drawable>()
            val hashMap = HashMap<String, String>()
            // This may be null; a string resource replaces it further down.
            val s1 = helper.getBundleString("bundle_name_", bundleName)
            // For a bundle named x this resolves color_secondary_x. A missing identifier makes
            // getColor throw Resources.NotFoundException, which ends the whole load.
            val color = d.getColor(d.getIdentifier("color_secondary_$bundleName", "color", packageName), null)
            val styleTonal = Style.TONAL_SPOT

            // Colors that are empty or too weak fall back to a fixed seed color.
            val systemCam = Cam.fromInt(color)
            // The style is fixed to TONAL_SPOT, so the CONTENT test is always true and the
            // fallback applies exactly when color is 0 or its chroma is below 5.
            val systemSeed = Cam.fromInt(
                if (color == 0 || styleTonal != Style.CONTENT && systemCam.chroma < 5.0f) -14979341 else color
            )
            val spec = styleTonal.coreSpec
            val systemTones = (spec.accent1 as m2_2).o(systemSeed)
            (spec.accent2 as m2_2).o(systemSeed)
            (spec.accent3 as m2_2).o(systemSeed)
            (spec.neutral1 as m2_2).o(systemSeed)
            (spec.neutral2 as m2_2).o(systemSeed)

            val systemShadeCam = Cam.fromInt(color)
            val systemShadeSeed = Cam.fromInt(
                if (color == 0 || styleTonal != Style.CONTENT && systemShadeCam.chroma < 5.0f) -14979341 else color
            )
            val systemShades = (spec.accent1 as m2_2).o(systemShadeSeed)
            (spec.accent2 as m2_2).o(systemShadeSeed)
            (spec.accent3 as m2_2).o(systemShadeSeed)
            (spec.neutral1 as m2_2).o(systemShadeSeed)
            (spec.neutral2 as m2_2).o(systemShadeSeed)

            ColorMath.setAlpha((systemShades[6] as Number).toInt(), 255)
            ColorMath.setAlpha((systemTones[2] as Number).toInt(), 255)
            // The theme map stores the raw bundle color, not the fallback seed, under both the
            // system palette key and the accent color key.
            hashMap["android.theme.customization.system_palette"] = ColorFormat.toColorString(color)

            val accentCam = Cam.fromInt(color)
            val accentSeed = Cam.fromInt(
                if (color == 0 || styleTonal != Style.CONTENT && accentCam.chroma < 5.0f) -14979341 else color
            )
            val accentTones = (spec.accent1 as m2_2).o(accentSeed)
            (spec.accent2 as m2_2).o(accentSeed)
            (spec.accent3 as m2_2).o(accentSeed)
            (spec.neutral1 as m2_2).o(accentSeed)
            (spec.neutral2 as m2_2).o(accentSeed)

            val accentShadeCam = Cam.fromInt(color)
            var accentShadeColor = -14979341
            // This is the same fallback rule with the condition inverted: the bundle color is kept
            // only when it is nonzero and its chroma is at least 5.
            if (color != 0 && (styleTonal == Style.CONTENT || !(accentShadeCam.chroma < 5.0f))) {
                accentShadeColor = color
            }
            val accentShadeSeed = Cam.fromInt(accentShadeColor)
            val accentShades = (spec.accent1 as m2_2).o(accentShadeSeed)
            (spec.accent2 as m2_2).o(accentShadeSeed)
            (spec.accent3 as m2_2).o(accentShadeSeed)
            (spec.neutral1 as m2_2).o(accentShadeSeed)
            (spec.neutral2 as m2_2).o(accentShadeSeed)

            ColorMath.setAlpha((accentShades[6] as Number).toInt(), 255)
            ColorMath.setAlpha((accentTones[2] as Number).toInt(), 255)
            hashMap["android.theme.customization.accent_color"] = ColorFormat.toColorString(color)

            // A missing color_style_ resource leaves str null.
            var str: String? = null
            try {
                str = helper.getBundleString("color_style_", bundleName)
            } catch (e2: Resources.NotFoundException) {
            }
            var bundleStyle = Style.TONAL_SPOT
            // An empty string, or a name that is not a Style, keeps TONAL_SPOT.
            if (!TextUtils.isEmpty(str)) {
                try {
                    bundleStyle = Style.valueOf(str!!)
                } catch (e3: IllegalArgumentException) {
                }
            }
            // Null gives TONAL_SPOT, and both an empty string and an unknown name make valueOf
            // throw, which also gives TONAL_SPOT, so this always equals bundleStyle.
            val schemeStyle: Style = try {
                if (str != null) Style.valueOf(str) else Style.TONAL_SPOT
            } catch (e5: IllegalArgumentException) {
                Style.TONAL_SPOT
            }
            // Both schemes are seeded with the raw color; entries 0 and 1 of each result become
            // the primary and secondary preview colors.
            val darkColors = ColorRepositoryHelper.getPreviewColors(helper, ColorScheme(color, true, schemeStyle), color)
            val lightColors = ColorRepositoryHelper.getPreviewColors(helper, ColorScheme(color, false, schemeStyle), color)

            val darkPrimary: Int
            val lightSecondary: Int
            val darkSecondary: Int
            val lightPrimary: Int
            // VIBRANT bundles show the bundle color itself in all four palette slots instead of
            // the scheme previews.
            if (schemeStyle == Style.VIBRANT) {
                darkPrimary = color
                lightSecondary = darkPrimary
                darkSecondary = lightSecondary
                lightPrimary = darkSecondary
            } else {
                darkPrimary = darkColors[0]
                darkSecondary = darkColors[1]
                lightPrimary = lightColors[0]
                lightSecondary = lightColors[1]
            }

            val scheme = ColorScheme(color, false, schemeStyle)
            val scheme2 = ColorScheme(color, true, schemeStyle)
            val iconNames = PreviewIcons.NAMES

            // Loads up to 8 framework drawables named in PreviewIcons.NAMES. The first missing
            // package or resource stops the loop and keeps the icons added so far. NAMES needs at
            // least 8 entries, since an index past its end is not caught.
            for (i7 in 0 until 8) {
                try {
                    val iconName = iconNames[i7]
                    val androidResources = packageManager.getResourcesForApplication("android")
                    list.add(
                        Resources.getSystem()
                            .getDrawable(
                                androidResources.getIdentifier(
                                    iconName, "drawable",
                                    "android"
                                ), null
                            )
                    )
                } catch (e6: PackageManager.NameNotFoundException) {
                    break
                } catch (e7: Resources.NotFoundException) {
                    break
                }
            }
            val context = helper.context as Context
            // Used when the bundle has no name string.
            val string: String = s1 ?: context.getString(2132017229)
            context.resources
            val systemResources: Resources = Resources.getSystem()

            // Takes the framework's config_icon_mask when its identifier resolves to a value above
            // 0, and the path literal otherwise.
            val identifier = systemResources.getIdentifier("config_icon_mask", "string", "android")
            val iconMask = if (identifier > 0) systemResources.getString(identifier) else "M50,0 C10,0 0,10 0,50 0,90 10,100 50,100 90,100 100,90 100,50 100,10 90,0 50,0 Z"
            val path: Path? =
                if (!TextUtils.isEmpty(iconMask)) PathParser.createPathFromPathData(
                    iconMask
                ) else null
            if (path != null) {
                val shapeDrawable = ShapeDrawable(PathShape(path, 100.0f, 100.0f))
                shapeDrawable.intrinsicHeight = 100
                shapeDrawable.intrinsicWidth = 100
            }
            if (PlatformVersion.isAtLeastS()) {
                systemResources.getDimensionPixelOffset(
                    systemResources.getIdentifier("config_bottomDialogCornerRadius", "dimen", "android")
                )
            } else {
                context.resources.getDimensionPixelOffset(2131165440)
            }

            val colorPalette = ColorPalette(lightSecondary, darkSecondary, lightPrimary, darkPrimary, list)
            // The option gets bundleStyle, the display name and both schemes built above.
            val n: ColorOption = ColorPresetOption(string, hashMap, bundleStyle, index, colorPalette)
            n.mLightColorScheme = scheme
            n.mDarkColorScheme = scheme2

            colorOptions.add(n)
            index++
        }

        // Assigned once after the loop, so readers of colorBundles see either the old list or the
        // complete new one.
        helper.colorBundles = colorOptions
    }

}
