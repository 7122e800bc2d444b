/*
 * Refreshes a DialogScrollView's dividers, then allows over-scroll only when its first child is
 * measured taller than the view; an empty or unmeasured view never over-scrolls.
 */
package overscroll.scroll

import android.view.View
import com.afollestad.materialdialogs.internal.main.DialogScrollView

object DialogScrollViewOverScroll : (DialogScrollView) -> Unit {
  override fun invoke(view: DialogScrollView) {
    view.invalidateDividers()
    view.overScrollMode = if (view.childCount != 0 && view.measuredHeight != 0) {
      val child = view.getChildAt(0)
      // Over-scroll only when the content is taller than the view
      if (child.measuredHeight > view.height) {
        View.OVER_SCROLL_IF_CONTENT_SCROLLS
      } else {
        View.OVER_SCROLL_NEVER
      }
    }else{
      View.OVER_SCROLL_NEVER
    }
  }
}
