package preview;

/**
 * A preview screen that shows a list of categories; null when it shows none.
 */
public interface PreviewController {
    ListItem getListItem();
}
