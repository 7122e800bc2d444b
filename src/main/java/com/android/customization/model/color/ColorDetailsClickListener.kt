/*
 * Handles a click on the details control by opening a bottom sheet that lists a preview of the
 * light color scheme of the first selected option. Nothing happens when no option is selected or
 * when that option has no light scheme.
 */
package com.android.customization.model.color

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.wallpaper.module.ModuleHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.ColorSchemeDialogBinding
import monet.SchemePreviewAdapter

class ColorDetailsClickListener(
    val controller: ColorSectionController,
    val context: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val controller = this.controller
        if (ModuleHelper.hasOptions(controller.selectedOptions)) {
            // The context given to the constructor must be an Activity, or this cast throws
            // ClassCastException.
            val activity = context as Activity
            val lightScheme = controller.selectedOptions[0].mLightColorScheme
            if (lightScheme != null) {
                val dialog = BottomSheetDialog(activity)
                val binding: ColorSchemeDialogBinding = DataBindingUtil.inflate(
                    activity.layoutInflater,
                    2131624108,
                    null,
                    false,
                    DataBindingUtil.getDefaultComponent()
                )
                dialog.setContentView(binding.root)
                // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal item
                // order.
                val manager = LinearLayoutManager(activity, 1, false)
                val colorList = binding.colorList
                colorList.layoutManager = manager
                dialog.show()
                // The adapter is attached after show() and is built from lightScheme, which was
                // checked for null above.
                colorList.adapter = SchemePreviewAdapter(lightScheme)
            }
        }
    }
}
