package launcher.d3d.droid13.launcher.fontdata;

/**
 * One font that the user can pick: a system family, a font file inside an installed app, or a
 * font file on the storage. It is saved as "name;style;package;package path;font path;".
 */
public final class SelfFontBean {
    public String mShowStr;
    public String mFontName;
    public String mStyle;
    public String mPackageName;
    public String mPackagePath;
    public String mFontPath;

    public SelfFontBean(String showStr, String fontName, String style, String packageName,
                        String packagePath, String fontPath) {
        mShowStr = showStr;
        mFontName = fontName;
        mStyle = style;
        mPackageName = packageName;
        mPackagePath = packagePath;
        mFontPath = fontPath;
    }

    public String getSavePrefStr() {
        return mFontName + ";" + mStyle + ";" + mPackageName + ";" + mPackagePath + ";"
                + mFontPath + ";";
    }

    /** Reads a bean back from getSavePrefStr; null when the text has too few fields. */
    public static SelfFontBean fromPrefStr(String str) {
        if (str == null) {
            return null;
        }
        String[] parts = str.split(";", -1);
        if (parts.length < 5) {
            return null;
        }
        return new SelfFontBean(parts[0], parts[0], parts[1], parts[2], parts[3], parts[4]);
    }
}
