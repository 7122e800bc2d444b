/*
 * Runs one deferred task chosen by the integer kind, treating target, extra and extra2 as that
 * task's arguments and casting them to whatever the chosen branch needs, so a kind paired with the
 * wrong arguments fails with a ClassCastException when run. Kind 0 moves a rotating wallpaper file
 * to device-protected storage and may apply it, kind 1 hands native ad data to o9, kind 2
 * dismisses a theme shape picker, and kind 3 fetches a preview bundle and posts it to the main
 * thread. Every other kind highlights a search preference.
 */
package com.android.wallpaper.module

import android.content.BroadcastReceiver
import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceFragmentCompat
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.o9
import logging.DebugLog
import providers.PreviewProvider
import app.common.StorageMigrator
import launcher.d3d.droid13.launcher.Launcher
import launcher.d3d.droid13.launcher.setting.fragment.SearchFragment
import launcher.d3d.droid13.launcher.welcomeguide.ThemeShapeSelectView

/**
 * Runs one of several deferred tasks; [kind] selects which one.
 */
class DispatchRunnable(
    val target: Any?,
    val extra: Any?,
    val kind: Int,
    val extra2: Any?
) : Runnable {

    @Override
    override fun run() {
        // Kinds 0 to 3 have their own branches; any other value, negatives included, falls to the
        // else branch.
        when (kind) {
            // extra is the receiver's Context and extra2 its PendingResult, which is finished
            // after both steps so the broadcast is released even when a step fails and is logged.
            0 -> {
                val context = extra as Context
                val result = context.applicationContext
                val createDeviceProtectedStorageContext = result.createDeviceProtectedStorageContext()
                // A file still in the regular file directory is moved first so the check below
                // finds it there; a failed move is only logged and the branch goes on.
                if (context.getFileStreamPath("rotating_wallpaper.jpg").exists()) {
                    try {
                        StorageMigrator.moveToDeviceProtectedStorage(result, createDeviceProtectedStorageContext)
                    } catch (e2: Exception) {
                        DebugLog.log(
                            result,
                            "RotationWallpaperUpdateReceiver",
                            "Failed to move rotating wallpaper file to device protected storage: " + e2.message
                        )
                    }
                }
                // From here on only the device-protected copy is used, so the file is found
                // whether or not the move above was needed.
                val fileStreamPath = createDeviceProtectedStorageContext.getFileStreamPath("rotating_wallpaper.jpg")
                if (fileStreamPath.exists()) {
                    try {
                        val sharedStore = EventLogger.getComponentModule()
                        val pSharedPreferences = sharedStore.getAdSettings(result)
                        // The image is applied only when wallpaper_presentation_mode is 2; with
                        // the default 1 or any other value the file stays and nothing is set.
                        if ((pSharedPreferences.a as SharedPreferences).getInt("wallpaper_presentation_mode", 1) == 2) {
                            val bitmapDecodeFile = BitmapFactory.decodeFile(fileStreamPath.absolutePath)
                            val prefs = sharedStore.getPreferences(result)
                            val list = pSharedPreferences.g()
                            val string = (pSharedPreferences.a as SharedPreferences)
                                .getString("home_wallpaper_action_label", null)
                            val identifier: Int
                            // A missing label name gives 0, and getIdentifier also returns 0 when
                            // no string resource has that name.
                            if (string == null) {
                                identifier = 0
                            } else {
                                val prefsContext = pSharedPreferences.c as Context
                                identifier = prefsContext.getResources()
                                    .getIdentifier(string, "string", prefsContext.getPackageName())
                            }
                            val string2 = (pSharedPreferences.a as SharedPreferences)
                                .getString("home_wallpaper_action_icon", null)
                            val iconIdentifier: Int
                            if (string2 == null) {
                                iconIdentifier = 0
                            } else {
                                val prefsContext = pSharedPreferences.c as Context
                                iconIdentifier = prefsContext.getResources()
                                    .getIdentifier(string2, "drawable", prefsContext.getPackageName())
                            }
                            // BitmapFactory.decodeFile returns null for a file it cannot decode,
                            // and that null is passed on as it is.
                            prefs.setWallpaper(
                                bitmapDecodeFile,
                                list,
                                identifier,
                                iconIdentifier,
                                (pSharedPreferences.a as SharedPreferences).getString("home_wallpaper_action_url", null),
                                (pSharedPreferences.a as SharedPreferences).getString("home_wallpaper_collection_id", null)
                            )
                            // Deleting the file after it is set keeps a later run from applying
                            // the same image again; if anything above throws, the file stays and
                            // the catch logs it.
                            fileStreamPath.delete()
                        }
                    } catch (e3: Exception) {
                        DebugLog.log(result, "RotationWallpaperUpdateReceiver", "Unable to set static wallpaper")
                    }
                }
                (extra2 as BroadcastReceiver.PendingResult).finish()
            }
            // extra is the native ad data and extra2 the view binder, both passed unchanged to
            // target's G.
            1 -> {
                (target as o9).G(extra as AdapterNativeAdData, extra2 as AdapterNativeAdViewBinder)
            }
            2 -> {
                // extra is the view's parent group and extra2 the flag passed on to the Launcher.
                val themeShapeSelectView = target as ThemeShapeSelectView
                // The view is hidden before it is removed and the Launcher is told.
                themeShapeSelectView.setVisibility(View.GONE)
                (extra as ViewGroup).removeView(themeShapeSelectView)
                // The Launcher is read from the view's hide listener, so that listener must be set
                // before this runs.
                Launcher.onThemeShapeHidden(themeShapeSelectView.mOnHideListener.launcher, extra2 as Boolean)
            }
            3 -> {
                // extra is an optional Bundle of call arguments and extra2 an optional callback.
                val previewProvider = target as PreviewProvider
                // ContentResolver.call blocks the thread running this task until the provider
                // answers, and the returned bundle may be null.
                val bundle = previewProvider.context.getContentResolver().call(
                    previewProvider.getUri("preview"),
                    "get_preview",
                    null,
                    extra as Bundle?
                )
                // The callback and bundle are wrapped with b_2 and posted to the main looper, so
                // that work runs on the main thread rather than the calling one.
                Handler(Looper.getMainLooper()).post(
                    androidx.window.layout.adapter.sidecar.b_2(
                        7,
                        extra2 as androidx.window.embedding.PreviewCallback?,
                        bundle
                    )
                )
            }
            else -> {
                // All three values pass through unchanged, and the fragment and string may be
                // null.
                SearchFragment.highlightPreference(
                    target as SearchFragment,
                    extra as PreferenceFragmentCompat?,
                    extra2 as String?
                )
            }
        }
    }
}
