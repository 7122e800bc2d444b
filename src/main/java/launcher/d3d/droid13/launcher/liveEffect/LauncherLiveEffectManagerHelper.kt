/*
 * Owns the launcher's live-effect layers: a GL surface view, a plain surface view and a
 * finger-slide animation view, all inflated and attached to the launcher root in
 * onLauncherFinishBind. Which live, edge and photo items both surface views show comes from saved
 * preference names, and lifecycle, page, click and touch callbacks are forwarded to whichever
 * views exist. While any effect is enabled, touches and onResume restart a 20-second delayed post
 * of stopEffectRunnable, and pauseEffects sets needResumeEffect so the next touch down resumes the
 * views. Calls made before onLauncherFinishBind find null views and do nothing.
 */
package launcher.d3d.droid13.launcher.liveEffect

import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.MotionEvent
import androidx.core.widget.a_2
import app.gesture.LauncherUtils
import app.task.PrefsHelper
import java.text.SimpleDateFormat
import launcher.d3d.droid13.launcher.Launcher
import launcher.d3d.droid13.launcher.R
import launcher.d3d.droid13.launcher.fingerslideanim.FingerSlideAnimView
import launcher.d3d.droid13.launcher.fingerslideanim.MagicFingerItemHelper
import launcher.d3d.droid13.launcher.util.Slog
import app.gesture.BitmapUtils

class LauncherLiveEffectManagerHelper(private val launcher: Launcher) {

    private var liveEffectSurfaceView: LiveEffectSurfaceView? = null
    var fingerAnimView: FingerSlideAnimView? = null
        private set
    private var liveEffectGLSurfaceView: LiveEffectGLSurfaceView? = null
    /**
     * Set only by pauseEffects; resumeEffect acts only while it is true, and onPause clears it so
     * a touch after a lifecycle pause does not resume the views.
     */
    private var needResumeEffect = false
    /**
     * Set last in onLauncherFinishBind; dispatchTouchEvent drops every event until then.
     */
    private var init = false
    private val stopEffectRunnable = a_2(this, 20)

    /**
     * Returns early until both surface views exist. The list always holds three items in a fixed
     * order: live, edge, photo, each resolved by its saved name, with "none" as the default name
     * for edge and photo.
     */
    fun changeLiveEffectItem() {
        if (liveEffectGLSurfaceView == null || liveEffectSurfaceView == null) {
            return
        }

        val list = ArrayList<LiveEffectItem>()
        val liveEffectItems = LauncherUtils.getLiveItems()
        val liveEffectItem = LauncherUtils.getItemByName(BitmapUtils.getPrefLiveEffectName(launcher), liveEffectItems)
        list.add(liveEffectItem)
        val edgeEffectItems = LauncherUtils.getEdgeItems()
        val edgeEffectItem = LauncherUtils.getItemByName(PreferenceManager.getDefaultSharedPreferences(launcher)
            .getString("pref_edge_effect_name", "none"), edgeEffectItems)
        list.add(edgeEffectItem)
        val photoEffectItems = LauncherUtils.getPhotoItems()
        val photoEffectItem = LauncherUtils.getItemByName(PreferenceManager.getDefaultSharedPreferences(launcher)
            .getString("pref_photo_effect_name", "none"), photoEffectItems)
        list.add(photoEffectItem)
        liveEffectGLSurfaceView?.setLiveEffectItems(list)
        liveEffectSurfaceView?.setLiveEffectItems(list)
    }

