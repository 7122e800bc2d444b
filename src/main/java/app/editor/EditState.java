package app.editor;

import java.util.List;

import com.welrovan.editlib.EditInfoActivity;

/**
 * The state of the icon edit screen's buttons: the mask drawables (by action number), the chosen
 * one (-1 for none), and the offset from an action number to its row in the mask list.
 */
public final class EditState {
    public final EditInfoActivity activity;
    public final int offset;
    public final List<Integer> resourceIds;
    public int index = -1;

    public EditState(EditInfoActivity activity, int offset, List<Integer> resourceIds) {
        this.activity = activity;
        this.offset = offset;
        this.resourceIds = resourceIds;
    }
}
