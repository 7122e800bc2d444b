/*
 * Sets a view's top padding to the system bar inset, and separately clamps absolute corner sizes
 * for a shape appearance model. The mode chosen at construction picks the insets branch. Both
 * branches set the same top padding and keep the left, right and bottom padding. Insets are
 * returned unchanged to the caller.
 */
package app.listeners

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ClampedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel

// Shared listener: mode picks which screen's handling runs; both pad the view's top by the system bar inset.
class InsetsPaddingListener(val mode: Int) :
  OnApplyWindowInsetsListener, ShapeAppearanceModel.CornerSizeUnaryOperator {
  /**
   * Only absolute sizes are wrapped in a clamped size; relative and other sizes are returned as
   * they are.
   */
  override fun apply(cornerSize: CornerSize): CornerSize {
    return if (cornerSize is AbsoluteCornerSize) ClampedCornerSize.createFromCornerSize(cornerSize) else cornerSize
  }

  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    when (this.mode) {
      0 -> {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Replaces any existing top padding rather than adding to it. For example, a 24 px bar
        // gives a top padding of 24 whatever it was before.
        view.setPadding(view.paddingLeft, systemBars.top, view.paddingRight, view.paddingBottom)
        return insets
      }

      else -> {
        view.setPadding(
          view.paddingLeft,
          insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
          view.paddingRight,
          view.paddingBottom
        )
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        return insets
      }
    }
  }
}
