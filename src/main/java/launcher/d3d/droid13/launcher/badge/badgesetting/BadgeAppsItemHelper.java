/*
 * Builds a flat list of row descriptors from two app lists. The rows are types 1000 and 1001, then
 * a 1002 row if there are recommended apps, one 1004 row per recommended app, a 1003 row, and one
 * 1005 row per common app. Each app row stores its index within its own input list in
 * sectionPosition, so it can be matched back to that entry.
 */
package launcher.d3d.droid13.launcher.badge.badgesetting;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.AppInfo;

public final class BadgeAppsItemHelper {
   private ArrayList<BadgeAppsItemInfo> itemInfos = new ArrayList<>();
   private ArrayList<AppInfo> mCommonApps;
   private ArrayList<AppInfo> mRecommendedApps;

   /**
    * The rows are built once, here, so later changes to either list do not change itemInfos, and a
    * null list throws NullPointerException. Example: 2 recommended and 3 common apps give 1000,
    * 1001, 1002, 1004 twice, 1003, then 1005 three times, nine rows in all.
    */
   public BadgeAppsItemHelper(ArrayList<AppInfo> recommendedApps, ArrayList<AppInfo> commonApps) {
      this.mRecommendedApps = recommendedApps;
      this.mCommonApps = commonApps;
      BadgeAppsItemHelper.BadgeAppsItemInfo info = new BadgeAppsItemHelper.BadgeAppsItemInfo();
      info.type = 1000;
      this.itemInfos.add(info);
      info = new BadgeAppsItemHelper.BadgeAppsItemInfo();
      info.type = 1001;
      this.itemInfos.add(info);
      if (this.mRecommendedApps.size() > 0) {
         info = new BadgeAppsItemHelper.BadgeAppsItemInfo();
         info.type = 1002;
         this.itemInfos.add(info);
      }

      int position;
      for(position = 0; position < this.mRecommendedApps.size(); ++position) {
         info = new BadgeAppsItemHelper.BadgeAppsItemInfo();
         info.type = 1004;
         info.sectionPosition = position;
         this.itemInfos.add(info);
      }

      info = new BadgeAppsItemHelper.BadgeAppsItemInfo();
      info.type = 1003;
      this.itemInfos.add(info);

      for(position = 0; position < this.mCommonApps.size(); ++position) {
         BadgeAppsItemHelper.BadgeAppsItemInfo commonInfo = new BadgeAppsItemHelper.BadgeAppsItemInfo();
         commonInfo.type = 1005;
         commonInfo.sectionPosition = position;
         this.itemInfos.add(commonInfo);
      }

   }

   /**
    * Returns the internal list itself, so any change the caller makes also changes this helper's
    * rows.
    */
   public final ArrayList<BadgeAppsItemInfo> getItemInfo() {
      return this.itemInfos;
   }

   public final class BadgeAppsItemInfo {
      private int sectionPosition;
      private int type;

      public final int getSectionPosition() {
         return this.sectionPosition;
      }

      public final int getType() {
         return this.type;
      }
   }
}
