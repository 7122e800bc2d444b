package rotation;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.adcolony.sdk.q3_2;
import com.android.wallpaper.module.DailyLoggingAlarm;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The native-library loader's helpers: the platform file name of a library, its entry in the
 * app's APKs for one of the device's ABIs, and quiet closing. The mode tells the loader's two
 * helper roles apart.
 */
public final class LibraryLoaderHelper {
    public final int mode;

    public LibraryLoaderHelper(int mode) {
        this.mode = mode;
    }

    public static String mapLibraryName(String name) {
        if (name.startsWith("lib") && name.endsWith(".so")) {
            return name;
        }
        return System.mapLibraryName(name);
    }

    /**
     * Looks in the base APK and then the split APKs for lib/ABI/name, ABIs in the given order.
     * The caller closes the returned ZipFile (b) after reading the entry (c).
     */
    public static q3_2 findApkLibrary(Context context, String[] abis, String name, DailyLoggingAlarm logger) {
        ApplicationInfo info = context.getApplicationInfo();
        String[] splits = info.splitSourceDirs;
        int count = 1 + (splits != null ? splits.length : 0);
        String[] apks = new String[count];
        apks[0] = info.sourceDir;
        for (int i = 1; i < count; i++) {
            apks[i] = splits[i - 1];
        }
        for (String apk : apks) {
            if (apk == null || !new File(apk).isFile()) {
                continue;
            }
            ZipFile zipFile;
            try {
                zipFile = new ZipFile(new File(apk), ZipFile.OPEN_READ);
            } catch (IOException e) {
                continue;
            }
            for (String abi : abis) {
                String path = "lib" + File.separatorChar + abi + File.separatorChar + name;
                DailyLoggingAlarm.logFormat("Looking for %s in APK %s...", path, apk);
                ZipEntry entry = zipFile.getEntry(path);
                if (entry != null) {
                    return new q3_2(zipFile, entry);
                }
            }
            closeSilently(zipFile);
        }
        return null;
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
