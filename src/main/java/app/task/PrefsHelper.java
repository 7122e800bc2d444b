/*
 * Wraps SharedPreferences behind a lazily created single instance that caches one
 * SharedPreferences and one Editor per preferences name, so edits staged on a name accumulate in
 * one shared editor. Writes go through putAndCommit, which commits at once off the main thread and
 * otherwise hands the commit to a handler built over a dedicated prefs_thread looper. getOpenId
 * separately derives a hex SHA-1 of the app's first signing certificate and sends it with the
 * package name in a binder transaction.
 */
package app.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import app.ipc.BinderProxy;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Set;

public final class PrefsHelper {

    public static PrefsHelper instance;
    public Object prefsCache ;
    public Serializable packageName;
    public Serializable signatureHash;
    public Object appContext;
    public Object handler;

    /**
     * Builds the name Android uses for the default preferences file, e.g. package com.example
     * gives com.example_preferences.
     */
    public static String getDefaultPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    /**
     * Writes v with the editor call matching its type; a null or any other type, such as Double,
     * writes nothing, and nothing is committed here.
     */
    public static void putValueToEditor(SharedPreferences.Editor editor, String key, Object v) {
        if ((v instanceof Integer)) {
            editor.putInt(key, ((Integer) v).intValue());
        } else if ((v instanceof String)) {
            editor.putString(key, (String) v);
        } else if ((v instanceof Long)) {
            editor.putLong(key, ((Long) v).longValue());
        } else if ((v instanceof Float)) {
            editor.putFloat(key, ((Float) v).floatValue());
        } else if ((v instanceof Set)) {
            editor.putStringSet(key, (Set) v);
        } else if ((v instanceof Boolean)) {
            editor.putBoolean(key, ((Boolean) v).booleanValue());
        }
    }

    /**
     * Only the first call builds the instance and starts prefs_thread; later calls return that
     * instance and ignore their context.
     */
    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new PrefsHelper();

