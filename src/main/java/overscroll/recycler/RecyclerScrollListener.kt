/*
 * On each scroll event it calls the base handler, then reads the dialog view's measured height
 * when that view has children.
 */
package overscroll.recycler

import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView

class RecyclerScrollListener(
  val dialogView: DialogRecyclerView
) : RecyclerView.OnScrollListener() {

  override fun onScrolled(
    recyclerView: RecyclerView,
    dx: Int,
    dy: Int
  ) {
    super.onScrolled(recyclerView, dx, dy)

    if (dialogView.childCount != 0) {
      dialogView.measuredHeight
    }
  }
}
