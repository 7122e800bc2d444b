package surface;

import android.view.View;

import magicsurface.SceneObject;

/**
 * Stand-in for the MagicSurfaceView effect library's view surface (a renderer, not rebuilt): a
 * view shown as a mesh in a scene. Its updater's effect starts when the surface is given one.
 */
public class ViewSurface extends SceneObject {
    public final View view;
    public SurfaceModel model;
    public int rowCount;
    public int colCount;
    public boolean showing;
    public boolean hiding;

    public ViewSurface(View view) {
        this.view = view;
        this.model = new SurfaceModel(view.getWidth(), view.getHeight());
    }

    public void setUpdater(SurfaceUpdater updater) {
        updater.start();
    }
}
