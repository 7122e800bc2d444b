package preview;

/** Marks the host whose fragments set up their own toolbars. */
public interface ToolbarHost {
}
