/*
 * One class plays several roles, chosen by the type passed to its constructor, and the untyped
 * fields primary, secondary and context hold different objects for each role. A type 0 instance
 * holds a wake lock; onAlarm updates daily rotation counters in preferences, then releases the
 * lock. Type 5 loads native libraries and re-extracts them from the APK when a normal load fails.
 * Type 3 or 4 reads grid options from a preview provider, and other Context types map popup
 * callbacks to LauncherApps registrations. Each method casts the fields for its own role, so it
 * works only on an instance built for that role.
 */
package com.android.wallpaper.module;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.adcolony.sdk.q3_2;
import com.android.customization.model.grid.GridOption;
import com.android.customization.model.shadow.IconShadowOption;
import com.google.gson.Gson;
import filter.LibraryFileFilter;
import info.WallpaperMetadata;
import loader.MissingLibraryException;
import rotation.LibraryLoaderHelper;
import rotation.RotationAngle;
import app.theme.support.StringMathUtils;
import providers.PreviewProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class DailyLoggingAlarm implements AlarmCallback {
    public final int type;
    public Object primary;
    public Object secondary;
    public Object context;

    /**
     * Type 5 sets up the library loader: primary is the set of names already loaded, and secondary
     * and context are helpers built with 10 and 9. Any other type leaves all three fields null.
     */
    public DailyLoggingAlarm(int i) {
        this.type = i;
        switch (i) {
            case 5:
                LibraryLoaderHelper loaderHelper = new LibraryLoaderHelper(10);
                LibraryLoaderHelper loaderHelper2 = new LibraryLoaderHelper(9);
                this.primary = new HashSet<>();
                this.secondary = loaderHelper;
                this.context = loaderHelper2;
                return;
            default:
                return;
        }
    }

    /**
     * Types 3 and 4 read grid options through a PreviewProvider over the context. Type 4 also
     * seeds secondary with a default IconShadowOption, which loadGridOptions does not treat as a
     * cached list. Every other type keeps a callback map and the LauncherApps service, both tied
     * to the application context.
     */
    public DailyLoggingAlarm(Context context, int i) {
        this.type = i;
        switch (i) {
            case 3:
                this.primary = new PreviewProvider(context);
                this.context = context;
                return;
            case 4:
                this.secondary = new IconShadowOption();
                this.primary = new PreviewProvider(context);
                this.context = context;
                return;
            default:
                this.primary = new HashMap();
                this.context = context.getApplicationContext();
                this.secondary = (LauncherApps) context.getSystemService("launcherapps");
                return;
        }
    }

    /**
     * Type 0 form used by onAlarm; it owns the wake lock and releases it once the alarm work ends.
     */
    public DailyLoggingAlarm(PowerManager.WakeLock wakeLock, WallpaperComponentModule wallpaperComponentModule, Context context) {
        this.type = 0;
        this.secondary = wallpaperComponentModule;
        this.primary = wakeLock;
        this.context = context;
    }

    @Override
    public String toString() {
        // Type 2 prints its three fields labelled pressure, visibility and humidity; other types
        // use Object.toString.
        switch (this.type) {
            case 2:
                return "|pressure:" + ((String) this.primary) + "|rising:null|visibility:" + ((String) this.secondary) + "|humidity:" + ((String) this.context);
            default:
                return super.toString();
        }
    }

    @Override
    public void onAlarm(WallpaperMetadata first, WallpaperMetadata second, int i) {
        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.primary;
        // Only a count of 2 does the bookkeeping; any other value just releases the wake lock at
        // the end.
        if (i == 2) {
            WallpaperComponentModule wallpaperComponentModule = (WallpaperComponentModule) this.secondary;
            Context context = (Context) this.context;
            com.adcolony.sdk.e0_2 adSettings = wallpaperComponentModule.getAdSettings(context);
            long j = ((SharedPreferences) adSettings.b).getLong("daily_wallpaper_enabled_timestamp", -1L);
            // A missing timestamp reads as the -1 default, and any negative value stops the
            // bookkeeping here.
            if (j < 0) {
                Log.e("DailyLoggingAlarm", "There's no valid daily wallpaper enabled timestamp");
            } else {
                // The cutoff is yesterday at 00:00, with the current seconds kept. add(5, -1)
                // moves back one day, and set(11, 0) and set(12, 0) clear the hour of day and the
                // minute.
                Calendar calendar = Calendar.getInstance();
                calendar.add(5, -1);
                calendar.set(11, 0);
                calendar.set(12, 0);
                // Daily wallpaper must have been enabled at or before the cutoff; if it was
                // enabled later, control skips straight to the final release.
                if (j <= calendar.getTimeInMillis()) {
                    try {
                        long j2 = ((SharedPreferences) adSettings.b).getLong("last_rotation_status_timestamp", 0L);
                        RotationAngle createRotationScheduler = wallpaperComponentModule.createRotationScheduler(context);
                        // A status recorded after the cutoff means a rotation ran in that window.
                        // The failure streak grows when the status is 5 and resets otherwise, and
                        // the not-attempted streak resets.
                        if (j2 > calendar.getTimeInMillis()) {
                            int i2 = ((SharedPreferences) adSettings.b).getInt("last_rotation_status", -1);
                            createRotationScheduler.getClass();
                            // Example: a failure count of 2 with a stored status of 5 becomes 3,
                            // while the not-attempted count returns to 0.
                            if (5 == i2) {
                                ((SharedPreferences) adSettings.b).edit().putInt("num_days_daily_rotation_failed", ((SharedPreferences) adSettings.b).getInt("num_days_daily_rotation_failed", 0) + 1).apply();
                                int i3 = ((SharedPreferences) adSettings.b).getInt("num_days_daily_rotation_failed", 0);
                            } else {
                                ((SharedPreferences) adSettings.b).edit().putInt("num_days_daily_rotation_failed", 0).apply();
                            }
                            ((SharedPreferences) adSettings.b).edit().putInt("num_days_daily_rotation_not_attempted", 0).apply();
                        } else {
                            // With no status since the cutoff, the day counts as one without an
                            // attempt. That streak grows by one and the failure streak resets, so
                            // at most one of the two counters grows per run.
                            createRotationScheduler.getClass();
                            ((SharedPreferences) adSettings.b).edit().putInt("num_days_daily_rotation_not_attempted", ((SharedPreferences) adSettings.b).getInt("num_days_daily_rotation_not_attempted", 0) + 1).apply();
                            int i4 = ((SharedPreferences) adSettings.b).getInt("num_days_daily_rotation_not_attempted", 0);
                            ((SharedPreferences) adSettings.b).edit().putInt("num_days_daily_rotation_failed", 0).apply();
                        }
                        return;
                    } finally {
                        // Runs on the return above and on any exception from the scheduler or the
                        // preferences, so the lock is released on every path out of the try.
                        if (wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                    }
                }
            }
        }
        // Reached when the count is not 2, the timestamp is missing, or the start is after the
        // cutoff. Checking isHeld first avoids releasing a lock that is no longer held.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Formats with Locale.US so numbers come out the same whatever the device locale.
     */
    public static void logFormat(String str, Object... objArr) {
        String format = String.format(Locale.US, str, objArr);
    }

    /**
     * Any parse exception yields a default IconShadowOption instead of propagating.
     */
    public static IconShadowOption parseIconShadowOption(String str) {
        try {
            return new Gson().fromJson(str, IconShadowOption.class);
        } catch (Exception e) {
            IconShadowOption iconShadowOption = new IconShadowOption();
            return iconShadowOption;
        }
    }

    /**
     * Rejects a null context, then loads "pl_droidsonroids_gif" with a null version, so any
     * re-link uses the bare mapped file name.
     */
    public void loadGifLibrary(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Given context is null");
        }
        String str = "pl_droidsonroids_gif";
        if (str.length() == 0) {
            throw new IllegalArgumentException("Given library is either null or empty");
        }
        logFormat("Beginning load of %s...", str);
        loadLibrary(context, "pl_droidsonroids_gif", null);
    }

    /**
     * Tries the system loader first. If that fails, it extracts the library from the APK into the
     * app's "lib" directory and loads that file by absolute path. A name is added to the primary
     * set only after a load returns, so names already in the set return early, and a failed load
     * can be tried again by a later call.
     */
    public void loadLibrary(Context context, String str, String str2) {
        LibraryLoaderHelper loaderHelper = (LibraryLoaderHelper) this.secondary;
        HashSet hashSet = (HashSet) this.primary;
        if (hashSet.contains(str)) {
            logFormat("%s already loaded previously!", str);
            return;
        }
        try {
            loaderHelper.getClass();
            // Success here records the name and ends the call; an UnsatisfiedLinkError falls
            // through to the re-link path.
            System.loadLibrary(str);
            hashSet.add(str);
            logFormat("%s (%s) was loaded normally!", str, str2);
            return;
        } catch (UnsatisfiedLinkError e) {
            logFormat("Loading the library normally failed: %s", Log.getStackTraceString(e));
            logFormat("%s (%s) was not loaded normally, re-linking...", str, str2);
        }
        File libraryFile = getLibraryFile(context, str, str2);
        // A file left by an earlier extraction is loaded as is, without extracting again.
        if (!libraryFile.exists()) {
            File dir = context.getDir("lib", 0);
            File libraryFile2 = getLibraryFile(context, str, str2);
            loaderHelper.getClass();
            String m = LibraryLoaderHelper.mapLibraryName(str);
            // Deletes every file the filter accepts for the mapped name except the target file,
            // before extracting.
            File[] listFiles = dir.listFiles(new LibraryFileFilter(m));
            if (listFiles != null) {
                for (File file : listFiles) {
                    if (!file.getAbsolutePath().equals(libraryFile2.getAbsolutePath())) {
                        file.delete();
                    }
                }
            }
            // An empty SUPPORTED_ABIS falls back to CPU_ABI plus CPU_ABI2 when the latter is set,
            // and to CPU_ABI alone otherwise.
            String[] strArr = Build.SUPPORTED_ABIS;
            if (strArr.length <= 0) {
                String abi2 = Build.CPU_ABI2;
                if (abi2 != null && abi2.length() != 0) {
                    strArr = new String[]{Build.CPU_ABI, abi2};
                } else {
                    strArr = new String[]{Build.CPU_ABI};
                }
            }
            String m2 = LibraryLoaderHelper.mapLibraryName(str);
            ((LibraryLoaderHelper) this.context).getClass();
            q3_2 libraryEntry = null;
            try {
                // If no entry matches any listed ABI, MissingLibraryException is thrown, and the
                // catch below rethrows it.
                libraryEntry = LibraryLoaderHelper.findApkLibrary(context, strArr, m2, this);
                if (libraryEntry == null) {
                    throw new MissingLibraryException(m2);
                }
                // Extract the library from the APK, retrying up to five times.
                int attempt = 0;
                while (attempt++ < 5) {
                    logFormat("Found %s! Extracting...", m2);
                    try {
                        // A file that can't be created uses up one of the attempts.
                        if (!libraryFile.exists() && !libraryFile.createNewFile()) {
                            continue;
                        }
                    } catch (IOException ignored) {
                        continue;
                    }
                    InputStream inputStream = null;
                    FileOutputStream outputStream = null;
                    try {
                        inputStream = ((ZipFile) libraryEntry.b).getInputStream((ZipEntry) libraryEntry.c);
                        outputStream = new FileOutputStream(libraryFile);
                        // Copies in 4096-byte chunks and counts the bytes so the result can be
                        // checked against the file length.
                        byte[] bArr = new byte[4096];
                        long written = 0L;
                        while (true) {
                            int read = inputStream.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            outputStream.write(bArr, 0, read);
                            written += read;
                        }
                        outputStream.flush();
                        // sync forces the bytes to storage before the length check and the later
                        // load.
                        outputStream.getFD().sync();
                        // A short file, such as 8192 bytes written but 4096 on disk, starts
                        // another attempt; the finally closes both streams either way.
                        if (written != libraryFile.length()) {
                            continue;
                        }
                    } catch (IOException ignored) {
                        continue;
                    } finally {
                        LibraryLoaderHelper.closeSilently(inputStream);
                        LibraryLoaderHelper.closeSilently(outputStream);
                    }
                    // Read and execute permission go to all users and write to the owner only;
                    // then the loop ends.
                    libraryFile.setReadable(true, false);
                    libraryFile.setExecutable(true, false);
                    libraryFile.setWritable(true);
                    break;
                }
            } catch (Throwable th) {
                // Any failure closes the APK zip when an entry was found, then rethrows the
                // original throwable unchanged through sneakyThrow.
                if (libraryEntry != null) {
                    try {
                        ZipFile zipFile = (ZipFile) libraryEntry.b;
                        if (zipFile != null) {
                            zipFile.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
                throw sneakyThrow(th);
            }
            // On normal exit the zip is closed here; libraryEntry is non-null because a null entry
            // threw above.
            ZipFile zipFile = (ZipFile) libraryEntry.b;
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        String absolutePath3 = libraryFile.getAbsolutePath();
        loaderHelper.getClass();
        // Loads the extracted file by its absolute path and records the name so later calls return
        // early.
        System.load(absolutePath3);
        hashSet.add(str);
        logFormat("%s (%s) was re-linked!", str, str2);
    }

    public void registerCallback(PopupDismissCallback popupDismissCallback, String str) {
        // Any earlier registration for the same callback is removed first, so each callback has at
        // most one task registered through this map.
        ContextTask contextTask = new ContextTask((Context) this.context, str, popupDismissCallback);
        unregisterCallback(popupDismissCallback);
        ((HashMap) this.primary).put(popupDismissCallback, contextTask);
        ((LauncherApps) this.secondary).registerCallback(contextTask);
    }

    public void unregisterCallback(PopupDismissCallback popupDismissCallback) {
        Object obj = this.primary;
        // A callback that was never registered removes nothing and skips unregistering.
        ContextTask contextTask = (ContextTask) ((HashMap) obj).remove(popupDismissCallback);
        if (contextTask != null) {
            ((LauncherApps) this.secondary).unregisterCallback(contextTask);
        }
    }

    public File getLibraryFile(Context context, String str, String str2) {
        ((LibraryLoaderHelper) this.secondary).getClass();
        String m = LibraryLoaderHelper.mapLibraryName(str);
        // A non-empty version makes the name from the mapped name, "." and the version; a null or
        // empty version gives the mapped name alone.
        if (str2 != null && str2.length() != 0) {
            return new File(context.getDir("lib", 0), StringMathUtils.concatThreeStrings2(m, ".", str2));
        }
        return new File(context.getDir("lib", 0), m);
    }

    /**
     * Returns null when the provider is unavailable or the query fails, and the cached list when
     * one exists and z is false. Otherwise it returns a freshly queried list, which replaces the
     * cache.
     */
    public List loadGridOptions(boolean z) {
        ArrayList arrayList;
        Object obj = this.primary;
        boolean available = ((PreviewProvider) obj).providerInfo != null;
        Object obj2 = this.context;
        if (!available) {
            return null;
        }
        if (this.secondary instanceof ArrayList && !z) {
            return (ArrayList) this.secondary;
        }
        Context context = (Context) obj2;
        ContentResolver contentResolver = context.getContentResolver();
        String string = context.getResources().getString(Resources.getSystem().getIdentifier("config_icon_mask", "string", "android"));
        try {
            Cursor query = contentResolver.query(((PreviewProvider) obj).getUri("list_options"), null, null, null, null);
            try {
                // The cache is replaced before any rows are read, so a failure partway leaves no
                // stale list; the outer catch then sets it to null.
                this.secondary = new ArrayList();
                while (query.moveToNext()) {
                    String string2 = query.getString(query.getColumnIndexOrThrow("name"));
                    int i2 = query.getInt(query.getColumnIndexOrThrow("rows"));
                    int i3 = query.getInt(query.getColumnIndexOrThrow("cols"));
                    int i4 = query.getInt(query.getColumnIndexOrThrow("preview_count"));
                    // is_default arrives as text, and Boolean.parseBoolean gives true only for
                    // "true", in any letter case.
                    boolean parseBoolean = Boolean.parseBoolean(query.getString(query.getColumnIndexOrThrow("is_default")));
                    // The title passes cols before rows: a 5-row, 4-column grid passes (4, 5) to
                    // the format string.
                    String string3 = context.getString(2132017707, Integer.valueOf(i3), Integer.valueOf(i2));
                    ArrayList arrayList2 = (ArrayList) this.secondary;
                    arrayList2.add(new GridOption(string3, string2, parseBoolean, i2, i3, ((PreviewProvider) obj).getUri("preview"), i4, string));
                }
                query.close();
            } catch (Throwable th) {
                if (query != null) {
                    try {
                        query.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
        } catch (Exception unused) {
            this.secondary = null;
        }
        arrayList = (ArrayList) this.secondary;
        return arrayList;
    }

    /**
     * Throws any Throwable without wrapping it; the RuntimeException return type only lets call
     * sites write throw sneakyThrow(th).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
