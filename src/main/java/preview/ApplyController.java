package preview;

/** Something being applied that ends once its result is known. */
public interface ApplyController {
    void finish(boolean success);
}
