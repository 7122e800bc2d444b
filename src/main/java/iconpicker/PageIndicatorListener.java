/*
 * Highlights the page dot for the pager's current page. The dot whose child index equals the page
 * is marked selected at full opacity, and the rest are dimmed to 0.45. For page index 2, only the
 * third dot is opaque. Every child of the layout must be an ImageView.
 */
package iconpicker;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class PageIndicatorListener extends ViewPager2.OnPageChangeCallback {

   public final LinearLayout indicatorLayout;

   public PageIndicatorListener(LinearLayout linearLayout) {
      this.indicatorLayout = linearLayout;
   }

   public final void onPageSelected(int i) {
      super.onPageSelected(i);
      for (int i2 = 0; i2 < this.indicatorLayout.getChildCount(); i2++) {
         ImageView imageView = (ImageView) this.indicatorLayout.getChildAt(i2);
         imageView.setSelected(i2 == i);
         imageView.setAlpha(i2 == i ? 1.0f : 0.45f);
      }
   }
}
