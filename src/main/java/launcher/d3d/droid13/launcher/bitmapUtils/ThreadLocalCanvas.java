/*
 * Gives each thread its own lazily created Canvas and, on every get, installs a draw filter that
 * turns on anti-aliasing and bitmap filtering for all drawing on it.
 */
package launcher.d3d.droid13.launcher.bitmapUtils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import androidx.annotation.Nullable;

public final class ThreadLocalCanvas extends ThreadLocal
{
   @Nullable
   public final Canvas get()
   {
	   Canvas canvas = (Canvas)super.get();
	   canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
	   return canvas;
   }

   protected final Object initialValue()
   {
      return new Canvas();
   }
}
