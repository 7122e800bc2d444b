package support;

/** Marks the host that the picker's dialogs report their dismissal to. */
public interface DismissListener {
}
