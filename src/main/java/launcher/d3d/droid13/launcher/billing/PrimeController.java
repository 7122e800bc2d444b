/*
 * Tracks prime state and decides when to show rate prompts to users who are not prime.
 * setPruchased and setSubscribed set the static isPrimeUser flags of the two store classes, save
 * is_purchased or is_subscribed, and broadcast user_got_prime_ACTION when the saved flag changes
 * from false to true. The show methods and tryShowRateByPopupAd choose whether to show a
 * PrimeRateDialog, based on preferences under launcher_extra_pre_name, the shared sCount counter
 * and a .rate_prime marker file. A rate click stores a timestamp, and checkHasRate later reads
 * that timestamp to record the rating and then clears it.
 */
package launcher.d3d.droid13.launcher.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.evmeria.store.wallpaper3dStoreMain;

import java.io.File;
import java.io.IOException;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.prime.PrimeActivity;
import launcher.d3d.droid13.launcher.setting.fragment.AboutPreFragment;
import launcher.d3d.droid13.launcher.util.AppUtil;
import launcher.d3d.droid13.launcher.util.Themes;

import app.task.PrefsHelper;

public final class PrimeController {
   /**
    * Call counter shared by showPrimeDialog and showSomePrimeDialog. It is reloaded from
    * show_prime_rate_click while it is zero, incremented on each counted call, and saved back
    * every time.
    */
   private static int sCount = 0;
   /**
    * Time of the last rate click in the popup-ad dialog, or -1 when none is pending; checkHasRate
    * reads it and resets it.
    */
   public static long sRateNoAdPressedTimes = -1L;
   /**
    * Time of the last rate click in the dialogs from showPrimeDialog or showSomePrimeDialog, or -1
    * when none is pending.
    */
   public static long sRatePressedTimes = -1L;

