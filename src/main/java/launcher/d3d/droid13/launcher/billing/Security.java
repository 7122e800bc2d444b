/*
 * Decides when non-prime users see a rating prompt or the prime purchase screen, records prime and
 * subscription state, and checks purchase signatures. Rating progress is kept in three places that
 * the methods keep in step: the show_prime_rate_flag preference, a marker file under the theme
 * base path, and a click count held both in sCount and in preferences. Once the flag is false or
 * the marker file exists, no rate dialog is shown. checkHasRate turns a press timestamp that was
 * set before it runs into a finished rating.
 */
package launcher.d3d.droid13.launcher.billing;

import app.task.PrefsHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.TextView;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.evmeria.store.wallpaper3dStoreMain;

import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.prime.PrimeActivity;
import launcher.d3d.droid13.launcher.util.Themes;
import launcher.d3d.droid13.launcher.util.AppUtil;

public abstract class Security {

    /**
     * Call counter shared by both dialog methods. Zero means it is reloaded from
     * show_prime_rate_click. A dialog appears whenever the value before incrementing is a multiple
     * of five.
     */
    private static int sCount = 0;
    /**
     * Press times in milliseconds, where -1 means no press was recorded; checkHasRate reads and
     * resets both.
     */
    public static long sRateNoAdPressedTimes = -1L;
    public static long sRatePressedTimes = -1L;

