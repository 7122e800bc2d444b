/*
 * Bundles many unrelated handlers into one callback class that implements several listener
 * interfaces. On each call it casts the untyped `target` to the object that handler needs, and
 * `kind` picks the branch in onError, onComplete and onListLoaded. The constructors fix `kind` and
 * `target` up front; the Context constructor either keeps the application context (kind 14) or
 * collects the internal displays that pickPrimaryDisplay later ranks. The handlers cover image
 * selection, AdColony web-view setup and launch-response handling, lock-pattern input, color and
 * shadow option loading, a Lottie network cache and a billing activity result. A handler works
 * only when `target` holds its expected type; otherwise the cast throws.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.net.Uri
import android.util.Log
import android.view.Display
import androidx.activity.f
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.a_2
import androidx.recyclerview.widget.RecyclerView
import com.adcolony.sdk.a1_2
import com.adcolony.sdk.b1_2
import com.adcolony.sdk.e3_2
import com.adcolony.sdk.g4
import com.adcolony.sdk.i4_2
import com.adcolony.sdk.i_2
import com.adcolony.sdk.l5_2
import com.adcolony.sdk.m_2
import com.adcolony.sdk.q_2
import com.adcolony.sdk.r_2
import com.adcolony.sdk.s2_2
import com.adcolony.sdk.u1_2
import com.adcolony.sdk.v2_2
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.customization.model.color.ColorCustomOption
import com.android.customization.model.color.ColorOption
import com.android.customization.model.color.ColorPresetOption
import com.android.customization.model.color.ColorSectionController
import com.android.customization.model.color.WallpaperOption
import com.android.customization.model.shadow.IconShadowOption
import com.android.customization.model.shadow.ShadowSectionController
import com.android.wallpaper.module.x_2
import com.gallery.imageselector.CropBitmapItem
import com.gallery.imageselector.ImageSelectorActivity
import com.gallery.imageselector.entry.Image
import com.google.android.gms.internal.play_billing.zzb
import com.welrovan.theme.store.MineTabActivity
import com.welrovan.theme.store.WallpaperTabActivity
import app.dialog.EventListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Objects
import launcher.d3d.droid13.launcher.locker.ChooseLockPattern
import launcher.d3d.droid13.launcher.locker.LockPatternView
import launcher.droid13.H5game.game.Jumpone
import launcher.droid13.kidzone.KidZoneActivity
import launcher.droid13.kidzone.KidzoneConfigActivity
import app.ui.common.ListCallback
import app.settings.LockPatternContainer
import app.settings.PatternListener
import tasks.CacheProvider
import app.store.CompletionListener
import app.store.DispatchRunnable2
import app.store.Dispatcher
import app.util.SdkUtils
import com.airbnb.lottie.network.FileExtension

class WrappedCallback : CompletionListener, g4,
    ActivityResultCallback<Any>, ListCallback,
    EventListener, PatternListener, LockPatternView.OnPatternListener {
    /**
     * Set once in a constructor, and the no-argument constructor uses 15. The branch methods test
     * only 1 and 6, and the Context constructor tests only 14; every other value takes the else
     * branches.
     */
    val kind : Int

    @JvmField
    var target: Any? = null

    /**
     * Leaves target null, so a handler called before target is assigned fails at its cast.
     */
    constructor() {
        this.kind = 15
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 14 keeps only the application context. Any other kind stores a list of the displays
     * whose reported type is 1, and that list is what pickPrimaryDisplay reads.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        if (kind == 14) {
            target = context.applicationContext
        } else {
            val applicationContext = context.applicationContext
            val displays = (applicationContext
                .getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).displays
            // The constructor refuses to build an instance on a device that reports no displays,
            // throwing after logging the context.
            if (displays.isEmpty()) {
                Log.e("DisplayUtils", "No displays found on context " + applicationContext)
                throw RuntimeException("No displays found!")
            }
            val internalDisplays = ArrayList<Display>()
            for (display in displays) {
                // getType is looked up and invoked reflectively; if the lookup or the call fails,
                // the reflection exception propagates out of the constructor.
                val getType = display.javaClass.getMethod("getType")
                getType.isAccessible = true
                val displayType = getType.invoke(display) as Int
                if (displayType == 1) {  // 1 == internal display type
                    internalDisplays.add(display)
                }
            }
            // This list can be empty when displays exist but none reports type 1.
            target = internalDisplays
        }
    }

    /**
     * Requires target to be a Jumpone.
     */
    override fun run() {
        (target as Jumpone).startGame()
    }

    /**
     * Keeps three collections in step: the activity's selectedImages, the static selectedImageList
     * and cropItems, whose entries line up with selectedImages by position. Message 1 is posted on
     * every call, and message 0 as well when a deselection brings count to 0.
     */
    fun toggleImageSelection(image: Image, selected: Boolean, count: Int) {
        val activity: ImageSelectorActivity = target as ImageSelectorActivity
        activity.setSelectCount(count)
        if (selected) {
            activity.selectedImages.add(image)
            ImageSelectorActivity.selectedImageList.add(image)
            activity.cropItems.add(CropBitmapItem(image.path, image.size))
        } else {
            // The index is read before removal so the crop item at the same position can be
            // dropped; e.g. with [A, B, C] selected, deselecting B gives index 1 and removes
            // cropItems[1]. The bounds check skips the crop removal when the image was not found
            // (index -1) or cropItems is shorter.
            val index = activity.selectedImages.indexOf(image)
            activity.selectedImages.remove(image)
            ImageSelectorActivity.selectedImageList.remove(image)
            if (index >= 0 && index < activity.cropItems.size) {
                activity.cropItems.removeAt(index)
            }
            if (count == 0) {
                activity.handler.sendEmptyMessageDelayed(0, 100L)
            }
        }
        activity.imageAdapter.notifyDataSetChanged()
        activity.recyclerView.setNestedScrollingEnabled(false)
        activity.handler.sendEmptyMessageDelayed(1, 100L)
    }

    /**
     * Runs its body at most once per target: the flag tested second in the guard is set to true at
     * the end, so later calls do nothing.
     */
    fun initAdColony() {
        val adConfig = this.target as a1_2
        if (adConfig.B && !adConfig.D) {
            adConfig.z = l5_2.d()
            // The message JSON is a fresh u1_2 merged with adConfig.j, plus a message_key set to
            // the value just stored in z; both are embedded in the ADC3_init(...) string passed to
            // f.
            val jSONBuilder = SdkUtils.mergeJsonObjects(u1_2(), adConfig.j)
            SdkUtils.putJsonString(jSONBuilder, "message_key", adConfig.z)
            adConfig.f("ADC3_init(" + adConfig.A() + "," + jSONBuilder + ");")
            adConfig.D = true
        }
    }

    /**
     * Returns false only while initAdColony has not yet run its body; after that it always returns
     * true, even when no URL could be found.
     */
    fun overrideUrl(requestUrl: String?): Boolean {
        var url = requestUrl
        val adConfig = this.target as a1_2
        if (adConfig.D) {
            val adListenerCallback: r_2? = adConfig.j()
            // URL choice in order: the listener's j, then the f field of the entry stored under
            // h_2, and finally the incoming request URL when both are null.
            var redirectUrl: String? = null
            val listenerUrl: String? = if (adListenerCallback == null) null else adListenerCallback.j
            if (listenerUrl == null) {
                val adInfo = x_2.j().k().f[adConfig.h_2] as i_2?
                if (adInfo != null) {
                    redirectUrl = adInfo.f
                }
            } else {
                redirectUrl = listenerUrl
            }
            if (redirectUrl != null) {
                url = redirectUrl
            }
            if (url != null) {
                // Opens the chosen URL with a VIEW intent, then reports WebView.redirect_detected
                // with the URL and session id; the id passed first is l.k, or 0 when l is null.
                l5_2.i(Intent("android.intent.action.VIEW", Uri.parse(url)), false)
                val message = u1_2()
                SdkUtils.putJsonString(message, "url", url)
                SdkUtils.putJsonString(message, "ad_session_id", adConfig.h_2)
                val adObject: b1_2? = adConfig.l
                AdListenerCallback(if (adObject != null) adObject.k else 0, message, "WebView.redirect_detected").send()
                x_2.j().a()
                val sessionId: String = adConfig.h_2
                s2_2.h(sessionId)
                s2_2.j(adConfig.h_2)
            } else {
                // A null URL is only logged, and the method still returns true.
                val logMessage = "shouldOverrideUrlLoading called with null request url, with ad id: " + adConfig.n()
                q_2.c(true, "" + logMessage, 0, 0)
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Handles the launch-server reply. When response.n is false, control goes straight to d().
     * Otherwise the JSON is parsed, tagged and saved, and controller url, sha1 and status are read
     * into w, x and y. Then one of three paths runs: a disable status, a download of the
     * controller file, or a report that fields are missing.
     */
    override fun g(response: i4_2, message: AdListenerCallback, headers: Map<*, *>?) {
        val controller = (target as DispatchRunnable2).target as v2_2
        if (response.n) {
            val launchResponse = SdkUtils.parseJsonObject(response.m, "Parsing launch response")
            controller.l()
            // The saved copy carries this sdkVersion value as well as the server fields.
            SdkUtils.putJsonString(launchResponse, "sdkVersion", "4.8.0")
            SdkUtils.saveJsonObject(launchResponse, controller.h.a_5 + "026ae9c9824b3e483fa6c71fa88f57ae27816141")
            try {
                val controllerInfo = launchResponse.u("controller")
                controller.w = controllerInfo.x("url")
                controller.x = controllerInfo.x("sha1")
                controller.y = launchResponse.x("status")
                controller.i(launchResponse)
                if (m_2.a()) {
                    m_2.b()
                }
            } catch (e: Exception) {
                try {
                    val file = File(controller.h.a_5 + "026ae9c9824b3e483fa6c71fa88f57ae27816141")
                    file.delete()
                } catch (e1: Exception) {
                }
            }
            // The disable path deletes the stored controller file and calls f.e(). It is skipped
            // whenever e3_2.G is true.
            if (controller.y == "disable" && !e3_2.G) {
                try {
                    val controllerFile = File(controller.h.a_5 + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5")
                    controllerFile.delete()
                } catch (e: Exception) {
                }
                x_2.j().n()
                    .i(true, "Launch server response with disabled status. Disabling AdColony until next launch.", 0, 1)
                com.adcolony.sdk.f.e()
            } else if (controller.w != "" && controller.y != "" || e3_2.G) {
                // When F is set and the previous response has the same controller sha1, only t is
                // replaced and no download is queued.
                if (controller.F) {
                    val previousResponse = controller.t
                    if (previousResponse != null
                        && previousResponse.u("controller").x("sha1") == launchResponse.u("controller").x("sha1")
                    ) {
                        controller.t = launchResponse
                        return
                    }
                    q_2.c(true, "Controller sha1 does not match, downloading new controller.", 0, 1)
                }
                val downloadRequest = u1_2()
                SdkUtils.putJsonString(downloadRequest, "url", controller.w)
                SdkUtils.putJsonString(downloadRequest, "filepath", controller.h.a_5 + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5")
                // The download request carries the controller URL and the file path, and its
                // result is routed to Dispatcher(controller, 3). Storing t afterwards gives the
                // next launch response a sha1 to compare against.
                controller.b.a(i4_2(AdListenerCallback(0, downloadRequest, "WebServices.download"), Dispatcher(controller, 3)))
                controller.t = launchResponse
                return
            } else {
                q_2.c(true, "Missing controller status or URL. Disabling AdColony until next launch.", 0, 0)
            }
            // Reached after the disable path or the missing-fields path; controller.j() runs there
            // only when F is false.
            if (!controller.F) {
                x_2.j().n()
                    .i(false, "Incomplete or disabled launch server response. Disabling AdColony until next launch.", 0, 0)
                controller.j()
            }
        } else {
            controller.d()
        }
    }

    /**
     * Cancels the runnable pending on the pattern view while the user starts drawing.
     */
    override fun onPatternStart() {
        val lockPatternContainer: LockPatternContainer = target as LockPatternContainer
        lockPatternContainer.patternView.removeCallbacks(lockPatternContainer.handler)
    }

    override fun onPatternCleared() {}

    /**
     * Unlike the other pattern callbacks, this one expects target to be a KidZoneActivity.
     */
    override fun onPatternCancel() {
        SdkUtils.makeResourceToast(2132017834, target as KidZoneActivity).show()
    }

    /**
     * The drawn cells are turned into a numeric password and compared with savedPattern. A match
     * re-enables and clears the view, then calls listener.onPatternComplete. A mismatch shows the
     * Wrong display mode, which is not cleared here, and calls listener.onPatternCancel.
     */
    override fun onPatternDetected(list: ArrayList<LockPatternView.Cell>) {
        val numericPwd = ChooseLockPattern.getNumericPwd(list)
        val container: LockPatternContainer = target as LockPatternContainer
        if (numericPwd == container.savedPattern) {
            container.patternView.enableInput()
            container.patternView.setEnabled(true)
            container.patternView.clearPattern()
            container.listener.onPatternComplete()
        } else {
            container.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong)
            container.listener.onPatternCancel()
        }
    }

    /**
     * Completion handler for a KidZoneActivity target: it opens the configuration screen.
     */
    override fun onPatternComplete() {
        val activity = target as KidZoneActivity
        val intent = Intent(activity, KidzoneConfigActivity::class.java)
        activity.startActivity(intent)
    }


    /**
     * Only logs; a null throwable is ignored, and kind 6 picks the color-section tag.
     */
    override fun onError(e: Throwable?) {
        when (kind) {
            6 -> if (e != null) {
                Log.e("ColorSectionController", "Error loading theme bundles", e)
            }
            else -> if (e != null) {
                Log.e("OptionsFecthedListener", "Error loading options", e)
            }
        }
    }

    /**
     * Kind 1 selects tab 0 of a MineTabActivity; any other kind selects tab 2 of a
     * WallpaperTabActivity.
     */
    override fun onComplete() {
        when (kind) {
            1 -> (target as MineTabActivity).selectTab(0)
            else -> (target as WallpaperTabActivity).selectTab(2)
        }
    }


    override fun onListLoaded(list: List<*>) {
        when (kind) {
            // Kind 6 sorts the loaded color options into basic, preset and custom lists, then
            // builds the selected set from first-run preselection, active options and a fallback.
            6 -> {
                list.toString()
                val basics = ArrayList<ColorOption>()
                val presets = ArrayList<ColorOption>()
                val customs = ArrayList<ColorOption>()
                val colorSectionController = target as ColorSectionController
                // This resource flag is checked three times: it decides where the default option
                // goes, whether first-run preselection happens, and which list supplies the
                // fallback.
                if (colorSectionController.context.resources.getBoolean(2131034130)) {
                    customs.add(colorSectionController.defaultOption)
                } else {
                    basics.add(colorSectionController.defaultOption)
                }
                // The unchecked cast lets elements of other ColorOption subtypes through, and they
                // match no branch and are dropped. Each WallpaperOption gets its title
                // overwritten.
                for (option in list as List<ColorOption>) {
                    if (option is WallpaperOption) {
                        option.setTitle("Wallpaper")
                        basics.add(option)
                    } else if (option is ColorPresetOption) {
                        presets.add(option)
                    } else if (option is ColorCustomOption) {
                        customs.add(option)
                    }
                }
                colorSectionController.basicOptions = basics
                colorSectionController.presetOptions = presets
                colorSectionController.customOptions = customs
                colorSectionController.selectedOptions.clear()
                val selectedOptions = colorSectionController.selectedOptions
                val basicOptions = colorSectionController.basicOptions as List<ColorOption>
                val presetOptions = colorSectionController.presetOptions as List<ColorOption>
                val customOptions = colorSectionController.customOptions as List<ColorOption>
                val accepted = ArrayList<ColorOption>()
                val context = colorSectionController.context
                val sharedPreferences = context.getSharedPreferences("wallpaper", 0)
                // The flag is read and then cleared with a synchronous commit, so only the first
                // load sees true, whether or not preselection then runs.
                val firstSet = sharedPreferences.getBoolean("first_set_color_section", true)
                if (firstSet) {
                    sharedPreferences.edit().putBoolean("first_set_color_section", false).commit()
                }
                // On the first run, preselect up to six options besides the default one.
                if (firstSet && !context.resources.getBoolean(2131034130)) {
                    // Example: basics [default, W1, W2] and presets [P1..P5]. Removing index 0
                    // drops the default, the loop takes W1, W2, P1, P2, P3 and P4, and the default
                    // is appended last.
                    val candidates = ArrayList<ColorOption>(basicOptions)
                    candidates.addAll(presetOptions)
                    candidates.removeAt(0)
                    var index = 0
                    while (index < 6 && index < candidates.size) {
                        accepted.add(candidates[index])
                        index++
                    }
                    accepted.add(basicOptions[0])
                }
                val colorManager = colorSectionController.colorManager
                // Active options are appended after any preselected ones, so an option that is
                // both preselected and active appears twice in accepted.
                for (option in basicOptions) {
                    if (option.isActive(colorManager)) {
                        option.toString()
                        accepted.add(option)
                    }
                }
                for (option in presetOptions) {
                    if (option.isActive(colorManager)) {
                        accepted.add(option)
                    }
                }
                for (option in customOptions) {
                    if (option.isActive(colorManager)) {
                        accepted.add(option)
                    }
                }
                // Fallback when nothing was chosen: the first custom option when the resource flag
                // is set, otherwise the first basic option, or the first preset when basics is
                // empty.
                if (accepted.isEmpty()) {
                    val defaultColor: ColorOption = if (context.resources.getBoolean(2131034130)) {
                        customOptions[0]
                    } else if (basicOptions.isEmpty()) {
                        presetOptions[0]
                    } else {
                        basicOptions[0]
                    }
                    accepted.add(defaultColor)
                }
                selectedOptions.addAll(accepted)
                val colorView = colorSectionController.colorView
                // Both view updates are posted to the UI queue instead of running inline.
                if (colorView != null && colorSectionController.selectedOptions != null) {
                    colorView.post(a_2(colorSectionController, 4))
                }
                colorSectionController.sectionView?.post(f(this, 5))
            }
            else -> {
                // Takes only the first element as the shadow option; an empty list leaves the
                // current option and the adapter untouched.
                if (list.size > 0) {
                    val orig = list[0] as IconShadowOption?
                    val shadowSectionController = target as ShadowSectionController
                    shadowSectionController.option = orig
                    Objects.toString(shadowSectionController.option)
                    val adapter: RecyclerView.Adapter<*>? = shadowSectionController.adapter
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Write the InputStream to cache with a temporary name.
     */
    @Throws(IOException::class)
    fun writeStreamToCache(cacheKey: String, src: InputStream, fileExtension: FileExtension): File {
        // The stream is copied in 1024-byte chunks, and `use` closes both the input and the output
        // even when a read or write throws an IOException.
        val temporaryName = buildCacheFileName(cacheKey, fileExtension, true /*temporary*/)
        val file = File(getNetworkCacheDir(), temporaryName)
        src.use { inputStream ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                var len: Int
                while (inputStream.read(buffer).also { len = it } != -1) {
                    output.write(buffer, 0, len)
                }
                output.flush()
            }
        }
        return file
    }

    /**
     * Ensures a lottie_network_cache directory exists under the Context's cacheDir. A regular file
     * with that name is deleted first so mkdirs can create the directory. target must be a
     * CacheProvider whose source is a Context.
     */
    fun getNetworkCacheDir(): File {
        val cacheRootDirectory = File(((target as CacheProvider).source as Context).cacheDir, "lottie_network_cache")
        if (cacheRootDirectory.isFile) {
            cacheRootDirectory.delete()
        }
        if (!cacheRootDirectory.exists()) {
            cacheRootDirectory.mkdirs()
        }
        return cacheRootDirectory
    }

    // Picks the display with the largest real area, falling back to the first one.
    fun pickPrimaryDisplay(): Display {
        // The comparator returns the difference of real pixel areas; e.g. 1080×2400 = 2,592,000
        // against 720×1600 = 1,152,000 gives a positive value, so the first display ranks higher.
        // maxWithOrNull returns null only for an empty list.
        val displays = target as ArrayList<Display>
        return displays
            .maxWithOrNull(Comparator { first: Display, second: Display ->
                val firstSize = Point()
                val secondSize = Point()
                first.getRealSize(firstSize)
                second.getRealSize(secondSize)
                firstSize.x * firstSize.y - secondSize.x * secondSize.y
            }) ?: displays[0]
    }

    /**
     * The billing response code is extracted from the result intent and forwarded, with the
     * intent's extras, to the stored receiver when it is non-null. A log line is written unless
     * resultCode is -1 (RESULT_OK) and responseCode is 0. The activity finishes in every case.
     */
    override fun onActivityResult(oResult: Any) {

        val proxyBillingActivityV2 = target as ProxyBillingActivityV2
        val result = oResult as ActivityResult
        val data = result.data
        val responseCode = zzb.zze(data, "ProxyBillingActivityV2").a
        val resultReceiver = proxyBillingActivityV2.d
        if (resultReceiver != null) {
            val extras = data?.extras
            resultReceiver.send(responseCode, extras)
        }
        if (result.resultCode != -1 || responseCode != 0) {
            zzb.zzk(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: " + result.resultCode + " and billing's responseCode: " + responseCode
            )
        }
        proxyBillingActivityV2.finish()
    }

    companion object {
        @JvmStatic
        fun buildCacheFileName(cacheKey: String, fileExtension: FileExtension, temporary: Boolean): String {
            return "lottie_cache_" + cacheKey.replace("\\W+".toRegex(), "") + if (temporary) ".temp" + fileExtension.extension else fileExtension.extension
        }

        @JvmField
        var instance: WrappedCallback? = null
    }
}