   public static void setPruchased(Context context) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      KKStoreTabHostActivity.isPrimeUser = true;
      wallpaper3dStoreMain.isPrimeUser = true;
      // is_purchased is read before the commit below, so the broadcast goes out only on the first
      // purchase and not on repeat calls.
      if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_purchased", false)) {
         Intent intent = new Intent("launcher.d3d.droid13.launcher.user_got_prime_ACTION");
         intent.setPackage("launcher.d3d.droid13.launcher");
         context.sendBroadcast(intent);
      }

      prefs.edit().putBoolean("is_purchased", true).commit();
   }

   public static void setSubscribed(Context context, boolean subscribed) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      // OR-ing means false never clears KKStoreTabHostActivity.isPrimeUser; only is_subscribed goes back to
      // false.
      KKStoreTabHostActivity.isPrimeUser |= subscribed;
      // wallpaper3dStoreMain.isPrimeUser is likewise only ever set, never cleared. The broadcast
      // fires only when the saved is_subscribed flag is still false.
      if (subscribed) {
         wallpaper3dStoreMain.isPrimeUser = true;
         if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_subscribed", false)) {
            Intent intent = new Intent("launcher.d3d.droid13.launcher.user_got_prime_ACTION");
            intent.setPackage("launcher.d3d.droid13.launcher");
            context.sendBroadcast(intent);
         }
      }

      // Saved even when the value is false, so passing false clears is_subscribed while both
      // static flags stay as they were.
      prefs.edit().putBoolean("is_subscribed", subscribed).commit();
   }

   /**
    * Returns true when the caller may go ahead and false when a rate dialog or PrimeActivity has
    * been shown instead. Prime users and a null activity get true with no prompt.
    */
   public static boolean showPrimeDialog(final Activity activity) {
      if (AppUtil.isPrimeUser(activity)) {
         return true;
      } else if (activity == null) {
         return true;
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("prime_random_free", false)) {
         if (!PrefsHelper.getInstance(activity).getBoolean("launcher_extra_pre_name", "show_prime_rate_flag", true)) {
            return true;
         } else if (isRateFileExist(activity)) {
            return true;
         } else {
            // A stored count of zero is read again on each call until sCount becomes non-zero;
            // after that, the value in memory is used.
            if (sCount == 0) {
               sCount = PrefsHelper.getInstance(activity).getInt(0, "launcher_extra_pre_name", "show_prime_rate_click");
            }

            // The rate dialog is shown on every fifth call.
            int remainder = sCount % 5;
            ++sCount;
            // Example: with sCount at 0 the dialog shows and 1 is saved; counts 1 to 4 return
            // true, and at 5 the dialog shows again.
            if (remainder == 0) {
               PrimeRateDialog dialog = new PrimeRateDialog(activity, 2131624465);
               dialog.show();
               dialog.setRateClickListener(new View.OnClickListener() {
                  public final void onClick(View view) {
                     AboutPreFragment.showNoticesPrefDialog(activity);
                     PrimeController.sRatePressedTimes = System.currentTimeMillis();
                  }
               });
               dialog.setLatterClickListener(new View.OnClickListener() {
                  public final void onClick(View view) {
                  }
               });
               // Saved before returning false, so the advanced count survives a restart.
               PrefsHelper.getInstance(activity).putInt(sCount, "launcher_extra_pre_name", "show_prime_rate_click");
               return false;
            } else {
               PrefsHelper.getInstance(activity).putInt(sCount, "launcher_extra_pre_name", "show_prime_rate_click");
               return true;
            }
         }
      } else {
         PrimeActivity.start(activity);
         return false;
      }
   }

   /**
    * Uses the same counting and dialog as showPrimeDialog but skips the prime_random_free check,
    * and replaces both dialog texts after show().
    */
   public static boolean showSomePrimeDialog(final Activity activity) {
      if (AppUtil.isPrimeUser(activity)) {
         return true;
      } else if (activity == null) {
         return true;
      } else if (!PrefsHelper.getInstance(activity).getBoolean("launcher_extra_pre_name", "show_prime_rate_flag", true)) {
         return true;
      } else if (isRateFileExist(activity)) {
         return true;
      } else {
         if (sCount == 0) {
            sCount = PrefsHelper.getInstance(activity).getInt(0, "launcher_extra_pre_name", "show_prime_rate_click");
         }

         int remainder = sCount % 5;
         ++sCount;
         if (remainder == 0) {
            PrimeRateDialog dialog = new PrimeRateDialog(activity, 2131624465);
            dialog.show();
            ((TextView)dialog.findViewById(2131428580)).setText("Free some prime features");
            ((TextView)dialog.findViewById(2131428579)).setText("We have free some prime features, " + " hope you will like them,\n" + "could you please give us a 5 stars rating? thanks a lot!");
            dialog.setRateClickListener(new View.OnClickListener() {
               public final void onClick(View view) {
                  AboutPreFragment.showNoticesPrefDialog(activity);
                  PrimeController.sRatePressedTimes = System.currentTimeMillis();
               }
            });
            dialog.setLatterClickListener(new View.OnClickListener() {
               public final void onClick(View view) {
               }
            });
            PrefsHelper.getInstance(activity).putInt(sCount, "launcher_extra_pre_name", "show_prime_rate_click");
            return false;
         } else {
            PrefsHelper.getInstance(activity).putInt(sCount, "launcher_extra_pre_name", "show_prime_rate_click");
            return true;
         }
      }
   }

   /**
    * Shows the rate dialog at most once per interval, and only to users who are not prime, still
    * have the rate flag set, have prime_random_free off and have no marker file.
    */
   public static void tryShowRateByPopupAd(final Launcher launcher) {
      if (AppUtil.isPrimeUser(launcher)) {
         return;
      }

      if (launcher == null) {
         return;
      }

      if (!PrefsHelper.getInstance(launcher).getBoolean("launcher_extra_pre_name", "show_prime_rate_flag", true)) {
         return;
      }

      if (PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean("prime_random_free", false)) {
         return;
      }

      if (isRateFileExist(launcher)) {
         return;
      }

      long lastShownTime = PrefsHelper.getInstance(launcher).getLong("launcher_extra_pre_name", "show_popup_ad_times");
      int shownCount = PrefsHelper.getInstance(launcher).getInt(-1, "launcher_extra_pre_name", "show_popup_ad_times_count");

      // First prompt after 2 hours, later ones every 48 hours.
      int intervalHours;
      // show_popup_ad_times_count is -1 until the first dialog, then set to 0 and never changed
      // here, so it only tells the first prompt apart from later ones. The intervals are 2 ×
      // 3,600,000 = 7,200,000 ms and 48 × 3,600,000 = 172,800,000 ms, both within int range.
      if (shownCount == -1) {
         intervalHours = 2;
      } else {
         intervalHours = 48;
      }

      if (System.currentTimeMillis() - lastShownTime > (long)(intervalHours * 60 * 60 * 1000)) {
         // The time is saved before the dialog is shown, so a dismissed dialog still starts the
         // next interval.
         PrefsHelper.getInstance(launcher).putLong("launcher_extra_pre_name", "show_popup_ad_times", System.currentTimeMillis());
         PrimeRateDialog dialog = new PrimeRateDialog(launcher, 2131624089);
         dialog.show();
         dialog.setRateClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               AboutPreFragment.showNoticesPrefDialog(launcher);
               PrimeController.sRateNoAdPressedTimes = System.currentTimeMillis();
            }
         });
         dialog.setLatterClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
            }
         });

         if (shownCount == -1) {
            PrefsHelper.getInstance(launcher).putInt(0, "launcher_extra_pre_name", "show_popup_ad_times_count");
         }

      }
   }

   public static void checkHasRate(Context context) {
      // Counts as rated when a rate button was pressed more than 10 seconds ago.
      boolean hasRated;
      if ((sRatePressedTimes == -1L || System.currentTimeMillis() - sRatePressedTimes <= 10000L)
            && (sRateNoAdPressedTimes == -1L || System.currentTimeMillis() - sRateNoAdPressedTimes <= 10000L)) {
         hasRated = false;
      } else {
         hasRated = true;
      }

      // Once rated, the rate flag is cleared and an empty marker file is created, and that file
      // makes isRateFileExist return true from then on.
      if (hasRated) {
         PrefsHelper.getInstance(context).putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
         // The trailing slash is dropped by File, so createNewFile makes a regular file named
         // .rate_prime; an IOException is only printed.
         File rateFile = new File(Themes.getBasePath() + "/.rate_prime/");
         if (!rateFile.exists()) {
            try {
               rateFile.createNewFile();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }

      // Both timestamps are reset on every call, so a press from the last 10 seconds is dropped
      // rather than checked again later.
      sRatePressedTimes = -1L;
      sRateNoAdPressedTimes = -1L;
   }

   /**
    * Any exception is caught and treated as no file. Finding the file also clears
    * show_prime_rate_flag, so later calls stop at that flag check before they get here.
    */
   private static boolean isRateFileExist(Activity activity) {
      try {
            String path = Themes.getBasePath() + "/.rate_prime/";
            if (new File(path).exists()) {
               PrefsHelper.getInstance(activity).putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
               return true;
            }
      } catch (Exception ex) {
      }
      return false;
   }

   /**
    * For users who are not prime, returns true at most once per key in each window and saves the
    * current time under that key; prime users always get false. The window is 12 × 60 × 60 × 1000
    * = 43,200,000 ms.
    */
   public static boolean showPrimeActivityTips(Context context, String key) {
      if (AppUtil.isPrimeUser(context)) {
         return false;
      } else {
         PreferenceManager.getDefaultSharedPreferences(context);
         long lastShownTime = PrefsHelper.getInstance(context).getLong(PrefsHelper.getDefaultPrefsName(context), key);
         long now = System.currentTimeMillis();
         // Tips are shown at most once every 12 hours.
         if (now - lastShownTime > 43200000L) {
            PrefsHelper.getInstance(context).putLong(PrefsHelper.getDefaultPrefsName(context), key, now);
            return true;
         } else {
            return false;
         }
      }
   }
}
