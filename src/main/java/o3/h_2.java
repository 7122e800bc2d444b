package o3;

/** A back action. */
public interface h_2 {
    void back();
}
