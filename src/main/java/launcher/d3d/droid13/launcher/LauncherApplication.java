package launcher.d3d.droid13.launcher;

import android.app.Application;

import com.solririo.launcher.backuphelper.RestoreBackupFileHandler;

import java.io.File;

import launcher.d3d.droid13.launcher.setting.fragment.AboutPreFragment;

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
        // the restore takes only a file named as Back up names its zip
        RestoreBackupFileHandler.Companion.setBackupSuffix(AboutPreFragment.BACKUP_SUFFIX);
    }
}
