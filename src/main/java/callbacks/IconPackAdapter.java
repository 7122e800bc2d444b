package callbacks;

/** Hears the result of applying: a result code and its message. */
public interface IconPackAdapter {
    void onResult(int code, String message);
}
