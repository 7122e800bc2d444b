package preview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A list shown in the preview: its items and the adapter that draws them.
 */
public class ListItem {
    public final ArrayList items = new ArrayList();
    public RecyclerView.Adapter adapter;
}
