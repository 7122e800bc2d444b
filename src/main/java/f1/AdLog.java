package f1;

/** Hears the status of an ad request: a status code and its message. */
public interface AdLog {
    void handleStatus(int status, String message);
}
