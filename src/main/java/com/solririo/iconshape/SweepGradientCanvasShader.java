/*
 * Stores a polygon as two parallel arrays of vertex coordinates and tests whether a point lies
 * inside it. The constructor copies each PointF's x into mPositions and its y into mColors, with
 * mColor holding the vertex count; isInside then walks the edges using those arrays.
 */
package com.solririo.iconshape;

import android.graphics.PointF;

import androidx.appcompat.graphics.drawable.a_2;

import java.util.ArrayList;

public final class SweepGradientCanvasShader {
   private int mColor;
   private float[] mPositions;
   private Object mColors;

   /**
    * Every list element must be a PointF, or the cast throws ClassCastException. An empty list
    * gives zero vertices, so isInside returns false.
    */
   public SweepGradientCanvasShader(ArrayList points) {
      this.mColor = points.size();
      this.mPositions = new float[this.mColor];
      this.mColors = new float[this.mColor];

      for(int index = 0; index < this.mColor; ++index) {
         this.mPositions[index] = ((PointF)points.get(index)).x;
         ((float[])this.mColors)[index] = ((PointF)points.get(index)).y;
      }

   }

   // Ray-casting test: toggles for every polygon edge crossed left of the point.
   public final boolean isInside(float x, float y) {
      int previous = this.mColor - 1;
      boolean inside = false;

      for(int current = 0; current < this.mColor; previous = current++) {
         // An edge counts only when y lies between its two end y-values, with the lower end
         // excluded. This also keeps previousY minus currentY from being zero in the division
         // below.
         if (((float[])this.mColors)[current] < y && ((float[])this.mColors)[previous] >= y || ((float[])this.mColors)[previous] < y && ((float[])this.mColors)[current] >= y) {
            float currentX = this.mPositions[current];
            float previousX = this.mPositions[previous];
            float currentY = ((float[])this.mColors)[current];
            float previousY = ((float[])this.mColors)[previous];
            if (a_2.b(previousX, currentX, (y - currentY) / (previousY - currentY), currentX) < x) {
               inside ^= true;
            }
         }
      }

      return inside;
   }
}
