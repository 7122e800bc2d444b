/*
 * Draws a list of live effect items with OpenGL ES 2.0 as a GLSurfaceView renderer, using one draw
 * helper per supported item. setLiveEffectItems only stores the list and raises a flag. The next
 * onDrawFrame rebuilds the helpers under the renderer's lock, disposes the previous ones, sets up
 * new ones with the stored surface size and draws them in comparator order. Touch, page, pause,
 * resume, screen-state and wallpaper calls are passed to every current helper, and frames are
 * paced to at least 16 ms apart.
 */
package launcher.d3d.droid13.launcher.liveEffect;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import launcher.d3d.droid13.launcher.liveEffect.particle.ParticleItem;
import launcher.d3d.droid13.launcher.liveEffect.particle.PictureParticleItem;
import launcher.d3d.droid13.launcher.liveEffect.wave.WaveItem;

public final class LiveEffectRender implements android.opengl.GLSurfaceView.Renderer {

	/**
	 * Last size from onSurfaceChanged, used to set up helpers created after the surface already
	 * exists.
	 */
	private int mWidth;
	private int mHeight;

	private Context mContext;

	private java.util.ArrayList<LiveEffectItem> mLiveEffectItems;

	private java.util.ArrayList<EffectDrawHelper> mEffectDrawHelpers;
	private java.util.ArrayList<EffectDrawHelper> mOldEffectDrawHelpers;

	/**
	 * Starts true so the first frame builds helpers. setLiveEffectItems sets it again, and each
	 * rebuild clears it.
	 */
	private boolean mNeedChangeItem = true;
	/**
	 * Zero means no frame has been timed yet, so the pacing sleep is skipped.
	 */
	private long mLastFrameTime;

	public LiveEffectRender(Context context) {
		this.mContext = context;
	}

	/**
	 * With mContext null, onDrawFrame no longer rebuilds helpers even if the flag is set.
	 */
	public final void destroy() {
		this.mContext = null;
		if (this.mLiveEffectItems != null) {
			this.mLiveEffectItems.clear();
			this.mLiveEffectItems = null;
		}
		if (this.mEffectDrawHelpers != null) {
			for (EffectDrawHelper item : this.mEffectDrawHelpers) {
				item.release();
			}
			this.mEffectDrawHelpers.clear();
			this.mEffectDrawHelpers = null;
		}
	}

	/**
	 * Synchronized like the rebuild block in onDrawFrame, which replaces the helper list and
	 * clears the old one.
	 */
	public final synchronized void handleClick(float x, float y, int[] iArr) {
		if (this.mEffectDrawHelpers != null) {
			for (EffectDrawHelper item : this.mEffectDrawHelpers) {
				item.handleClick(x, y, iArr);
			}
		}
	}

	public final synchronized void handleTouchEvent(MotionEvent event, int[] iArr) {
		if (this.mEffectDrawHelpers != null) {
			for (EffectDrawHelper item : this.mEffectDrawHelpers) {
				item.handleTouchEvent(event, iArr);
			}
		}
	}

