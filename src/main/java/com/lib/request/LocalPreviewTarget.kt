/*
 * Glide view target that ignores load failures and resource clearing. When a drawable is ready, it
 * posts a_2(11, view, drawable) to the view, so that runnable runs later on the UI thread rather
 * than inside Glide's callback.
 */
package com.lib.request

import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.res.a_2

import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 用于Glide加载完成本地文件后使用的target
 */
class LocalPreviewTarget(private val view: View) : CustomViewTarget<View, Drawable>(view) {

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(_resource: Drawable, transition: Transition<in Drawable>?) {
        val drawable = _resource
        view.post(a_2(11, view, drawable))
    }
}
