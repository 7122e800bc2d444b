package app.preview;

/** Hears whether the permission to read the user's images was granted. */
public interface PermissionRequestListener {
    void onPermissionGranted();

    void onPermissionDenied(boolean permanentlyDenied);
}
