/*
 * Renders the wallpaper as a full-screen textured quad whose shader receives up to eight ripple
 * centres with their progress. onSurfaceCreated must run first: it builds the program and the
 * texture name, and draw does nothing while the program id is 0. onSurfaceChanged supplies the
 * size that both the wallpaper bitmap and the touch coordinates are scaled by. Touches write
 * ripple centres into a ring buffer. Each draw turns the stored start times into progress values
 * and uploads the whole array as one uniform, and both steps lock mRipples. The wallpaper is
 * uploaded lazily inside draw whenever mNeedLoadWallpaper is set.
 */
package launcher.d3d.droid13.launcher.liveEffect.wave;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.view.MotionEvent;

import app.gesture.BitmapUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.liveEffect.particle.ParticleProgram;

/**
 * Ripples over the wallpaper: the wallpaper is drawn as a GL texture, and each touch starts a ring
 * that spreads and fades over two seconds, bending the picture under it.
 */
public final class Wave extends BitmapUtils {
    /**
     * Size of the ripple ring buffer; a ninth touch overwrites the oldest slot.
     */
    private static final int MAX_RIPPLES = 8;
    private static final long RIPPLE_TIME = 2000;
    /**
     * Four vertices of x, y, u, v for a triangle strip covering clip space; v runs from 1 at the
     * bottom to 0 at the top, since bitmap rows start at the top.
     */
    private static final float[] QUAD = {
            -1, -1, 0, 1,
            1, -1, 1, 1,
            -1, 1, 0, 0,
            1, 1, 1, 0};

    private final Context mContext;
    private final FloatBuffer mQuad;
    /**
     * Three floats per slot: the centre x and y as fractions of the surface, then the progress
     * that draw fills in.
     */
    private final float[] mRipples = new float[MAX_RIPPLES * 3];
    /**
     * Start times in ms; they begin at 0, so an unused slot is far older than RIPPLE_TIME and
     * reads as expired.
     */
    private final long[] mRippleStart = new long[MAX_RIPPLES];
    private int mNextRipple;
    private int mProgram;
    private final int[] mTexture = new int[1];
    /**
     * Set again on each new surface, since a new context has no texture contents, and again when
     * the wallpaper changes.
     */
    private boolean mNeedLoadWallpaper = true;
    private int mWidth;
    private int mHeight;

    public Wave(Context context) {
        mContext = context;
        // Four bytes per float; GL reads vertex data from a direct buffer in native byte order.
        mQuad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        mQuad.put(QUAD).position(0);
    }

    @Override
    public final void onSurfaceCreated() {
        mProgram = ParticleProgram.buildProgram(ParticleProgram.readRaw(mContext, R.raw.wave_vertex),
                ParticleProgram.readRaw(mContext, R.raw.wave_shader));
        GLES20.glGenTextures(1, mTexture, 0);
        mNeedLoadWallpaper = true;
    }

    @Override
    public final void onSurfaceChanged(int width, int height) {
        mWidth = width;
        mHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public final void onWallpaperChange() {
        mNeedLoadWallpaper = true;
    }

    /** The wallpaper scaled to the surface; null when it can't be read. */
    private Bitmap wallpaperBitmap() {
        try {
            Drawable drawable = WallpaperManager.getInstance(mContext).getDrawable();
            if (drawable == null || mWidth <= 0 || mHeight <= 0) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, mWidth, mHeight);
            drawable.draw(new Canvas(bitmap));
            return bitmap;
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public final void handleTouchEvent(MotionEvent event, int[] viewLocationOnScreen) {
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && mWidth > 0 && mHeight > 0) {
            long now = System.currentTimeMillis();
            // The slot written last; adding MAX_RIPPLES - 1 before the modulo keeps the result
            // non-negative, so mNextRipple 0 gives 7.
            int last = (mNextRipple + MAX_RIPPLES - 1) % MAX_RIPPLES;
            // A down always starts a ripple, while a drag starts at most one every 150 ms.
            if (action == MotionEvent.ACTION_MOVE && now - mRippleStart[last] < 150) {
                return;
            }
            synchronized (mRipples) {
                // The raw screen position minus the view's origin, divided by the surface size:
                // rawX 540 with origin 0 and width 1080 gives 0.5.
                mRipples[mNextRipple * 3] = (event.getRawX() - viewLocationOnScreen[0]) / mWidth;
                mRipples[mNextRipple * 3 + 1] = (event.getRawY() - viewLocationOnScreen[1]) / mHeight;
                mRippleStart[mNextRipple] = now;
                mNextRipple = (mNextRipple + 1) % MAX_RIPPLES;
            }
        }
    }

    @Override
    public final void draw() {
        if (mProgram == 0) {
            return;
        }
        if (mNeedLoadWallpaper) {
            Bitmap wallpaper = wallpaperBitmap();
            if (wallpaper != null) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture[0]);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                // The pixels are copied into the texture, so the bitmap can be recycled right
                // after.
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, wallpaper, 0);
                wallpaper.recycle();
            }
            // Cleared even when no bitmap was read, so another attempt waits for onWallpaperChange
            // or a new surface.
            mNeedLoadWallpaper = false;
        }
        long now = System.currentTimeMillis();
        synchronized (mRipples) {
            for (int i = 0; i < MAX_RIPPLES; i++) {
                long age = now - mRippleStart[i];
                // Progress is age over 2000 ms, so 500 ms gives 0.25. Expired or unused slots get
                // 0, and the 0.001 floor keeps a ripple started this frame from looking like one
                // of those.
                mRipples[i * 3 + 2] = age < RIPPLE_TIME ? Math.max(0.001f, age / (float) RIPPLE_TIME) : 0.0f;
            }
        }
        GLES20.glUseProgram(mProgram);
        int position = GLES20.glGetAttribLocation(mProgram, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
        GLES20.glUniform3fv(GLES20.glGetUniformLocation(mProgram, "uRipples"), MAX_RIPPLES, mRipples, 0);
        // Height over width, so 2340 / 1080 gives about 2.17; 1 is used before the size is known,
        // which avoids dividing by zero.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "uAspect"), mWidth == 0 ? 1.0f : mHeight / (float) mWidth);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture[0]);
        mQuad.position(0);
        // A stride of 16 bytes is four floats per vertex; the position starts at float 0 and the
        // texture coordinate at float 2.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, mQuad);
        GLES20.glEnableVertexAttribArray(position);
        mQuad.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, mQuad);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    @Override
    public final void release() {
        // The texture and program are deleted here; onSurfaceCreated makes new ones.
        GLES20.glDeleteTextures(1, mTexture, 0);
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }
}
