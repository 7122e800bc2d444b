package launcher.d3d.droid13.launcher.folder;

/**
 * Where one item of a folder's preview is drawn: its offset in the preview and its scale.
 */
public class PreviewItemDrawingParams {
    public float transX;
    public float transY;
    public float scale;

    public PreviewItemDrawingParams(float transX, float transY, float scale) {
        this.transX = transX;
        this.transY = transY;
        this.scale = scale;
    }

    public void update(float transX, float transY, float scale) {
        this.transX = transX;
        this.transY = transY;
        this.scale = scale;
    }
}
