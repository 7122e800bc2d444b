package app.grid;

/** The entry to the home screen grid options; navigator opens the grid picker. */
public final class GridSectionController {
    public final Object navigator;

    public GridSectionController(Object navigator) {
        this.navigator = navigator;
    }
}
