/*
 * Helpers for dialog views: resolving colors from theme attributes or color resources, picking a
 * message string with a fallback, and updating padding only when it differs. setTextColorRes
 * builds on getColorOrAttr and treats a resolved 0 as no color.
 */
package dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import dialogs.DialogBuilder

fun View.dimenPx(@DimenRes dimen: Int): Int = context.resources.getDimensionPixelSize(dimen)

fun setTextColorRes(
  view: TextView,
  context: Context,
  @AttrRes res: Int?
) {
  if (res == null) {
    return
  }

  val color: Int = getColorOrAttr(context, attrRes = res)
  // A color of 0 leaves the current text color unchanged, so fully transparent black cannot be set
  // this way.
  if(color != 0) {
    view.setTextColor(color)
  }
}

@ColorInt
fun getColorOrAttr(
  context: Context,
  @ColorRes colorRes: Int? = null,
  @AttrRes attrRes: Int? = null,
  fallback: (() -> Int)? = null
): Int {
  var color = 0
  // An attribute wins over colorRes. An unresolved attribute reads as 0, which is when fallback
  // runs, and the TypedArray is recycled even on failure.
  if (attrRes != null) {
    val typedArray = context.theme.obtainStyledAttributes(intArrayOf(attrRes))
    try {
      color = typedArray.getColor(0, 0)
      if (color == 0 && fallback != null) {
        color = fallback()
      }
    } finally {
      typedArray.recycle()
    }
  } else {
    color = ContextCompat.getColor(context, colorRes ?: 0)
  }
  return color
}

fun getTextOrDefault(
  materialDialog: DialogBuilder,
  @StringRes resId: Int?,
  @StringRes fallbackResId: Int? = null
): CharSequence? {
  val context = materialDialog.windowContext
  val messageRes = resId ?: fallbackResId ?: 0
  var text: CharSequence? = null

  if (messageRes != 0) {
    text = context.resources.getText(messageRes)
  }
  return text
}

fun View?.setPaddingIfChanged(
  top: Int = this?.paddingTop ?: 0,
  bottom: Int = this?.paddingBottom ?: 0
) {
  val left = this?.paddingLeft ?: 0
  val right = this?.paddingRight ?: 0

  // Example: with current padding (4, 8, 4, 8) and top = 8, nothing differs, so setPadding is
  // skipped; left and right always keep their current values.
  val shouldChange = (this == null) || (left != this.paddingLeft || top != this.paddingTop ||
      right != this.paddingRight || bottom != this.paddingBottom)

  if (shouldChange) {
    this?.setPadding(left, top, right, bottom)
  }
}
