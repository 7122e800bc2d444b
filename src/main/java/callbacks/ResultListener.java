package callbacks;

/** Marks the host that activity results of picker requests come back to. */
public interface ResultListener {
}
