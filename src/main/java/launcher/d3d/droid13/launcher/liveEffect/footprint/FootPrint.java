/*
 * Animates two looping trails of coloured footprints on a canvas. Each FootItem owns a fixed row
 * of alternating left and right feet, and resetStartLocation gives a trail a random opaque colour,
 * start point and heading, then lays its feet out along that heading. draw keeps a clock for each
 * trail, starts its feet one after another, and fades each foot out over its alive time. Once the
 * cycle time passes, draw lays the trail out again somewhere new. onSurfaceChanged must supply the
 * size before start points can spread over the surface, and setLiveEffectItem must load the foot
 * bitmaps before draw, which reads them directly.
 */
package launcher.d3d.droid13.launcher.liveEffect.footprint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.core.graphics.ColorUtils;

import app.gesture.BitmapUtils;

import java.util.ArrayList;
import java.util.Random;

import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;

public final class FootPrint extends BitmapUtils {
    private final Random mRandom;
    private final PointF left;
    private final PointF right;
    private int mWidth, mHeight;
    private ArrayList<FootItem> mFootItems;
    private Context mContext;
    private Paint mPaint;
    private Matrix mMatrix;
    private Bitmap mFootLeft, mFootRight;

    public FootPrint(Context context) {
        left = new PointF();
        right = new PointF();
        mContext = context;
        mRandom = new Random();
        mPaint = new Paint();
        mMatrix = new Matrix();
        mFootItems = new ArrayList<>();
        // 15 feet over a 10000 ms cycle, so each foot fades over 10000 / 4 = 2500 ms; the second
        // trail has 10 feet over 6000 ms, each fading over 1500 ms.
        FootItem item = new FootItem(15, 10 * 1000);
        mFootItems.add(item);
        item = new FootItem(10, 6 * 1000);
        mFootItems.add(item);
    }

    private void resetStartLocation(FootItem item) {
        Random random = mRandom;
        // A random int with its alpha forced to 255 gives a random fully opaque RGB colour.
        item.color = random.nextInt();
        item.color = ColorUtils.setAlphaComponent(item.color, 255);
        ArrayList<Foot> mFeet = item.feet;
        int disX, disY;
        // Random.nextInt needs a positive bound, so before a size is known every trail starts at
        // the origin.
        if (mWidth > 0 && mHeight > 0) {
            //init feet start location
            disX = random.nextInt(mWidth);
            disY = random.nextInt(mHeight);
        } else {
            disX = 0;
            disY = 0;
        }

        //init feet rotation angle
        //random value from 80 to 119
        int dis = 80 + random.nextInt(40);
        int angle = random.nextInt(360);
        //the right foot starts 80 px away from the left one, in the walking angle
        int left2RightDisX, left2RightDisY;
        // The four branches all work out to (disX + 80·cos(angle), disY + 80·sin(angle)); for
        // example, angle 30 puts the right foot about 69 px right of and 40 px below the left one.
        if (angle >= 0 && angle <= 90) {
            double radian = (angle * Math.PI) / 180;
            left2RightDisX = (int) (disX + (80 * Math.cos(radian)));
            left2RightDisY = (int) (disY + (80 * Math.sin(radian)));
        } else if (angle <= 180) {
            double rightAngle = ((180 - angle) * Math.PI) / 180;
            left2RightDisX = (int) (disX - (80 * Math.cos(rightAngle)));
            left2RightDisY = (int) (disY + (80 * Math.sin(rightAngle)));
        } else if (angle <= 270) {
            double rightAngle = ((270 - angle) * Math.PI) / 180;
            left2RightDisX = (int) (disX - (80 * Math.sin(rightAngle)));
            left2RightDisY = (int) (disY - (80 * Math.cos(rightAngle)));
        } else if (angle <= 360) {
            double rightAngle = ((360 - angle) * Math.PI) / 180;
            left2RightDisX = (int) (disX + (80 * Math.cos(rightAngle)));
            left2RightDisY = (int) (disY - (80 * Math.sin(rightAngle)));
        } else {
            left2RightDisX = 0;
            left2RightDisY = 0;
        }
        left.set(disX, disY);
        right.set(left2RightDisX, left2RightDisY);

        //init feet attribute
        int index = 1;
        // index starts at 1 and grows for every foot, left or right, so each step is dis further
        // along the path than the one before it, alternating between the two start points.
        for (Foot foot : mFeet) {
            foot.beginDraw = false;
            foot.aliveTime = item.aliveTime;
            foot.angle = angle;
            int allDis = index * dis;
            int resetX = foot.isLeft ? disX : left2RightDisX;
            int resetY = foot.isLeft ? disY : left2RightDisY;
            // Every branch works out to (resetX + allDis·sin(angle), resetY − allDis·cos(angle)),
            // which is at right angles to the left-to-right offset; at angle 0 the trail walks
            // straight up the screen, and at angle 90 with index 3 and dis 100 the foot lands 300
            // px right of its start.
            if (angle >= 0 && angle <= 90) {
                double rightAngle = ((angle) * Math.PI) / 180;
                foot.x = (float) (resetX + (allDis * Math.sin(rightAngle)));
                foot.y = (float) (resetY - (allDis * Math.cos(rightAngle)));
            } else if (angle <= 180) {
                double rightAngle = ((180 - angle) * Math.PI) / 180;
                foot.x = (float) (resetX + (allDis * Math.sin(rightAngle)));
                foot.y = (float) (resetY + (allDis * Math.cos(rightAngle)));
            } else if (angle <= 270) {
                double rightAngle = ((270 - angle) * Math.PI) / 180;
                foot.x = (float) (resetX - (allDis * Math.cos(rightAngle)));
                foot.y = (float) (resetY + (allDis * Math.sin(rightAngle)));
            } else if (angle <= 360) {
                double rightAngle = ((360 - angle) * Math.PI) / 180;
                foot.x = (float) (resetX - (allDis * Math.sin(rightAngle)));
                foot.y = (float) (resetY - (allDis * Math.cos(rightAngle)));
            }
            index++;
        }
    }