    /**
     * A press counts as a rating only after more than 10 seconds. A press at 1,000 checked at
     * 12,000 gives 11,000 > 10,000, so the flag is cleared and the marker file is created. Both
     * timestamps are reset afterwards whatever the outcome, so each press is judged only once.
     */
    public static void checkHasRate(Context context) {
        if ((sRatePressedTimes != -1L && System.currentTimeMillis() - sRatePressedTimes > 10000L)
                || (sRateNoAdPressedTimes != -1L && System.currentTimeMillis() - sRateNoAdPressedTimes > 10000L)) {
            PrefsHelper.getInstance(context).putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
            File file = new File(Themes.getBasePath() + "/.rate_prime/");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    // If the file cannot be created, the preference flag has already been set to
                    // false, so rate prompts still stop through preferences.
                    e.printStackTrace();
                }
            }
        }
        sRatePressedTimes = -1L;
        sRateNoAdPressedTimes = -1L;
    }

    /**
     * Besides answering, this copies the marker's presence back into the preference flag, so a
     * flag lost from preferences is restored from the file. Any exception is treated as no file.
     */
    private static boolean isRateFileExist(Activity activity) {
        try {
            String path = Themes.getBasePath() + "/.rate_prime/";
            File file = new File(path);
            if (file.exists()) {
                PrefsHelper.getInstance(activity).putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The stored flag is read before it is written, so the prime broadcast goes to this package
     * only on the first purchase. commit() writes synchronously.
     */
    public static void setPruchased(Context context) {
        SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(context);
        KKStoreTabHostActivity.isPrimeUser |= true;
        wallpaper3dStoreMain.isPrimeUser = true;
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_purchased", false)) {
            Intent intent = new Intent("launcher.d3d.droid13.launcher.user_got_prime_ACTION");
            intent.setPackage("launcher.d3d.droid13.launcher");
            context.sendBroadcast(intent);
        }
        mPref.edit().putBoolean("is_purchased", true).commit();
    }

    /**
     * Because of |=, a false value never clears KKStoreTabHostActivity.isPrimeUser, and
     * wallpaper3dStoreMain.isPrimeUser is only ever set to true here. The is_subscribed preference
     * is stored as given, so it can go back to false. The broadcast fires only when isPrime is
     * true and the stored flag was false.
     */
    public static void setSubscribed(Context context, boolean isPrime) {
        SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(context);
        KKStoreTabHostActivity.isPrimeUser |= isPrime;
        if (isPrime) {
            wallpaper3dStoreMain.isPrimeUser = true;
            if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_subscribed", false)) {
                Intent intent = new Intent("launcher.d3d.droid13.launcher.user_got_prime_ACTION");
                intent.setPackage("launcher.d3d.droid13.launcher");
                context.sendBroadcast(intent);
            }
        }
        mPref.edit().putBoolean("is_subscribed", isPrime).commit();
    }

    /**
     * Per-tag throttle for non-prime users: returns true at most once every 12 hours (43,200,000
     * ms) and saves the time only when it returns true. With the last time at 0 and now at
     * 43,200,001, it returns true and stores 43,200,001. Prime users always get false.
     */
    public static boolean showPrimeActivityTips(Context context, String tag) {
        boolean result = false;
        if (!AppUtil.isPrimeUser(context)) {
            PreferenceManager.getDefaultSharedPreferences(context);
            long time = PrefsHelper.getInstance(context).getLong(PrefsHelper.getDefaultPrefsName(context), tag);
            long now = System.currentTimeMillis();

            if (now - time > 43200000L) {
                PrefsHelper.getInstance(context).putLong(PrefsHelper.getDefaultPrefsName(context), tag, now);
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns false when it put something in front of the user (the rate dialog or PrimeActivity)
     * and true otherwise.
     */
    public static boolean showPrimeDialog(Activity activity) {

        if (AppUtil.isPrimeUser(activity)) {
            return true;
        }
        if (activity == null) {
            return true;
        }
        // Without prime_random_free, the rate cycle is skipped and PrimeActivity always opens.
        boolean randomFree = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("prime_random_free", false);
        if (randomFree) {
            boolean showRateFlag = PrefsHelper.getInstance(activity).getBoolean("launcher_extra_pre_name", "show_prime_rate_flag", true);
            if (!showRateFlag) {
                return true;
            }
            if (isRateFileExist(activity)) {
                return true;
            }
            // Example: a stored count of 7 gives 7 % 5 = 2, so nothing shows and 8 is saved. A
            // stored count of 10 gives 0, so the dialog shows and 11 is saved. The count is saved
            // on both paths, so the cycle carries over across restarts.
            if (sCount == 0) {
                sCount = PrefsHelper.getInstance(activity).getInt(0, "launcher_extra_pre_name", "show_prime_rate_click");
            }
            int rndRate = sCount % 5;
            sCount = sCount + 1;
            if (rndRate == 0) {
                PrimeRateDialog rateDialog = new PrimeRateDialog(activity, 2131624472);
                rateDialog.show();
                rateDialog.setRateClickListener(new PrimeController$3(activity, 0));
                rateDialog.setLatterClickListener(new PrimeController$4());
                PrefsHelper.getInstance(activity).putInt(sCount, "launcher_extra_pre_name", "show_prime_rate_click");
                return false;
            }
            PrefsHelper.getInstance(activity).putInt(sCount, "launcher_extra_pre_name", "show_prime_rate_click");
            return true;
        }
        PrimeActivity.start(activity);
        return false;
    }

    /**
     * Runs the same five-call cycle as showPrimeDialog on the same counter, so calls to either
     * method advance one sequence. It does not check prime_random_free, never opens PrimeActivity,
     * and rewrites the dialog's title and summary.
     */
    public static boolean showSomePrimeDialog(Activity activity) {
        if (AppUtil.isPrimeUser(activity)) {
            return true;
        }
        if (activity == null) {
            return true;
        }
        boolean showRateFlag = PrefsHelper.getInstance(activity).getBoolean("launcher_extra_pre_name", "show_prime_rate_flag", true);
        if (!showRateFlag) {
            return true;
        }
        if (isRateFileExist(activity)) {
            return true;
        }
        if (sCount == 0) {
            sCount = PrefsHelper.getInstance(activity).getInt(0, "launcher_extra_pre_name", "show_prime_rate_click");
        }
        int rndRate = sCount % 5;
        sCount = sCount + 1;
        if (rndRate == 0) {
            PrimeRateDialog rateDialog = new PrimeRateDialog(activity, 2131624472);
            rateDialog.show();
            ((TextView) rateDialog.findViewById(2131428622)).setText("Free some prime features");
            ((TextView) rateDialog.findViewById(2131428621)).setText("We have free some prime features,  hope you will like them,\ncould you please give us a 5 stars rating? thanks a lot!");
            rateDialog.setRateClickListener(new PrimeController$1(activity, 0));
            rateDialog.setLatterClickListener(new PrimeController$2(0));
            PrefsHelper.getInstance(activity).putInt(sCount, "launcher_extra_pre_name", "show_prime_rate_click");
            return false;
        }
        PrefsHelper.getInstance(activity).putInt(sCount, "launcher_extra_pre_name", "show_prime_rate_click");
        return true;
    }

    /**
     * Only non-prime users with the flag still true, prime_random_free off and no marker file can
     * get this dialog, and then at most once per interval.
     */
    public static void tryShowRateByPopupAd(Launcher launcher) {
        if (!AppUtil.isPrimeUser(launcher)) {
            if (launcher != null) {
                boolean showRateFlag = PrefsHelper.getInstance(launcher).getBoolean("launcher_extra_pre_name", "show_prime_rate_flag", true);
                if (showRateFlag) {
                    boolean randomFree = PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean("prime_random_free", false);
                    if (!randomFree) {
                        if (!isRateFileExist(launcher)) {
                            long lastTime = PrefsHelper.getInstance(launcher).getLong("launcher_extra_pre_name", "show_popup_ad_times");
                            int init = PrefsHelper.getInstance(launcher).getInt(-1, "launcher_extra_pre_name", "show_popup_ad_times_count");
                            // A count of -1 means the dialog has never been shown, giving a 2-hour
                            // wait (7,200,000 ms). Writing 0 after the first showing switches
                            // later waits to 48 hours (172,800,000 ms). The int product 48 * 3600
                            // fits before 1000L widens it to long.
                            int time = init == -1 ? 2 : 48;
                            long currentTime = System.currentTimeMillis();
                            if (currentTime - lastTime > time * 3600 * 1000L) {
                                // The time is saved before the dialog is built, so the interval
                                // restarts even if the user ignores the dialog.
                                PrefsHelper.getInstance(launcher).putLong("launcher_extra_pre_name", "show_popup_ad_times", System.currentTimeMillis());
                                PrimeRateDialog rateDialog = new PrimeRateDialog(launcher, 2131624099);
                                rateDialog.show();
                                rateDialog.setRateClickListener(new PrimeController$1(launcher, 1));
                                rateDialog.setLatterClickListener(new PrimeController$2(1));
                                if (init == -1) {
                                    PrefsHelper.getInstance(launcher).putInt(0, "launcher_extra_pre_name", "show_popup_ad_times_count");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only if both strings are non-empty and the Base64 signature verifies as
     * SHA1withRSA over signedData against the embedded X.509 RSA public key. A malformed
     * signature, InvalidKeyException or SignatureException yields false. A bad key encoding throws
     * IOException, and a missing algorithm throws RuntimeException.
     */
    public static boolean verifyPurchase(String signedData, String signature) throws IOException {
        boolean result = false;
        if (!(TextUtils.isEmpty(signedData) || TextUtils.isEmpty("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAggvh"
                + "TwO5ZaItrDe1ADPKdiOmz3B4C2ZiSPXlnzAsBsGLJW/TC5OvJ7X3GfUI5V1/B1/R"
                + "6HJqITZmxHf8Eq4mhXh2YSoj/pZdWc5kkbk97xXiqx9yxDOiWsersWcmS38TE5/b"
                + "h5jY+dB4VhM9nfaZ1mCg0avLxK3mfT9vh2rNlUhzXqhcO8IsfTky04wMtW6KQ84K"
                + "P0pyEVv0AzEyB0O4JrgTIU1jouRGTvYHlcgn9QrZ2l78GMIO9hQl4GpSxQVlcm4A"
                + "jbWaFRzDgSa15sLj3a2Eak0x0CjePHyDhsXW97iIBPH9DzBcxSSxkERhhoSzGdi+"
                + "W4lHfAqAxVj3b1MU9wIDAQAB"))) {

            if (!TextUtils.isEmpty(signature)) {
                PublicKey key;
                try {
                    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                    byte[] decodedKey = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAggvhTwO5ZaItrDe1ADPKdiOmz3B4C2ZiS"
                            + "PXlnzAsBsGLJW/TC5OvJ7X3GfUI5V1/B1/R6HJqITZmxHf8Eq4mhXh2YSoj/pZdWc5kkbk97xXiqx9"
                            + "yxDOiWsersWcmS38TE5/bh5jY+dB4VhM9nfaZ1mCg0avLxK3mfT9vh2rNlUhzXqhcO8IsfTky04wMt"
                            + "W6KQ84KP0pyEVv0AzEyB0O4JrgTIU1jouRGTvYHlcgn9QrZ2l78GMIO9hQl4GpSxQVlcm4AjbWaFRz"
                            + "DgSa15sLj3a2Eak0x0CjePHyDhsXW97iIBPH9DzBcxSSxkERhhoSzGdi+W4lHfAqAxVj3b1MU9wIDA"
                            + "QAB", Base64.DEFAULT);
                    key = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                } catch (InvalidKeySpecException e2) {
                    throw new IOException("Invalid key specification: " + e2);
                }
                byte[] signatureBytes;
                try {
                    signatureBytes = Base64.decode(signature, Base64.DEFAULT);
                } catch (IllegalArgumentException e6) {
                    // result is still false here, so an undecodable signature simply fails
                    // verification.
                    return result;
                }
                try {
                    Signature sig = Signature.getInstance("SHA1withRSA");
                    sig.initVerify(key);
                    // getBytes() uses the platform default charset, so the signature must have
                    // been computed over the same byte encoding.
                    sig.update(signedData.getBytes());
                    if (sig.verify(signatureBytes)) {
                        result = true;
                    }
                } catch (NoSuchAlgorithmException e3) {
                    throw new RuntimeException(e3);
                } catch (InvalidKeyException e4) {
                } catch (SignatureException e5) {
                }
            }
        }
        return result;
    }
}
