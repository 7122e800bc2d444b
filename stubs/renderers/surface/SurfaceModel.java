package surface;

/**
 * Stand-in for the MagicSurfaceView effect library's surface mesh (a renderer, not rebuilt): the
 * size of the surface and its grid of rows and columns.
 */
public class SurfaceModel {
    public int width;
    public int height;
    public int colCount;
    public int rowCount;

    public SurfaceModel(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void update(int width, int height, int colCount, int rowCount) {
        this.width = width;
        this.height = height;
        this.colCount = colCount;
        this.rowCount = rowCount;
    }
}
