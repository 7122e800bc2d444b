/*
 * Draws a six-digit HH:MM:SS clock whose digits are Bézier shapes that morph from the current
 * value to the next as time passes. Color, size and position are read from the default shared
 * preferences at construction and can be changed later through the setters. Each draw builds one
 * path in a fixed 2380×550 model space, and a matrix maps it onto the surface. That matrix is only
 * computed once onSurfaceChanged reports a positive size, and release drops the paint, matrix,
 * path and digits, so drawing must stop before it.
 */
package launcher.d3d.droid13.launcher.liveEffect.bezierclock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.preference.PreferenceManager;

import app.gesture.BitmapUtils;

import digit.DigitBezier;

import java.util.Calendar;

public final class BezierClock extends BitmapUtils {
  /**
   * Fixed at full opacity, so the early return in draw never fires and the paint alpha is 255.
   */
  private final float mAlpha = 1.0F;

  private final Calendar calendar = Calendar.getInstance();

  private int mSize;

  private int mClockColor = Color.WHITE;

  private DigitBezier[] digits;

  public BezierClock(Context context) {
    this.mClockColor = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_live_effect_clock_color", Color.WHITE);
    this.mSize = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_live_effect_clock_size", 1);
    this.mPositionX = PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_live_effect_clock_position_x", 0.0F);
    this.mPositionY = PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_live_effect_clock_position_y", 0.0F);
    this.mPaint = new Paint();
    this.mMatrix = new Matrix();
    this.mPath = new Path();
    // Horizontal model offsets of the six digits; the 500-unit gaps after the second and fourth
    // digits separate hours, minutes and seconds.
    this.shifts = new float[] { 0.0F, 300.0F, 800.0F, 1100.0F, 1600.0F, 1900.0F };
    this.modelRect = new RectF(0.0F, 0.0F, 2380.0F, 550.0F);
    this.realRect = new RectF();
    this.digits = new DigitBezier[] { new DigitBezier(36000.0F, 5.0F), new DigitBezier(3600.0F, 5.0F), new DigitBezier(600.0F, 5.0F), new DigitBezier(60.0F, 5.0F), new DigitBezier(10.0F, 2.0F), new DigitBezier(1.0F, 1.0F) };
    this.mPaint.setStrokeWidth(10.0F);
    this.mPaint.setStyle(Paint.Style.STROKE);
    this.mPaint.setDither(true);
    this.mPaint.setAntiAlias(true);
    this.mPaint.setColor(this.mClockColor);
  }

  private int mHeight;

  private int mWidth;

  private final float[] shifts;

  private final RectF modelRect;

  private final RectF realRect;

  private Paint mPaint;

  private Matrix mMatrix;

  private Path mPath;

  private float mPositionX;

  private float mPositionY;

  /**
   * Example: a 1080×1920 surface with size 1 and position (0.5, 0) gives scale 1080/2380, a clock
   * of 810×about 187 px, left 135 and top 0.
   */
  private void updateMatrix() {
    // Until a real surface size is known the matrix keeps its previous setting.
    if (this.mWidth <= 0 || this.mHeight <= 0)
      return;
    float modelScale = this.mWidth / this.modelRect.width();
    // Share of the surface width taken by the clock
    float sizeFactor;
    if (this.mSize == 0) {
      sizeFactor = 0.5F;
    } else if (this.mSize == 1) {
      sizeFactor = 0.75F;
    } else {
      sizeFactor = 1.0F;
    }

    float clockWidth = this.mWidth * sizeFactor;
    float clockHeight = this.modelRect.height() * modelScale * sizeFactor;
    // Position 0 puts the clock at the left or top edge, 1 at the right or bottom edge.
    float left = (this.mWidth - clockWidth) * this.mPositionX;
    float top = (this.mHeight - clockHeight) * this.mPositionY;
    this.realRect.set(left, top, clockWidth + left, clockHeight + top);
    // CENTER keeps the aspect ratio; realRect already has the model's ratio, so the clock fills
    // it.
    this.mMatrix.setRectToRect(this.modelRect, this.realRect, Matrix.ScaleToFit.CENTER);
  }

