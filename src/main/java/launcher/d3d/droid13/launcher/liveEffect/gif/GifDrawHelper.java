/*
 * Plays a sequence of bitmaps as an animation at one or more points on a canvas. setLiveEffectItem
 * decodes the frames, either from one GIF through GifDrawable or from separate drawables, and
 * builds a table of cumulative frame start times. draw turns elapsed time into a frame with
 * getBitmapIndex and scales that frame to 130 px wide at each point. Callers receive the point
 * list from getBottomCenterPoint and may fill in bottom-centre coordinates; a point still at zero
 * falls back to a position derived from the surface size.
 */
package launcher.d3d.droid13.launcher.liveEffect.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import app.gesture.BitmapUtils;

import java.io.IOException;
import java.util.ArrayList;

import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;

import pl.droidsonroids.gif.GifDrawable;

public final class GifDrawHelper extends BitmapUtils {
    private final RectF mDstRect;
    private final Rect mSrcRect;
    private int mDuration;
    private ArrayList<Bitmap> mBitmaps;
    private long mStartTime;
    /**
     * Cumulative start times with a leading 0; frame durations of 100, 100 and 200 give [0, 100,
     * 200, 400], and the last entry is the loop length.
     */
    private int[] mFrameDuration;
    private int mCurrentDuration;
    private GifItem mGifItem;
    private Context mContext;
    private ArrayList<PointF> mPoints;
    private int mWidth, mHeight;
    private boolean isGifOnIcon;
    private long mChangeLocationStartTime;
    private boolean mNeedChangeLocation;
    private float mOffsetY;

    public GifDrawHelper(Context context) {
        mContext = context;
        mBitmaps = new ArrayList<>();
        mDstRect = new RectF();
        mSrcRect = new Rect();
        mPoints = new ArrayList<>();
    }

    @Override
    public void onSurfaceCreated() {

    }

