package launcher.d3d.droid13.launcher;

import android.app.Application;

import java.io.File;

/**
 * The application: keeps itself in mInstance so that code without a context of its own can reach
 * one through getContext().
 */
public class LauncherApplication extends Application {
    public static LauncherApplication mInstance;

    public static LauncherApplication getContext() {
        return mInstance;
    }

    // The folder where the effects keep the pictures they save: the app's external files folder.
    public static String getRootPath() {
        File dir = mInstance.getExternalFilesDir(null);
        return dir == null ? null : dir.getAbsolutePath();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }
}
