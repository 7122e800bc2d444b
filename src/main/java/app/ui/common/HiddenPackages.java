/*
 * Builds the shared package list on the first call and reuses it afterwards. The list holds three
 * fixed system packages, a package name read from a string resource and the caller's own package.
 * Each call returns it as a new array.
 */
package app.ui.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class HiddenPackages {

    public static final int DEFAULT_MODE = 0;

    static {
        String[] ICON_NAMES =HiddenPackageConfig.ICON_NAMES;
    }

    public static String[] getHiddenPackages(Context context) {
        ArrayList hiddenPackageList = HiddenPackageConfig.hiddenPackageList;
       if(hiddenPackageList.isEmpty()) {
            hiddenPackageList.addAll(Arrays.asList(new String[]{"android", "com.android.settings", "com.android.systemui"}));
            hiddenPackageList.add(context.getString(2132017868));
            hiddenPackageList.add(context.getPackageName());
        }
        return (String[]) hiddenPackageList.toArray(new String[0]);
     }

}
