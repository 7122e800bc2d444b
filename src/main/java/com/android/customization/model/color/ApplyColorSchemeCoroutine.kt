/*
 * Makes sure color bundles are loaded, recomputes seed colors when asked, then reports the result
 * to the callback. A Throwable from loading or seed updating goes to onError and skips
 * onListLoaded, so the callback gets exactly one of the two calls.
 */
package com.android.customization.model.color

import android.content.Context
import com.android.wallpaper.util.WallpaperColorWrap
import app.ui.common.ListCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplyColorSchemeCoroutine(
    val provider: ColorRepositoryHelper,
    val reload: Boolean,
    val colorsChanged: Boolean,
    val homeColors: WallpaperColorWrap?,
    val lockColors: WallpaperColorWrap?,
    val callback: ListCallback?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // This is the same boolean resource the controller reads into hideTabs; when it is
            // true, the alternate bundles are used instead of the IO load.
            if ((provider.context as Context).resources.getBoolean(2131034130)) {
                provider.loadAlternateBundles()
            } else if (provider.colorBundles == null || reload) {
                // The call suspends until LoadColorBundlesCoroutine has set colorBundles, so the
                // later steps see the new list.
                withContext(Dispatchers.IO, LoadColorBundlesCoroutine(provider))
            }

            if (colorsChanged || reload) {
                ColorRepositoryHelper.updateSeedColors(provider, homeColors, lockColors)
            }
        } catch (th: Throwable) {
            callback?.onError(th)
            return
        }

        callback?.onListLoaded(provider.colorBundles)
    }
}