  @Override
  public final void draw(Canvas canvas) {
    if (mAlpha == 0.0F) {
      return;
    }
    long now = System.currentTimeMillis();
    this.calendar.setTimeInMillis(now);
    int millis = this.calendar.get(14);
    int seconds = this.calendar.get(13);
    // Each digit morphs from its current value to the next one over its own period
    int secondUnits = seconds % 10;
    int secondTens = seconds / 10;
    // Seconds units morph over one second, e.g. at 12:34:56.250 progress is 0.25 going from 6 to
    // 7.
    this.digits[5].update(millis / 1000.0f, secondUnits, (secondUnits + 1) % 10);
    // Seconds tens morph over ten seconds and wrap after 5; the same example gives (6000 + 250) /
    // 10000 = 0.625 going from 5 to 0.
    this.digits[4].update((secondUnits * 1000 + millis) / 10000.0f, secondTens, (secondTens + 1) % 6);
    int minutes = this.calendar.get(12);
    int minuteUnits = minutes % 10;
    int minuteTens = minutes / 10;
    int secondMillis = seconds * 1000;
    this.digits[3].update((secondMillis + millis) / 60000.0f, minuteUnits, (minuteUnits + 1) % 10);
    // Minutes tens morph over ten minutes and also wrap after 5.
    this.digits[2].update((minuteUnits * 60000 + secondMillis + millis) / 600000.0f, minuteTens, (minuteTens + 1) % 6);
    int hours = this.calendar.get(11);
    int hourUnits = hours % 10;
    int hourTens = hours / 10;
    int minuteMillis = minutes * 60000;
    float hourUnitsProgress = (minuteMillis + secondMillis + millis) / 3600000.0f;
    float hourTensProgress;
    int nextHourUnits;
    // From 20 to 23 the tens digit lasts only four hours, so the divisor is 4 h; 23 rolls over to
    // 00, so its next units digit is 0.
    if (hours >= 20) {
      hourTensProgress = (3600000 * hourUnits + minuteMillis + secondMillis + millis) / 14400000.0f;
    } else {
      hourTensProgress = (3600000 * hourUnits + minuteMillis + secondMillis + millis) / 36000000.0f;
    }
    nextHourUnits = hours == 23 ? 0 : (hourUnits + 1) % 10;
    this.digits[1].update(hourUnitsProgress, hourUnits, nextHourUnits);
    // Hour tens wrap after 2, e.g. at 21:30 progress is (3600000 + 1800000) / 14400000 = 0.375
    // going from 2 to 0.
    this.digits[0].update(hourTensProgress, hourTens, (hourTens + 1) % 3);
    this.mPath.reset();
    // Each digit adds a start point and four cubic segments, so its points array needs at least 26
    // floats; the shift moves it into place along x.
    for (int digit = 0; digit < 6; digit++) {
      float shift = this.shifts[digit];
      float[] points = this.digits[digit].points;
      this.mPath.moveTo(shift + points[0], points[1]);
      int index = 2;
      for (int segment = 0; segment < 4; segment++) {
        this.mPath.cubicTo(
            shift + points[index], points[index + 1],
            shift + points[index + 2], points[index + 3],
            shift + points[index + 4], points[index + 5]);
        index += 6;
      }
    }

    // The 10-unit stroke width is scaled with the path; the canvas is restored so that effects
    // drawn after the clock keep their own transform.
    canvas.save();
    canvas.concat(this.mMatrix);
    this.mPaint.setAlpha(Math.min(255, Math.max(0, (int)(mAlpha * 255.0F))));
    canvas.drawPath(this.mPath, this.mPaint);
    canvas.restore();
  }

  @Override
  public final void onPageChange(int currentPage, int pageCount) {}

  @Override
  public final void onSurfaceChanged(int width, int height) {
    this.mWidth = width;
    this.mHeight = height;
    updateMatrix();
  }

  @Override
  public final void onSurfaceCreated() {}

  @Override
  public final void release() {
    this.mPaint = null;
    this.mMatrix = null;
    this.mPath = null;
    this.digits = null;
  }

  public final void setClockColor(int clockColor) {
    this.mClockColor = clockColor;
    // The new color takes effect on the next draw.
    this.mPaint.setColor(clockColor);
  }

  public final void setPositionX(float positionX) {
    this.mPositionX = positionX;
    // The position and size setters rebuild the matrix at once, so the next draw uses the new
    // layout.
    updateMatrix();
  }

  public final void setPositionY(float positionY) {
    this.mPositionY = positionY;
    updateMatrix();
  }

  public final void setSize(int size) {
    this.mSize = size;
    updateMatrix();
  }
}
