/*
 * Stores per-icon replacement data as SharedPreferences strings and PNG files in a ".changeicon"
 * folder under the theme base path. Keys and file names come from a name and an optional suffix:
 * the current form uses an underscore between them and an older form uses a colon. The shared
 * instance from getInstance holds the preferences, while instances built with a path string or
 * Bitmap serve the shape and texture methods. getValue moves old-format entries to the current
 * form, and removeValue falls back to the old form when no current file exists.
 */
package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Path;

import java.io.File;
import java.io.FileOutputStream;

import app.gesture.BitmapUtils;
import app.theme.support.StringMathUtils;
import launcher.d3d.droid13.launcher.icon.CustomShapePath;
import launcher.d3d.droid13.launcher.util.Themes;

/**
 * Each instance casts mPref to one kind of value, so calling a method meant for another kind
 * throws ClassCastException.
 */
public final class ChangeIconPreference implements CustomShapePath {
    // Holds SharedPreferences, a path string or a Bitmap depending on how the instance is used
    private Object mPref;
    /**
     * Created on the first getInstance call and returned to every later caller, whatever Context
     * they pass.
     */
    private static ChangeIconPreference mSelf;
    
    public ChangeIconPreference(Object paramObject) {
        mPref = paramObject;
    }

    /**
     * Builds the current key and file name by passing an underscore between the name and suffix to
     * concatThreeStrings2; a null suffix returns the name alone.
     */
    private static String combineBmpName(String paramString1, String paramString2) {
        if (paramString2 == null) {
            return paramString1;
        }
        return StringMathUtils.concatThreeStrings2(paramString1, "_", paramString2);
    }

    /**
     * Same as combineBmpName but with a colon separator, the form getValue and removeValue fall
     * back to.
     */
    private static String combineBmpNameOld(String paramString1, String paramString2) {
        if (paramString2 == null) {
            return paramString1;
        }
        return StringMathUtils.concatThreeStrings2(paramString1, ":", paramString2);
    }

    /**
     * The first argument is checked only for null, which yields null; otherwise the file is the
     * second argument inside .changeicon, whose folder is created first if absent.
     */
    public static File getImgSavePath(String paramString1, String paramString2) {
        if (paramString1 == null) {
            return null;
        }

        File localFile = new File(Themes.getBasePath()+"/.changeicon");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return new File(localFile, paramString2);
    }

    public static ChangeIconPreference getInstance(Context paramContext) {
        if (mSelf == null) {
            ChangeIconPreference localChangeIconPreference = new ChangeIconPreference();
            // Mode 0 is Context.MODE_PRIVATE.
            localChangeIconPreference.mPref = paramContext.getSharedPreferences("change_icon", 0);
            mSelf = localChangeIconPreference;
        }

        return mSelf ;
    }

    @Override
    public String asPathString() {
        return (String)mPref;
    }

    public void destroy() {
        mPref = null;
    }

    @Override
    public Path getPath() {
        return Themes.createPathFromPathData((String)mPref);
    }

    public Bitmap getTexture() {
        return (Bitmap)mPref;
    }

    /**
     * Replaces the bitmap with a square copy of side paramInt; false turns off filtering during
     * scaling.
     */
    public void initForSize(int paramInt) {
        mPref = Bitmap.createScaledBitmap((Bitmap)mPref, paramInt, paramInt, false);
    }
    
    public void removeValue(String paramString1, String paramString2) {
        ((SharedPreferences)mPref).edit().remove(combineBmpName(paramString1, paramString2)).commit();
        File path = getImgSavePath(paramString1, combineBmpName(paramString1, paramString2));
        if (path.exists()) {
            path.delete();
        } else {
            ((SharedPreferences)mPref).edit().remove(combineBmpNameOld(paramString1, paramString2)).commit();
            path = getImgSavePath(paramString1, combineBmpNameOld(paramString1, paramString2));
            if (path.exists()) {
                path.delete();
            }
        }
    }

    public void setValue(String paramString1, String paramString2, String paramString3) {
        // An empty name or suffix writes nothing.
        if ((paramString1.equals("")) || (paramString2.equals(""))) {
            return;
        }

        ((SharedPreferences)mPref).edit().putString(combineBmpName(paramString1, paramString2), paramString3).commit();
    }
    
    public static Bitmap getBitmap(String paramString1, String paramString2) {
        File paramString4 = getImgSavePath(paramString1, combineBmpName(paramString1, paramString2));
        return BitmapUtils.decodeFile(paramString4.getAbsolutePath());
    }

    public static Bitmap getBitmapOld(String paramString1, String paramString2) {
        File paramString4 = getImgSavePath(paramString1, combineBmpNameOld(paramString1, paramString2));

        return BitmapUtils.decodeFile(paramString4.getAbsolutePath());
    }

    /**
     * Writes a PNG at quality 100 to the current-format file; a null bitmap still opens the stream
     * but writes nothing.
     */
    public static void saveBmp(Bitmap paramBitmap, String paramString1, String paramString2) {
        FileOutputStream localFileOutputStream = null;
        try {
            localFileOutputStream = new FileOutputStream(getImgSavePath(paramString1, combineBmpName(paramString1, paramString2)));
            if (paramBitmap != null) {
                paramBitmap.compress(Bitmap.CompressFormat.PNG, 100, localFileOutputStream);
            }
        } catch (Exception localException1) {
            if (paramBitmap != null) {
                // On any exception the bitmap is recycled, so the caller cannot draw it
                // afterwards.
                paramBitmap.recycle();
            }
            if (localFileOutputStream != null) {
                try {
                    localFileOutputStream.close();
                } catch (Exception ignored) {
                }
            }        
        } finally {
            if (localFileOutputStream != null) {    
                try {
                    localFileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    // Values stored under the old key format are moved to the current key format on read
    public String getValue(String paramString1, String paramString2) {
        String localString1 = combineBmpNameOld(paramString1, paramString2);
        String value = ((SharedPreferences)mPref).getString(localString1, null);
        if (value != null) {            
            // For example, name "a" and suffix "b" find the value under the colon key, delete it
            // and store it again under the underscore key; an empty name or suffix returns the
            // value without moving it.
            if (!paramString1.equals("") && paramString2 != null && !paramString2.equals("")) {
                ((SharedPreferences)mPref).edit().remove(combineBmpNameOld(paramString1, paramString2)).commit();
                setValue(paramString1, paramString2, value);
            }
        } else {
            value = ((SharedPreferences)mPref).getString(combineBmpName(paramString1, paramString2), null);
        }

        return value;
    }

    /**
     * Leaves mPref null; getInstance fills it with the preferences.
     */
    public ChangeIconPreference() {
    }
}