    @Override
    public void onSurfaceCreated() {

    }

    @Override
    public void onSurfaceChanged(final int width, final int height) {
        // The size has to be stored before resetStartLocation runs, because that method reads it
        // to choose the start point.
        mWidth = width;
        mHeight = height;
        for (FootItem item : mFootItems) {
            item.startTime = System.currentTimeMillis();
            resetStartLocation(item);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        mPaint.setColor(Color.BLUE);
        for (FootItem item : mFootItems) {
            // A startTime of 0 means the trail was just reset, so its clock restarts on this
            // frame.
            if (item.startTime == 0) {
                item.startTime = System.currentTimeMillis();
            }
            long currentTime = System.currentTimeMillis() - item.startTime;
            if (currentTime > item.cycleTime) {
                // Zeroing startTime makes the next frame restart the clock, while this frame draws
                // the new layout from time 0.
                item.startTime = 0;
                resetStartLocation(item);
                currentTime = 0;
            }

            ArrayList<Foot> footAlls = item.feet;

            int footDuration = item.cycleTime / footAlls.size();
            // The divisor is the interval between foot starts; for 15 feet, (10000 − (2500 − 666))
            // / 15 = 544 ms, so foot 14 starts at about 7616 ms. For 10 feet it is (6000 − 900) /
            // 10 = 510 ms, and once the index reaches the foot count no further foot starts.
            int startFootIndex = ((int) currentTime) / ((item.cycleTime - (item.aliveTime - footDuration)) / footAlls.size());
            if (startFootIndex < footAlls.size()) {
                Foot startFoot = footAlls.get(startFootIndex);
                // Only the first frame that reaches this index stamps the foot's start time, so
                // its fade runs from when it first appeared.
                if (!startFoot.beginDraw) {
                    startFoot.beginDraw = true;
                    startFoot.beginDrawTime = System.currentTimeMillis();
                }
            }

            mPaint.setColorFilter(new PorterDuffColorFilter(item.color, PorterDuff.Mode.SRC_IN));
            for (Foot foot : footAlls) {
                // Alpha falls linearly from 255 to 0 over aliveTime, so a foot halfway through
                // draws at about 127. A foot that was never started still has a beginDrawTime of
                // 0, so its elapsed time far exceeds aliveTime and it draws fully transparent.
                int alpha = (int) ((1f - Math.min(Math.max(0, (System.currentTimeMillis() - foot.beginDrawTime) / ((float) foot.aliveTime)), 1)) * 255);
                mPaint.setAlpha(alpha);
                Bitmap drawFent = foot.isLeft ? mFootLeft : mFootRight;
                // This scales each bitmap to 80 px wide, so a 160 px bitmap gets 0.5. The rotation
                // turns it about its top-left corner, and the translation then puts that corner at
                // the foot's point.
                float scale = 2f * 40 / drawFent.getWidth();
                mMatrix.setScale(scale, scale);
                mMatrix.postRotate(foot.angle);
                mMatrix.postTranslate(foot.x, foot.y);
                canvas.drawBitmap(drawFent, mMatrix, mPaint);
            }
        }
    }

    /**
     * Holds the state of one footprint: where it is, its heading, whether and when its fade began,
     * and how long the fade lasts.
     */
    static final class Foot {
        boolean isLeft;
        float x, y, angle;
        boolean beginDraw;
        long beginDrawTime;
        int aliveTime;
    }

    /**
     * A single trail: its feet, its cycle length, its fade length of a quarter of the cycle, its
     * clock and its colour.
     */
    final class FootItem {
        final ArrayList<Foot> feet;
        final int aliveTime;
        final int cycleTime;
        long startTime = 0;
        int color = Color.WHITE;

        public FootItem(int count, int cycleTime) {
            this.cycleTime = cycleTime;
            aliveTime = cycleTime / 4;
            feet = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                Foot foot = new Foot();
                foot.beginDraw = false;
                // Even positions are left feet and odd positions are right feet, so a trail starts
                // on the left foot.
                boolean isLeft = i % 2 == 0;
                foot.isLeft = isLeft;
                feet.add(foot);
            }
        }
    }

    @Override
    public void release() {
        // After this the object is unusable, because draw and onSurfaceChanged would dereference
        // the nulled list and paint.
        mContext = null;
        mPaint = null;
        mMatrix = null;
        mFootItems.clear();
        mFootItems = null;
        mFootLeft = null;
        mFootRight = null;
    }

    public void setLiveEffectItem(LiveEffectItem item) {
        // The item must be a FootPrintItem. One id shares a single bitmap between both feet, two
        // ids give left then right, and any other count leaves the bitmaps as they were.
        FootPrintItem type = (FootPrintItem) item;
        int[] resourcesIDs = type.getResourcesID();
        if (resourcesIDs.length == 1) {
            mFootLeft = BitmapFactory.decodeResource(mContext.getResources(), resourcesIDs[0]);
            mFootRight = mFootLeft;
        } else if (resourcesIDs.length == 2) {
            mFootLeft = BitmapFactory.decodeResource(mContext.getResources(), resourcesIDs[0]);
            mFootRight = BitmapFactory.decodeResource(mContext.getResources(), resourcesIDs[1]);
        }
    }
}