    fun isEnableEffect(): Boolean {
        val isLiveEffectNone = TextUtils.equals("none", LauncherUtils.getItemByName(BitmapUtils.getPrefLiveEffectName(launcher), LauncherUtils.getLiveItems()).name)
        val isEdgeEffectNone = TextUtils.equals("none", LauncherUtils.getItemByName(PreferenceManager.getDefaultSharedPreferences(launcher)
            .getString("pref_edge_effect_name", "none"), LauncherUtils.getEdgeItems()).name)
        val isPhotoEffectNone =
            TextUtils.equals("none", LauncherUtils.getItemByName(PreferenceManager.getDefaultSharedPreferences(launcher).getString("pref_photo_effect_name", "none"), LauncherUtils.getPhotoItems()).name)
        // Effects count as enabled when at least one resolved item is not named "none"; for
        // example live "none", edge "none" and photo "x" give true.
        return !(isLiveEffectNone and isEdgeEffectNone and isPhotoEffectNone)
    }

    fun onLauncherFinishBind() {
        Slog.traceMethodStart()
        liveEffectGLSurfaceView =
            launcher.layoutInflater.inflate(R.layout.live_effect_gl_surface_view, launcher.rootView, false) as LiveEffectGLSurfaceView
        liveEffectSurfaceView =
            launcher.layoutInflater.inflate(R.layout.live_effect_surface_view, launcher.rootView, false) as LiveEffectSurfaceView
        fingerAnimView =
            launcher.layoutInflater.inflate(R.layout.finger_slide_anim_view, launcher.rootView, false) as FingerSlideAnimView
        // Both surface views go in at index 0, so after the second call the plain surface view is
        // at index 0 and the GL view at index 1; the finger view is appended last, on top.
        launcher!!.rootView.addView(liveEffectGLSurfaceView, 0)
        launcher!!.rootView.addView(liveEffectSurfaceView, 0)
        launcher!!.rootView.addView(fingerAnimView)
        launcher!!.workspace.setScrollListener(fingerAnimView)
        val fingerAnimId = PreferenceManager.getDefaultSharedPreferences(launcher)
            .getString("pref_magic_finger_position_name", "none")
        // With "none" the finger view is disabled but still started with the love animation;
        // dispatchTouchEvent still feeds it touches if its random-animation flag is set.
        if ("none" != fingerAnimId) {
            fingerAnimView?.setEnabled(true)
            fingerAnimView?.initMagicFingerItems(fingerAnimId)
            fingerAnimView?.start()
        } else {
            fingerAnimView?.setEnabled(false)
            fingerAnimView?.setResourceIDsWithAnim(MagicFingerItemHelper.getLoveAnimResource(), false)
            fingerAnimView?.start()
        }
        // The stored check day is written only when today's yyyy-MM-dd date differs from it, so at
        // most one write per calendar day.
        val date = SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
        if (date != PreferenceManager.getDefaultSharedPreferences(launcher).getString("pref_magic_finger_check_day", "")) {
            PrefsHelper.putValueToEditor(
                PrefsHelper.getInstance(launcher).getEditor(PrefsHelper.getDefaultPrefsName(launcher)),
                "pref_magic_finger_check_day", date
            )
        }
        liveEffectSurfaceView?.setOnRequestIconLocationListener(launcher)
        // Items are set before onStart and onResume so the views start with the saved selection.
        changeLiveEffectItem()
        onStart()
        onResume()
        init = true
        Slog.traceMethodEnd()
    }

    fun stopEffectDelayed() {
        // Removing first keeps at most one pending post, so each call restarts the full 20000 ms
        // delay.
        launcher.rootView.removeCallbacks(stopEffectRunnable)
        launcher.rootView.postDelayed(stopEffectRunnable, 20000L)
    }

    /**
     * Applies a caller-supplied list directly, bypassing the saved preference names.
     */
    fun changeLiveEffectItem(itemList: ArrayList<LiveEffectItem>) {
        liveEffectGLSurfaceView?.setLiveEffectItems(itemList)
        liveEffectSurfaceView?.setLiveEffectItems(itemList)
    }

