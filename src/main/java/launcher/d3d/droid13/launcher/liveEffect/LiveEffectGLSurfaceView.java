/*
 * A translucent OpenGL ES 2 surface that draws the chosen live effects through one
 * LiveEffectRender. setLiveEffectItems turns category items into the concrete effect named in each
 * category's preference. It keeps only particle, wave and picture particle items, hands them to
 * the renderer, and shows or hides the view. setVisibility drives onResume and onPause, and
 * mNeedDraw with mStart keeps the GL thread from being resumed twice. Touches, clicks and page
 * changes are passed on with the view's screen position. After destroy the renderer is null and
 * all forwarding becomes a no-op.
 */
package launcher.d3d.droid13.launcher.liveEffect;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.gesture.BitmapUtils;
import app.gesture.LauncherUtils;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.Insettable;
import launcher.d3d.droid13.launcher.liveEffect.particle.ParticleItem;
import launcher.d3d.droid13.launcher.liveEffect.particle.PictureParticleItem;
import launcher.d3d.droid13.launcher.liveEffect.wave.WaveItem;

public class LiveEffectGLSurfaceView extends GLSurfaceView implements Insettable
{
    private boolean mNeedDraw;
    private final int[] mLocationOnScreen = new int[2];
    private LiveEffectRender mLiveEffectRender;
    private boolean mStart;

    public LiveEffectGLSurfaceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // This requests a GLES 2 context with 8-bit RGBA, a 16-bit depth buffer and no stencil.
        // The holder format -3 is PixelFormat.TRANSLUCENT, which lets content behind show through
        // transparent pixels.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(-3);
        setZOrderOnTop(false);
        setZOrderMediaOverlay(true);
        // The EGL context is kept across pause where the device allows, so resources need not be
        // rebuilt on each resume.
        setPreserveEGLContextOnPause(true);
        mLiveEffectRender = new LiveEffectRender(context);
        setRenderer(mLiveEffectRender);
    }

    public final void setLiveEffectItems(ArrayList<LiveEffectItem> items)
    {
        ArrayList<LiveEffectItem> newItems = new ArrayList<>();
        if (items != null)
        {
            for (LiveEffectItem item : items)
            {
                // Category items are swapped for the concrete item stored in their own preference.
                // The fallback names are "rain", "leaves0" and "firefly"; the flower choice comes
                // from BitmapUtils.
                if (item instanceof WeatherItem)
                {
                    ArrayList<LiveEffectItem> weatherItems = LauncherUtils.getWeatherItems();
                    item = LauncherUtils.getItemByName(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("pref_weather_live_effect_name", "rain"), weatherItems);
                } else if (item instanceof FlowerItem)
                {
                    ArrayList<LiveEffectItem> flowerItems = LauncherUtils.getFlowerItems();
                    item = LauncherUtils.getItemByName(BitmapUtils.getPrefFlowerLiveEffectName(getContext()), flowerItems);
                } else if (item instanceof LeavesItem)
                {
                    ArrayList<LiveEffectItem> leavesItems = LauncherUtils.getLeavesItems();
                    item = LauncherUtils.getItemByName(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("pref_leaves_live_effect_name", "leaves0"), leavesItems);
                } else if (item instanceof AnimalsItem)
                {
                    ArrayList<LiveEffectItem> animalsItems = LauncherUtils.getsAnimalsItems();
                    item = LauncherUtils.getItemByName(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("pref_animals_live_effect_name", "firefly"), animalsItems);
                }
                // Items of other types are dropped. If none remain, the renderer gets an empty
                // list and the view is hidden.
                if (item instanceof ParticleItem || item instanceof WaveItem || item instanceof PictureParticleItem)
                {
                    newItems.add(item);
                }
            }
        }
        LiveEffectRender render = mLiveEffectRender;
        if (render != null)
        {
            render.setLiveEffectItems(newItems);
        }
        // mNeedDraw must be set before setVisibility, because setVisibility(VISIBLE) calls
        // onResume, which returns early while mNeedDraw is false.
        if (newItems.size() > 0)
        {
            mNeedDraw = true;
            setVisibility(View.VISIBLE);
        } else
        {
            mNeedDraw = false;
            setVisibility(View.GONE);
        }
    }

    public final void destroy()
    {
        if (mLiveEffectRender != null)
        {
            mLiveEffectRender.destroy();
            mLiveEffectRender = null;
        }
    }

    public final void handleClick(float f, float f2)
    {
        if (mLiveEffectRender != null)
        {
            // One array is reused for every event, and getLocationOnScreen fills it. The renderer
            // gets the view's screen offset alongside the raw coordinates.
            int[] mlocation = mLocationOnScreen;
            getLocationOnScreen(mlocation);
            mLiveEffectRender.handleClick(f, f2, mlocation);
        }
    }

    public final void handleTouchEvent(MotionEvent event)
    {
        if (mLiveEffectRender != null)
        {
            int[] mlocation = mLocationOnScreen;
            getLocationOnScreen(mlocation);
            mLiveEffectRender.handleTouchEvent(event, mlocation);
        }
    }

    public final void onPageChange(int i, int pageCount, int j)
    {
        LiveEffectRender render = mLiveEffectRender;
        if (render != null)
        {
            render.onPageChange(i, pageCount, j);
        }
    }

    @Override
    public final void onPause()
    {
        // The renderer pauses before the GL thread does. Clearing mStart lets the next onResume go
        // through.
        if (mLiveEffectRender != null)
        {
            mLiveEffectRender.onPause();
        }
        super.onPause();
        mStart = false;
    }

    @Override
    public final void onResume()
    {
        // Nothing resumes when there is nothing to draw or the surface is already running. This
        // covers repeated setVisibility(VISIBLE) calls as well as outside onResume calls.
        if (!mNeedDraw)
        {
            return;
        }
        if (mStart)
        {
            return;
        }
        if (mLiveEffectRender != null)
        {
            mLiveEffectRender.onResume();
        }
        super.onResume();
        mStart = true;
    }

    @Override
    public final void onScreenStateChanged(int i)
    {
        super.onScreenStateChanged(i);
        LiveEffectRender render = mLiveEffectRender;
        if (render != null)
        {
            render.onScreenStateChanged(i);
        }
    }

    public final void onWallpaperChange()
    {
        if (mLiveEffectRender != null)
        {
            mLiveEffectRender.onWallpaperChange();
        }
    }

    @Override
    public final void setInsets(Rect rect)
    {
    }

    public final void setLiveEffectItem(LiveEffectItem item)
    {
        ArrayList<LiveEffectItem> items = null;
        // A null item becomes a null list, which ends up as an empty list, so the view is hidden
        // and paused.
        if (item != null)
        {
            items = new ArrayList<>();
            items.add(item);
        }
        setLiveEffectItems(items);
    }

    @Override
    public final void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
        // Only VISIBLE and GONE change the GL state. INVISIBLE hides the view but leaves the
        // renderer running.
        if (visibility == View.VISIBLE)
        {
            onResume();
        } else if (visibility == View.GONE)
        {
            onPause();
        }
    }
}
