package loader;

/** No installed APK holds the native library. */
public final class MissingLibraryException extends RuntimeException {

    public MissingLibraryException(String library) {
        super(library);
    }
}
