package launcher.d3d.droid13.launcher.badge.badgesetting;

public abstract class BadgeRecommendedAppsList {
    /**
     * These are exact package names. The first entry is the package that BadgeAppListAdapter shows
     * without a checkbox, opening launcher settings instead.
     */
    public static final String[] recommendedApps = new String[]{
            "com.google.android.gm",
            "com.instagram.android",
            "com.facebook.lite",
            "com.facebook.mlite",
            "com.facebook.orca",
            "com.twitter.android",
            "com.facebook.katana",
            "com.tencent.mm",
            "com.tencent.mobileqq",
            "com.whatsapp",
            "com.whatsapp.w4b",
            "org.telegram.messenger",
            "com.viber.voip",
            "com.imo.android.imous",
            "jp.naver.line.android",
            "com.snapchat.android",
    };
}
