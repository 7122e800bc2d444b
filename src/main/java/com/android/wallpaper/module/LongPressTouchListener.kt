/*
 * Detects a long press from raw touch events: a down posts a callback delayed by the system
 * long-press timeout, and up, cancel or a move past the view bounds plus touchSlop removes it
 * before it fires. pendingLongPress is the shared state, holding the posted callback and reset to
 * null whenever it is removed. A stylus with its button held calls performLongPress at once, which
 * then drops the pending callback.
 */
package com.android.wallpaper.module

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.activity.h
import com.android.wallpaper.model.WallpaperInfo
import app.launcher.apps.BitmapUtils

/**
 * Posts a delayed long-press callback on touch down and cancels it when the touch
 * ends or moves outside the view plus the slop.
 */
class LongPressTouchListener {
    /**
     * Cast to View.OnLongClickListener when used; null makes the view's own performLongClick run
     * instead.
     */
    val longClickListener: Any?
    var pendingLongPress: Any? = null

    val view: Any?
    val touchSlop: Int

    constructor(touchSlop: Int, longClickListener: WallpaperInfo?, pendingLongPress: WallpaperSetter2?, view: TargetView?) {
        this.pendingLongPress = pendingLongPress
        this.view = view
        this.longClickListener = longClickListener
        this.touchSlop = touchSlop
    }

    constructor(view: View, longClickListener: View.OnLongClickListener?) {
        this.view = view
        this.longClickListener = longClickListener
        // scaledTouchSlop is already scaled for screen density.
        this.touchSlop = ViewConfiguration.get(view.getContext()).scaledTouchSlop
    }

    /**
     * Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel; all others are ignored.
     */
    fun onTouch(ev: MotionEvent) {
        val actionMasked = ev.action
        val intValue = touchSlop
        val view = view as View
        if (actionMasked == 0) {
            // An earlier callback is removed first so only one is ever posted; the field is then
            // null, so a new one is always built.
            val handler = pendingLongPress as h?
            if (handler != null) {
                view.removeCallbacks(handler)
                pendingLongPress = null
            }
            if (pendingLongPress as h? == null) {
                pendingLongPress = h(this, 20)
            }
            view.postDelayed(pendingLongPress as h, ViewConfiguration.getLongPressTimeout().toLong())
            val toolType = ev.getToolType(0)
            // A stylus with its primary button held triggers the long press right away
            if (BitmapUtils.enabledFlagG && toolType == 2 && ev.isButtonPressed(2)) {
                performLongPress()
                return
            }
            return
        }
        if (actionMasked == 1) {
            val handler = pendingLongPress as h?
            if (handler != null) {
                view.removeCallbacks(handler)
                pendingLongPress = null
                return
            }
            return
        }
        if (actionMasked == 2) {
            val rawX = ev.x
            val rawY = ev.y
            var xVar = intValue.toFloat()
            val p = BitmapUtils.isApi34Plus
            // Slop widens all four sides: with touchSlop 8 and width 100, x from -8 to just below
            // 108 keeps the press, while 108 cancels it.
            if (rawX >= -xVar && rawY >= -xVar && rawX < view.width + xVar && rawY < xVar + view.height) {
                if (pendingLongPress as h? != null) {
                    if (BitmapUtils.enabledFlagG && ev.getToolType(0) == 2 && ev.isButtonPressed(2)) {
                        performLongPress()
                        return
                    }
                    return
                }
                return
            }
            val handler2 = pendingLongPress as h?
            if (handler2 != null) {
                view.removeCallbacks(handler2)
                pendingLongPress = null
                return
            }
            return
        }
        // Cancel clears the pending callback just as up does.
        if (actionMasked != 3) {
            return
        }
        val handler3 = pendingLongPress as h?
        if (handler3 != null) {
            view.removeCallbacks(handler3)
            pendingLongPress = null
        }
    }

    fun performLongPress() {
        val view = view as View
        // A detached or unfocused view is skipped and its pending callback stays posted.
        if (view.getParent() == null || !view.hasWindowFocus()) {
            return
        }
        val listener = longClickListener as View.OnLongClickListener?
        if (view.isPressed() && listener == null) {
            return
        }
        if (if (listener != null) listener.onLongClick(view) else view.performLongClick()) {
            view.setPressed(false)
        }
        // Clearing the callback here keeps the timer from firing a second long press after a
        // direct stylus call.
        val handler = pendingLongPress as h?
        if (handler != null) {
            view.removeCallbacks(handler)
            pendingLongPress = null
        }
    }
}