    @Override
    public void onSurfaceChanged(final int width, final int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void draw(Canvas canvas) {
        // mDuration only becomes positive once frames are loaded, so until then no clock runs.
        if (mDuration > 0) {
            if (mStartTime == 0) {
                mStartTime = System.currentTimeMillis();
            }
            mCurrentDuration = (int) (System.currentTimeMillis() - mStartTime);
            // Elapsed time equal to mDuration is kept, so the last frame still shows; only time
            // past the end wraps back to 0.
            if (mCurrentDuration > mDuration) {
                mCurrentDuration = 0;
                mStartTime = 0;
            }

            if (mChangeLocationStartTime == 0) {
                mChangeLocationStartTime = System.currentTimeMillis();
            }
            // The flag is true only on a frame where more than 10000 ms have passed since the last
            // change and playback is on frame 0; its timer then restarts.
            mNeedChangeLocation = (((int) (System.currentTimeMillis() - mChangeLocationStartTime)) > 10000) && getBitmapIndex() == 0;
            if (mNeedChangeLocation) {
                mChangeLocationStartTime = 0;
            }
        }

        if (mFrameDuration == null) {
            return;
        }

        if (mBitmaps.size() > 0) {
            int index = getBitmapIndex();
            Bitmap bitmap = null;
            if (index < mBitmaps.size()) {
                bitmap = mBitmaps.get(index);
            }
            if (bitmap != null) {
                int drawWidth = bitmap.getWidth();
                int drawHeight = bitmap.getHeight();
                mSrcRect.set(0, 0, drawWidth, drawHeight);
                // Every frame is drawn 130 px wide with its aspect ratio kept, so a 260×200 frame
                // gets ratio 0.5 and is drawn 130×100.
                float ratio = 130 * 1f / bitmap.getWidth();
                float drawableWidth = 130;
                float drawableHeight = ratio * bitmap.getHeight();
                for (PointF point : mPoints) {
                    // An unset point is centred horizontally at width / (points + 1); with a width
                    // of 1080 and 2 points that is 360, and every unset point uses this same x.
                    float drawCenterX = mWidth / (mPoints.size() + 1);
                    float drawCenterY = mHeight / 2f;
                    // A point with either coordinate at zero counts as unset.
                    if (point.x != 0 && point.y != 0) {
                        drawCenterX = point.x;
                        drawCenterY = point.y;
                    }
                    // The point is the bottom centre of the frame, and mOffsetY moves the whole
                    // frame down.
                    mDstRect.set(drawCenterX - (drawableWidth / 2f), drawCenterY - drawableHeight + mOffsetY, drawCenterX + (drawableWidth / 2f), drawCenterY + mOffsetY);

                    // Frames lying entirely left or right of the surface are not drawn.
                    if (mDstRect.right > 0 && mDstRect.left < mWidth) {
                        canvas.drawBitmap(bitmap, mSrcRect, mDstRect, null);
                    }
                }
            }
        }
    }

    /**
     * Returns 0 when there is at most one frame. Otherwise it returns the first frame whose
     * interval (start, end] holds the elapsed time; with [0, 100, 200, 400], a time of 150 gives
     * frame 1 and a time of 400 gives frame 2.
     */
    private int getBitmapIndex() {
        int index = 0;
        if (mFrameDuration == null || mFrameDuration.length <= 2) {
            return index;
        }
        for (int i = 0; i < mFrameDuration.length - 1; i++) {
            if (mCurrentDuration == mFrameDuration[0]) {
                index = i;
                break;
            }
            if ((mCurrentDuration == mFrameDuration[i + 1])
                    || (mCurrentDuration > mFrameDuration[0] && mCurrentDuration < mFrameDuration[i + 1])) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void release() {
        // After this draw would dereference the nulled lists, so the object must not be used
        // again.
        mContext = null;
        mGifItem = null;
        mBitmaps.clear();
        mBitmaps = null;
        mPoints.clear();
        mPoints = null;
    }

    public void setLiveEffectItem(LiveEffectItem item) {
        mGifItem = (GifItem) item;
        if (mGifItem.isGifResources()) {
            int gifIndex = mGifItem.getGifResourceId();
            mBitmaps.clear();
            try {
                // Each frame is copied out with seekToFrameAndGet before the drawable is recycled.
                // If decoding fails, the frames and the table may be incomplete, and draw only
                // uses indexes that exist in mBitmaps.
                GifDrawable gifDrawable = new GifDrawable(mContext.getResources(), gifIndex);
                int frameNumber = gifDrawable.getNumberOfFrames();
                mDuration = gifDrawable.getDuration();
                mFrameDuration = new int[frameNumber + 1];
                for (int i = 0; i < frameNumber; i++) {
                    if (i == 0) {
                        mFrameDuration[i] = 0;
                    }
                    mFrameDuration[i + 1] = mFrameDuration[i] + gifDrawable.getFrameDuration(i);
                    mBitmaps.add(gifDrawable.seekToFrameAndGet(i));
                }
                gifDrawable.recycle();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ExceptionInInitializerError e) {
                // ignored: the gif decoder could not be initialized
            }
        } else {
            int[] resIds = mGifItem.getResourceIDs();
            int[] timeIds = mGifItem.getFrameTimes();
            mBitmaps.clear();
            int length = resIds.length;
            mFrameDuration = new int[length + 1];
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    mFrameDuration[i] = 0;
                }
                mFrameDuration[i + 1] = mFrameDuration[i] + timeIds[i];

                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resIds[i]);
                // Each decoded drawable is copied to a mutable ARGB_8888 bitmap before it is
                // stored.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                mBitmaps.add(bitmap);
            }
            mDuration = mFrameDuration[length];
        }
        // Fresh zero points mean every copy is drawn at the default position until a caller fills
        // them in.
        int count = mGifItem.getCount();
        mPoints.clear();
        for (int i = 0; i < count; i++) {
            mPoints.add(new PointF());
        }
        isGifOnIcon = mGifItem.isGifOnIcon();
        mOffsetY = mGifItem.getOffsetY();
    }

    public ArrayList<PointF> getBottomCenterPoint() {
        return mPoints;
    }

    public boolean isGifOnIcon() {
        return isGifOnIcon;
    }

    public boolean isNeedChangeLocation() {
        return mNeedChangeLocation;
    }
}