    fun dispatchTouchEvent(ev: MotionEvent) {
        if (!init) {
            return
        }
        // The non-short-circuit "or" evaluates both getters; either flag being true is enough to
        // forward the event.
        if (fingerAnimView != null && (fingerAnimView!!.getEnable() or fingerAnimView!!.getRandomAnimFlag())) {
            fingerAnimView!!.onTouchEvent(ev)
        }
        if (liveEffectSurfaceView != null) {
            liveEffectSurfaceView!!.handleTouchEvent(ev)
        }
        if (liveEffectGLSurfaceView != null) {
            liveEffectGLSurfaceView!!.handleTouchEvent(ev)
        }
        // Actions 0 and 1 are MotionEvent's ACTION_DOWN and ACTION_UP: a down resumes views paused
        // by pauseEffects, and an up restarts the delay.
        if (isEnableEffect()) {
            when (ev.action) {
                0 -> resumeEffect()
                1 -> stopEffectDelayed()
            }
        }
    }

    fun handlerClick(x: Float, y: Float) {
        if (liveEffectSurfaceView != null) {
            liveEffectSurfaceView!!.handleClick(x, y)
        }
        if (liveEffectGLSurfaceView != null) {
            liveEffectGLSurfaceView!!.handleClick(x, y)
        }
    }

    fun onDestroy() {
        if (liveEffectGLSurfaceView != null) {
            liveEffectGLSurfaceView!!.destroy()
        }
        if (liveEffectSurfaceView != null) {
            liveEffectSurfaceView!!.destroy()
        }
    }

    fun onPageChange(totalScreen: Int, currentScreen: Int, offset: Int) {
        if (liveEffectSurfaceView != null) {
            liveEffectSurfaceView!!.onPageChange(totalScreen, currentScreen, offset)
        }
        if (liveEffectGLSurfaceView != null) {
            liveEffectGLSurfaceView!!.onPageChange(totalScreen, currentScreen, offset)
        }
    }

    fun onPause() {
        // The whole block depends on the GL view; the plain view is paused only alongside it. The
        // handler may be null when the root is detached, hence the safe call.
        if (liveEffectGLSurfaceView != null) {
            liveEffectGLSurfaceView!!.onPause()
            liveEffectSurfaceView?.onPause()
            needResumeEffect = false
            launcher.rootView.handler?.removeCallbacks(stopEffectRunnable)
        }
    }

    fun onResume() {
        if (liveEffectGLSurfaceView != null) {
            liveEffectGLSurfaceView!!.onResume()
            liveEffectSurfaceView?.onResume()
            // The delayed post is scheduled only when some effect is enabled.
            if (isEnableEffect()) {
                stopEffectDelayed()
            }
        }
    }

    fun onStart() {
        // Start and stop are forwarded to the plain surface view only, not the GL view.
        if (liveEffectSurfaceView != null) {
            liveEffectSurfaceView!!.onStart()
        }
    }

    fun onStop() {
        if (liveEffectSurfaceView != null) {
            liveEffectSurfaceView!!.onStop()
        }
    }

    fun onWallpaperChange() {
        if (liveEffectGLSurfaceView != null) {
            liveEffectGLSurfaceView!!.onWallpaperChange()
        }
    }

    fun resumeEffect() {
        // Does nothing unless pauseEffects ran since the last resume or onPause.
        if (needResumeEffect) {
            liveEffectGLSurfaceView?.onResume()
            liveEffectSurfaceView?.onResume()
            needResumeEffect = false
            stopEffectDelayed()
        }
    }

    companion object {
        /** Pauses the effects while the launcher is active; the next touch resumes them. */
        @JvmStatic
        fun pauseEffects(helper: LauncherLiveEffectManagerHelper) {
            // Skipped while the launcher is paused, so needResumeEffect stays false and the
            // lifecycle onResume handles the views instead.
            if (!helper.launcher.mPaused) {
                helper.liveEffectGLSurfaceView?.onPause()
                helper.liveEffectSurfaceView?.onPause()
                helper.needResumeEffect = true
            }
        }
    }
}
