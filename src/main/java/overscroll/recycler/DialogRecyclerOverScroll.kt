/*
 * Chooses a DialogRecyclerView's over-scroll mode from which items its layout manager shows fully.
 * Linear and grid managers compare the last fully visible position with the adapter's last index,
 * and the first with 0. Any other manager gives IF_CONTENT_SCROLLS, while an empty or unmeasured
 * view gives NEVER.
 */
package overscroll.recycler

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView

object DialogRecyclerOverScroll : (DialogRecyclerView) -> Unit {
  override operator fun invoke(view: DialogRecyclerView) {
    if (view.childCount != 0) {
      view.measuredHeight
    }
    view.overScrollMode = if (view.childCount != 0 && view.measuredHeight != 0) {
      val adapter = view.adapter!!
      val lastItemIndex = adapter.itemCount - 1
      val lm = view.layoutManager
      val isFullyScrolledTop: Boolean
      val isInsufficientItemCount: Boolean
      when (lm) {
        is LinearLayoutManager ->
          isFullyScrolledTop = lm.findLastCompletelyVisibleItemPosition() == lastItemIndex
        is GridLayoutManager -> {
          isFullyScrolledTop = lm.findLastCompletelyVisibleItemPosition() == lastItemIndex
        }
        else -> isFullyScrolledTop = false
      }
      // Example: with 10 items, if positions 0 to 9 are all fully visible the result is NEVER; if
      // only 0 to 6 are, it is IF_CONTENT_SCROLLS.
      when (lm) {
        is LinearLayoutManager ->
          isInsufficientItemCount = lm.findFirstCompletelyVisibleItemPosition() != 0
        is GridLayoutManager -> {
          isInsufficientItemCount = lm.findFirstCompletelyVisibleItemPosition() != 0
        }
        else ->
          isInsufficientItemCount = true
      }
      // Never over-scroll when the first and the last item are both fully visible
      if (isFullyScrolledTop && !isInsufficientItemCount) {
        View.OVER_SCROLL_NEVER
      } else {
        View.OVER_SCROLL_IF_CONTENT_SCROLLS
      }
    } else {
      View.OVER_SCROLL_NEVER
    }
  }
}
