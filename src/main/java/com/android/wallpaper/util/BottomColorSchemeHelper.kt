/*
 * Holds KeyColorView, a FrameLayout that inflates a data-bound layout into itself and shows a list
 * of colors through a KeyColorAdapter in a horizontal RecyclerView next to a label. Content
 * changes only through updateColors, which refills the list given to the adapter and then notifies
 * it.
 */
package com.android.wallpaper.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.ColorSchemeBinding
import helpers.KeyColorAdapter

class BottomColorSchemeHelper {
    /**
     * Shows a horizontal row of key colors together with a label.
     */
    class KeyColorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
        /**
         * This same list object is given to the adapter in init and is only changed in place.
         */
        val colors: ArrayList<Any?> = ArrayList()
        val binding: ColorSchemeBinding
        val adapter: KeyColorAdapter

        init {
            adapter = KeyColorAdapter(colors)
            // Passing true attaches the inflated layout as a child of this view.
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                2131624109,
                this,
                true,
                DataBindingUtil.getDefaultComponent()
            )

            val recyclerView = binding.recyclerView
            recyclerView.setAdapter(adapter)
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, and items are not reversed.
            recyclerView.setLayoutManager(LinearLayoutManager(context, 0, false))
        }

        companion object {
            /**
             * Twelve ascending levels from 0 to 99, spaced by 10 up to 90, then 95 and 99.
             */
            val TONE_LEVELS = arrayOf(
                0,
                10,
                20,
                30,
                40,
                50,
                60,
                70,
                80,
                90,
                95,
                99
            )
        }

        /**
         * Passing this view's own colors list empties it, since clear runs before addAll;
         * notifyDataSetChanged then rebinds every item.
         */
        fun updateColors(text: String?, colors: ArrayList<Any?>) {
            this.colors.clear()
            this.colors.addAll(colors)
            binding.label.setText(text)
            adapter.notifyDataSetChanged()
        }
    }
}