	@Override
	public final void onDrawFrame(GL10 gl) {
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		synchronized (this) {
		// Items of any other class get no helper. A null item list leaves mEffectDrawHelpers null,
		// so nothing is drawn until new items arrive.
		if (this.mNeedChangeItem && this.mContext != null) {
			this.mOldEffectDrawHelpers = this.mEffectDrawHelpers;
			this.mEffectDrawHelpers = null;
			if (this.mLiveEffectItems != null) {
				this.mEffectDrawHelpers = new java.util.ArrayList<>();
				for (LiveEffectItem item : this.mLiveEffectItems) {
					EffectDrawHelper helper = null;
					// effect type: 0 for particle items, 1 for wave items
					if ((item instanceof ParticleItem) || (item instanceof PictureParticleItem)) {
						helper = new EffectDrawHelper(this.mContext, 0, item);
					} else if (item instanceof WaveItem) {
						helper = new EffectDrawHelper(this.mContext, 1, item);
					}
					if (helper != null) {
						this.mEffectDrawHelpers.add(helper);
					}
				}
				// The comparator decides draw order, so later helpers draw over earlier ones.
				java.util.Collections.sort(this.mEffectDrawHelpers, EffectDrawHelper.mEffectComparator);
			}
			this.mNeedChangeItem = false;
		}
		// The previous helpers are disposed here on the render thread, only after the new list has
		// been put in place.
		if (this.mOldEffectDrawHelpers != null) {
			for (EffectDrawHelper item2 : this.mOldEffectDrawHelpers) {
				item2.disposed();
			}
			this.mOldEffectDrawHelpers.clear();
			this.mOldEffectDrawHelpers = null;
		}
		}
		if (this.mEffectDrawHelpers != null) {
			for (EffectDrawHelper item3 : this.mEffectDrawHelpers) {
				// Helpers built after onSurfaceCreated never received that call, so each is set up
				// here with the stored size before its first draw.
				if (!item3.isInit()) {
					int width = this.mWidth;
					int height = this.mHeight;
					item3.onSurfaceCreated();
					item3.onSurfaceChanged(width, height);
				}
				item3.draw();
			}
		}
		// Example: if 6 ms have passed since the last frame, this sleeps 10 ms, capping output
		// near 60 frames per second.
		if (this.mLastFrameTime != 0) {
			long currentTimeMillis = System.currentTimeMillis() - this.mLastFrameTime;
			if (currentTimeMillis < 16) {
				try {
					Thread.sleep(16 - currentTimeMillis);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.currentTimeMillis();
			}
		}
		// The time is taken after any sleep, so the next frame measures from the end of this one.
		this.mLastFrameTime = System.currentTimeMillis();
	}

	public final void onPageChange(int page, int pageCount, int offsetPx) {
		if (this.mEffectDrawHelpers != null) {
			for (EffectDrawHelper item : this.mEffectDrawHelpers) {
				item.onPageChange(page, pageCount, offsetPx);
			}
		}
	}

	public final void onPause() {
		if (this.mEffectDrawHelpers != null) {
			for (EffectDrawHelper item : this.mEffectDrawHelpers) {
				item.onPause();
			}
		}
	}

	public final void onResume() {
		// Reset so the first frame after resuming measures from now rather than from before the
		// pause.
		this.mLastFrameTime = System.currentTimeMillis();
		if (this.mEffectDrawHelpers != null) {
			for (EffectDrawHelper item : this.mEffectDrawHelpers) {
				item.onResume();
			}
		}
	}

	public final void onScreenStateChanged(int state) {
		if (this.mEffectDrawHelpers != null) {
			for (EffectDrawHelper item : this.mEffectDrawHelpers) {
				item.onScreenStateChanged(state);
			}
		}
	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		this.mWidth = width;
		this.mHeight = height;
		if (this.mEffectDrawHelpers != null) {
			for (EffectDrawHelper item : this.mEffectDrawHelpers) {
				item.onSurfaceChanged(width, height);
			}
		}
	}

	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (this.mEffectDrawHelpers != null) {
			for (EffectDrawHelper item : this.mEffectDrawHelpers) {
				item.onSurfaceCreated();
			}
		}
	}

	public final void onWallpaperChange() {
		if (this.mEffectDrawHelpers != null) {
			for (EffectDrawHelper item : this.mEffectDrawHelpers) {
				item.onWallpaperChange();
			}
		}
	}

	/**
	 * No GL work happens here, because helpers are built in the next onDrawFrame on the render
	 * thread.
	 */
	public final synchronized void setLiveEffectItems(java.util.ArrayList<LiveEffectItem> liveEffectItems) {
		this.mLiveEffectItems = liveEffectItems;
		this.mNeedChangeItem = true;
	}
}