            HandlerThread prefsThread = new HandlerThread("prefs_thread");
            instance.prefsCache = new HashMap<String, SharedPreferences>();
            instance.packageName = new HashMap<String, SharedPreferences.Editor>();
            instance.signatureHash = new HashMap<String, Integer>();
            instance.appContext = appContext.getApplicationContext();
            // The thread must start before getLooper, which waits until the started thread has
            // prepared its looper.
            prefsThread.start();
            instance.handler = new LooperHandler(prefsThread.getLooper());
        }
        return instance;
    }

    public String getOpenId(Context context) throws RemoteException {
        Signature[] signs;
        String app48MD5 = null;
        // The package name and signature hash are worked out once and reused while non-empty; a
        // failed signature lookup leaves the hash null, so the next call tries again.
        if (TextUtils.isEmpty((String) packageName)) {
            packageName = context.getPackageName();
        }
        if (TextUtils.isEmpty((String) signatureHash)) {
            signs = null;
            try {
                PackageManager pm = context.getPackageManager();
                // Flag 64 is GET_SIGNATURES, which fills packageInfo.signatures.
                PackageInfo packageInfo = pm.getPackageInfo((String) packageName, 64);
                signs = packageInfo.signatures;
            } catch (PackageManager.NameNotFoundException e2) {
                e2.printStackTrace();
            }
            if ((signs != null) && (signs.length > 0)) {
                byte[] dataKey = signs[0].toByteArray();
                try {
                    MessageDigest msgDigest = MessageDigest.getInstance("SHA1");
                    if (msgDigest != null) {
                        byte[] byteArray = msgDigest.digest(dataKey);
                        StringBuilder hexValue = new StringBuilder();
                        // two lower-case hex digits per byte of the SHA-1 digest
                        for (byte byteChar : byteArray) {
                            int val = byteChar & 0xFF;
                            // OR-ing in 0x100 forces three hex digits so substring keeps a leading
                            // zero: byte 0x0a gives 0x10a, "10a", then "0a"; byte -1 gives 255,
                            // "1ff", then "ff".
                            hexValue.append(Integer.toHexString(val | 0x100).substring(1, 3));
                        }
                        app48MD5 = hexValue.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            signatureHash = app48MD5;
        }
        // transaction 1 of the OpenID service: package name, signature hash and id type
        BinderProxy openIdProxy = (BinderProxy) prefsCache;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String openId;
        try {
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString((String) packageName);
            data.writeString((String) signatureHash);
            data.writeString("OUID");
            openIdProxy.remote.transact(1, data, reply, 0);
            // readException rethrows an error the remote side reported before the string is read.
            reply.readException();
            openId = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        // A null or empty reply becomes an empty string.
        return TextUtils.isEmpty(openId) ? "" : openId;
    }

    /**
     * Commits the cached editor for prefsName, so it writes every change staged on that editor,
     * including removals from remove2.
     */
    public void commitPreferences(String prefsName) {
        SharedPreferences.Editor editor = getEditor(prefsName);
        Looper.getMainLooper();

        // Off the main thread commit runs synchronously on the caller; on the main thread the
        // commit is posted to the prefs_thread handler instead of blocking the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            editor.commit();
        } else {
            ((LooperHandler) handler).post(() -> commitQuietly(editor));
        }
    }

    public boolean getBoolean(String prefsName, String key, boolean defaultValue) {
        // Mode 0 is MODE_PRIVATE; the SharedPreferences is cached in prefsCache so later reads of
        // the same name skip getSharedPreferences.
        SharedPreferences pres = (SharedPreferences) ((HashMap) prefsCache).get(prefsName);
        if (pres == null) {
            pres = ((Context) appContext).getSharedPreferences(prefsName, 0);
            ((HashMap) prefsCache).put(prefsName, pres);
        }
        return pres.getBoolean(key, defaultValue);
    }

    public SharedPreferences.Editor getEditor(String prefsName) {
        // One editor per name is kept in the map held in packageName, so puts and removes on a
        // name share it until a commit writes them.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) ((HashMap) packageName).get(prefsName);
        if (editor == null) {
            SharedPreferences pres = (SharedPreferences) ((HashMap) prefsCache).get(prefsName);
            if (pres == null) {
                pres = ((Context) appContext).getSharedPreferences(prefsName, 0);
                ((HashMap) prefsCache).put(prefsName, pres);
            }
            editor = pres.edit();

            ((HashMap) packageName).put(prefsName, editor);
        }
        return editor;
    }

    /**
     * The default comes first here, unlike getBoolean and getString2.
     */
    public int getInt(int defaultValue, String prefsName, String key) {
        SharedPreferences pres = (SharedPreferences) ((HashMap) prefsCache).get(prefsName);
        if (pres == null) {
            pres = ((Context) appContext).getSharedPreferences(prefsName, 0);
            ((HashMap) prefsCache).put(prefsName, pres);
        }
        return pres.getInt(key, defaultValue);
    }

    public long getLong(String prefsName, String key) {
        SharedPreferences pres = (SharedPreferences) ((HashMap) prefsCache).get(prefsName);
        if (pres == null) {
            pres = ((Context) appContext).getSharedPreferences(prefsName, 0);
            ((HashMap) prefsCache).put(prefsName, pres);
        }
        // A missing key reads as -1.
        return pres.getLong(key, -1L);
    }

    public String getStringResource(int stringId, String prefsName, String key) {
        // The default is resolved before the lookup, so a bad string id throws even when the key
        // is stored.
        String value = ((Context) appContext).getResources().getString(stringId);
        return getString2(prefsName, key, value);
    }

    public String getString2(String prefsName, String key, String defaultValue) {
        SharedPreferences pres = (SharedPreferences) ((HashMap) prefsCache).get(prefsName);
        if (pres == null) {
            pres = ((Context) appContext).getSharedPreferences(prefsName, 0);
            ((HashMap) prefsCache).put(prefsName, pres);
        }
        return pres.getString(key, defaultValue);
    }

    public void putAndCommit(SharedPreferences.Editor editor, String key, Object v) {
        if ((v instanceof Integer)) {
            editor.putInt(key, ((Integer) v).intValue());
        } else if ((v instanceof String)) {
            editor.putString(key, (String) v);
        } else if ((v instanceof Long)) {
            editor.putLong(key, ((Long) v).longValue());
        } else if ((v instanceof Float)) {
            editor.putFloat(key, ((Float) v).floatValue());
        } else if ((v instanceof Set)) {
            editor.putStringSet(key, (Set) v);
        } else if ((v instanceof Boolean)) {
            editor.putBoolean(key, ((Boolean) v).booleanValue());
        }

        // Commit failures on the calling thread are swallowed and commit's boolean result is
        // ignored, so callers learn of no failed write.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            try {
                editor.commit();
            } catch (Exception e) {

            }
        } else {
            ((LooperHandler) handler).post(() -> commitQuietly(editor));
        }
    }

    public void putBoolean(String prefsName, String key, boolean v) {
        SharedPreferences.Editor editor = getEditor(prefsName);

        ((HashMap) signatureHash).put(prefsName, Integer.valueOf(0));

        putAndCommit(editor, key, v);
    }

    public void putFloat(String prefsName, String key, float v) {
        SharedPreferences.Editor editor = getEditor(prefsName);

        ((HashMap) signatureHash).put(prefsName, Integer.valueOf(0));

        putAndCommit(editor, key, v);
    }

    /**
     * Takes the value first, unlike the other put methods.
     */
    public void putInt(int v, String prefsName, String key) {
        SharedPreferences.Editor editor = getEditor(prefsName);

        ((HashMap) signatureHash).put(prefsName, Integer.valueOf(0));

        putAndCommit(editor, key, v);
    }

    public void putLong(String prefsName, String key, long v) {
        SharedPreferences.Editor editor = getEditor(prefsName);

        ((HashMap) signatureHash).put(prefsName, Integer.valueOf(0));

        putAndCommit(editor, key, v);
    }

    public void putString(String prefsName, String key, String v) {
        SharedPreferences.Editor editor = getEditor(prefsName);

        ((HashMap) signatureHash).put(prefsName, Integer.valueOf(0));

        putAndCommit(editor, key, v);
    }

    public void remove2(String prefsName, String key) {
        SharedPreferences.Editor editor = getEditor(prefsName);
        // Only stages the removal; it is written when a later commit uses this name's editor, such
        // as commitPreferences or any put method.
        editor.remove(key);
    }

    /** Commits on the prefs thread; a failed write is dropped. */
    private static void commitQuietly(SharedPreferences.Editor editor) {
        try {
            editor.commit();
        } catch (Exception ignored) {
        }
    }
}
