package o3;

/** A back action. */
public interface BackAction {
    void back();
}
