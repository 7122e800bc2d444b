/*
 * Serves several unrelated callers through one class whose untyped fields owner and target change
 * meaning with the constructor used and with kind. Listener callbacks forward each event to owner
 * first and then act on target, such as dismissing a dialog, updating a list or refreshing a view.
 * Instance helpers fill a ThemeOverrides from another installed package's resources through the
 * Context in target, and use the android framework's resources when the package name is empty.
 * Other members hold product details and an offer token, send billing log events, and build okio
 * Options from escaped JSON names.
 */
package app.theme.support;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import app.store.DispatchRunnable2;

import app.launcher.apps.StringCallback;
import okio.Buffer;
import okio.ByteString;
import okio.Options;
import app.ui.common.HiddenPackageConfig;
import model.DrawableLabel;
import model.ThemeOverrides;
import app.picker.CategoryListener;
import app.picker.WallpaperCategory;
import app.preview.BitmapHolder;
import app.preview.LauncherActivity;
import preview.ListItem;
import preview.PreviewController;
import app.settings.PatternListener;

import com.adcolony.sdk.s2_2;
import com.android.billingclient.api.d0_2;
import com.android.billingclient.api.f0_2;
import com.android.billingclient.api.ProductDetails;
import com.android.wallpaper.module.k_2;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.gms.internal.play_billing.zzaa;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgu;
import com.google.android.gms.internal.play_billing.zzhd;
import com.google.android.gms.internal.play_billing.zzhe;
import com.welrovan.theme.store.ThemeLatestView;

import java.io.IOException;
import java.util.ArrayList;

public final class ResourceBinder implements StringCallback, d0_2, CategoryListener, PatternListener {
   /**
    * Caller-supplied object whose type depends on the constructor: a listener, a zzgu, a String
    * array of package names, the cloned JSON names, ProductDetails or a list.
    */
   public Object owner;
   public Object target;
   /**
    * Drives the switch statements: 5 makes the category callbacks forward to owner and update k_2,
    * and 6 makes the accessibility methods use BitmapHolder. The built-in constructors set 0, 4,
    * 13 or 14.
    */
   public final int kind;

   private void handleEvent(WallpaperCategory category) {
   }

   /**
    * A null or empty name leaves overrides untouched.
    */
   public static void applyPackageName(ThemeOverrides overrides, String packageName) {
      if (!TextUtils.isEmpty(packageName)) {
         overrides.setSource(null, packageName);
      }
   }

   public static void applySystemAccentColor(ThemeOverrides overrides) {
      Resources system = Resources.getSystem();
      // getIdentifier returns 0 for an unknown name, and getColor then throws
      // Resources.NotFoundException.
      overrides.accentColor = system.getColor(system.getIdentifier("accent_device_default_light", "color", "android"), null);
      system.getColor(system.getIdentifier("accent_device_default_dark", "color", "android"), null);
   }

   public static void applySystemTypefaces(ThemeOverrides overrides) {
      Resources system = Resources.getSystem();
      String headlineFamily = system.getString(system.getIdentifier("config_headlineFontFamily", "string", "android"));
      String bodyFamily = system.getString(system.getIdentifier("config_bodyFontFamily", "string", "android"));
      // Style 0 is Typeface.NORMAL.
      overrides.headlineTypeface = Typeface.create(headlineFamily, 0);
      overrides.bodyTypeface = Typeface.create(bodyFamily, 0);
   }

   // Encodes each name as a quoted, escaped JSON string.
   public static ResourceBinder of(String... names) {
      // The body uses only an in-memory okio Buffer, and the catch below turns any IOException
      // into an AssertionError.
      try {
         if (false) {
            throw (IOException) null;
         }
         ByteString[] encoded = new ByteString[names.length];
         // One buffer is reused: each name is written and then fully drained, so the buffer is
         // empty before the next name.
         Buffer buffer = new Buffer();

         for(int index = 0; index < names.length; ++index) {
            String name = names[index];
            // A character below 128 is replaced by its entry in this table when that entry is
            // non-null, and copied unchanged otherwise.
            String[] replacements = JsonEscapes.REPLACEMENT_CHARS;
            // 34 is the double quote that opens the JSON string.
            buffer.writeByte(34);
            int last = 0;
            int length = name.length();

            for(int pos = 0; pos < length; ++pos) {
               char ch = name.charAt(pos);
               String replacement;
               if (ch < 128) {
                  replacement = replacements[ch];
                  if (replacement == null) {
                     continue;
                  }
               } else if (ch == 8232) {
                  replacement = "\\u2028";
               } else {
                  if (ch != 8233) {
                     continue;
                  }

                  replacement = "\\u2029";
               }

               // Flushes the pending run of unescaped characters before the replacement. Moving
               // last past the character then skips the replaced character.
               if (last < pos) {
                  buffer.writeUtf8(name, last, pos);
               }

               buffer.writeUtf8(replacement);
               last = pos + 1;
            }

            if (last < length) {
               buffer.writeUtf8(name, last, length);
            }

            buffer.writeByte(34);
            // Discards the opening quote, so each entry is the escaped text plus the closing
            // quote. For example, abc is written as "abc" and stored as abc".
            buffer.readByte();
            encoded[index] = ByteString.of(buffer.readByteArray());
         }

         // Owner gets a copy of the names array, so later changes to the caller's array do not
         // reach it. Target holds the Options, whose indexes match names.
         return new ResourceBinder(0, names.clone(), Options.of(encoded));
      } catch (IOException e) {
         throw new AssertionError(e);
      }
   }

   /**
    * Builds the kind-4 instance used by the two log methods: owner is the zzgu attached to every
    * entry, and target is the f0_2. If runtime setup or transport creation throws, b is not
    * assigned and a is set to true, but construction still succeeds.
    */
   public ResourceBinder(Context context, zzgu owner) {
      this.kind = 4;
      f0_2 logger = new f0_2();

      try {
         TransportRuntime.initialize(context);
         logger.b = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE).getTransport("PLAY_BILLING_LIBRARY", zzhe.class, Encoding.of("proto"), new s2_2(3));
      } catch (Throwable e) {
         logger.a = true;
      }

      this.target = logger;
      this.owner = owner;
   }

   /**
    * Builds the kind-13 instance for applyPackageIconShape. Target is the Context and owner is the
    * String array from an app array resource, later read as package names.
    */
   public ResourceBinder(Context context) {
      this.kind = 13;
      this.target = context;
      this.owner = context.getResources().getStringArray(2130903060);
   }

   public ResourceBinder(int kind, Object owner, Object target) {
      this.kind = kind;
      this.owner = owner;
      this.target = target;
   }

   @Override
   public void onCategorySelected(WallpaperCategory category) {
      // Only kind 5 acts: it notifies the listener in owner first, then appends the category to
      // k_2's list b.
      switch (this.kind) {
         case 5:
            ((CategoryListener)this.owner).onCategorySelected(category);
            ((k_2)this.target).b.add(category);
            return;
         default:
            return;
      }
   }

   /**
    * Needs the kind-4 constructor. A null event is dropped. Otherwise a zzhe is built from owner's
    * zzgu and the event and passed to f0_2.a. Any Throwable, including a failed cast, is caught
    * and reported through zzb.zzl, so failures never reach the caller.
    */
   public void logErrorEvent(zzge event) {
      if (event == null) {
         return;
      }

      try {
         zzhd builder = zzhe.zzy();
         builder.zzn((zzgu)this.owner);
         builder.zzm(event);
         ((f0_2)this.target).a((zzhe)builder.zzf());
      } catch (Throwable e) {
         zzb.zzl("BillingLogger", "Unable to log.", e);
      }
   }

   @Override
   public void back(String value) {
      // The value argument is ignored. Clear and addAll run under the themeList lock, so other
      // code that synchronizes on the same list never sees it half-filled.
      synchronized(((ThemeLatestView)this.target).themeList) {
         ((ThemeLatestView)this.target).themeList.clear();
         ((ThemeLatestView)this.target).themeList.addAll((ArrayList)this.owner);
      }

      View view = (ThemeLatestView)this.target;
      // The refresh is posted, so DispatchRunnable2 runs later on the view's thread, after the
      // lock is released.
      view.post(new DispatchRunnable2(view, 1));
   }

   public static void applySystemIconDefaults(ThemeOverrides overrides) {
      Resources system = Resources.getSystem();
      overrides.iconMask = system.getString(system.getIdentifier("config_icon_mask", "string", "android"));
      overrides.cornerRadius = system.getDimensionPixelOffset(system.getIdentifier("config_bottomDialogCornerRadius", "dimen", "android"));
   }

   /**
    * A non-empty package that is not installed throws NameNotFoundException after setSource has
    * already run. Icons are appended and never cleared, so repeated calls accumulate them.
    */
   public void applyPackageResources(ThemeOverrides overrides, String packageName) throws PackageManager.NameNotFoundException {
      if (!TextUtils.isEmpty(packageName)) {
         String[] iconNames = HiddenPackageConfig.ICON_NAMES;
         overrides.setSource(null, packageName);

         // Reads exactly the first 8 names, so ICON_NAMES must hold at least 8. A missing drawable
         // name makes getDrawable throw, which leaves the earlier icons already added.
         for(int index = 0; index < 8; ++index) {
            String iconName = iconNames[index];
            Resources resources = ((Context)this.target).getPackageManager().getResourcesForApplication(packageName);
            Drawable drawable = resources.getDrawable(resources.getIdentifier(iconName, "drawable", packageName), null);
            overrides.icons.add(drawable);
         }
      } else {
         // Without a package name, the framework's icons are used and addDrawables swallows every
         // lookup failure.
         this.addDrawables(overrides, "android", HiddenPackageConfig.ICON_NAMES);
      }

   }

   @Override
   public void onRefresh() {
      switch (this.kind) {
         case 5:
            ((CategoryListener)this.owner).onRefresh();
            ((k_2)this.target).c = true;
            return;
         default:
            // Any kind other than 5 treats owner as a WallpaperCategory and target as a
            // PreviewController.
            ListItem listItem = ((PreviewController)this.target).getListItem();
            if (listItem != null) {
               ArrayList items = listItem.items;
               // indexOf uses equals and finds only the first match; nothing changes if the
               // category is absent. Removing before notifying keeps the adapter in step: removing
               // index 2 of 5 items leaves 4 and notifies position 2.
               int index = items.indexOf((WallpaperCategory)this.owner);
               if (index >= 0) {
                  items.remove(index);
                  listItem.adapter.notifyItemRemoved(index);
               }
            }
            return;
      }
   }

   public void applyPackageAccent(ThemeOverrides overrides, String packageName) throws PackageManager.NameNotFoundException {
      if (!TextUtils.isEmpty(packageName)) {
         overrides.setSource(null, packageName);
         Context context = (Context)this.target;
         Resources resources = context.getPackageManager().getResourcesForApplication(packageName);
         // A package without the named color throws Resources.NotFoundException after setSource
         // has run.
         overrides.accentColor = resources.getColor(resources.getIdentifier("accent_device_default_light", "color", packageName), null);
         resources = context.getPackageManager().getResourcesForApplication(packageName);
         resources.getColor(resources.getIdentifier("accent_device_default_dark", "color", packageName), null);
      } else {
         applySystemAccentColor(overrides);
      }

   }

   public void applyPackageTypefaces(ThemeOverrides overrides, String packageName) throws PackageManager.NameNotFoundException {
      if (!TextUtils.isEmpty(packageName)) {
         overrides.setSource(null, packageName);
         Context context = (Context)this.target;
         Resources resources = context.getPackageManager().getResourcesForApplication(packageName);
         // The body typeface is set before the headline is read, so a missing headline string
         // leaves the body typeface already changed.
         String bodyFamily = resources.getString(resources.getIdentifier("config_bodyFontFamily", "string", packageName));
         overrides.bodyTypeface = Typeface.create(bodyFamily, 0);
         resources = context.getPackageManager().getResourcesForApplication(packageName);
         String headlineFamily = resources.getString(resources.getIdentifier("config_headlineFontFamily", "string", packageName));
         overrides.headlineTypeface = Typeface.create(headlineFamily, 0);
      } else {
         applySystemTypefaces(overrides);
      }

   }

   /**
    * The owner's callback runs before the dialog in target is dismissed.
    */
   @Override
   public void onPatternComplete() {
      ((PatternListener)this.owner).onPatternComplete();
      ((Dialog)this.target).dismiss();
   }

   @Override
   public void onPatternCancel() {
      ((PatternListener)this.owner).onPatternCancel();
      ((Dialog)this.target).dismiss();
   }

   public void applyPackageIconShape(ThemeOverrides overrides, String packageName, boolean loadApps) throws PackageManager.NameNotFoundException {
      boolean empty = TextUtils.isEmpty(packageName);
      Context context = (Context)this.target;
      if (!empty) {
         overrides.setSource(null, packageName);
         Resources resources = context.getPackageManager().getResourcesForApplication(packageName);
         overrides.iconMask = resources.getString(resources.getIdentifier("config_icon_mask", "string", packageName));
         resources = context.getPackageManager().getResourcesForApplication(packageName);
         overrides.cornerRadius = resources.getDimensionPixelOffset(resources.getIdentifier("config_bottomDialogCornerRadius", "dimen", packageName));
      } else {
         applySystemIconDefaults(overrides);
      }

      // With loadApps, owner must be the String array set by the kind-13 constructor.
      if (loadApps) {
         ArrayList list = new ArrayList<>();

         // A package adds an entry only if its icon and a non-empty label are both found, and an
         // uninstalled package is skipped. For owner {"a.b", "x.y"} with only a.b installed and
         // labelled, one entry results.
         for (String appPackage : (String[])this.owner) {
            Drawable drawable = null;
            CharSequence label = null;
            try {
               drawable = context.getPackageManager().getApplicationIcon(appPackage);
               ApplicationInfo info = context.getPackageManager().getApplicationInfo(appPackage, 0);
               label = context.getPackageManager().getApplicationLabel(info);
            } catch (PackageManager.NameNotFoundException e) {
            }

            if (drawable != null && !TextUtils.isEmpty(label)) {
               list.add(new DrawableLabel(drawable, label));
            }
         }

         // The list is built completely first, so appEntries is replaced rather than merged.
         ArrayList apps = overrides.appEntries;
         apps.clear();
         apps.addAll(list);
      }
   }

   /**
    * Target takes the offer token only when details.a() and its token are non-null. Otherwise
    * target keeps its earlier value.
    */
   public void setProductDetails(ProductDetails details) {
      this.owner = details;
      if (details.a() != null) {
         String offerToken = details.a().b;
         if (offerToken != null) {
            this.target = offerToken;
         }
      }

   }

   /**
    * The messages passed to zzaa.zzc state the requirements: details always, and an offer token
    * when field h is non-null.
    */
   public com.android.billingclient.api.e buildParams() {
      zzaa.zzc((ProductDetails)this.owner, "ProductDetails is required for constructing ProductDetailsParams.");
      if (((ProductDetails)this.owner).h != null) {
         zzaa.zzc((String)this.target, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
      }

      return new com.android.billingclient.api.e(this);
   }

   public void showForAccessibility() {
      switch (this.kind) {
         // Importance 1 is View.IMPORTANT_FOR_ACCESSIBILITY_YES. Kind 6 expects a BitmapHolder
         // target, and every other kind expects a LauncherActivity.
         case 6:
            ((BitmapHolder)this.target).rootView.setImportantForAccessibility(1);
            ((View)this.owner).setImportantForAccessibility(1);
            break;
         default:
            ((LauncherActivity)this.target).rootView.setImportantForAccessibility(1);
            ((View)this.owner).setImportantForAccessibility(1);
      }

   }

   public boolean hasTarget() {
      boolean present = false;

      if (this.target != null) {
         present = true;
      }

      return present;
   }

   public void hideForAccessibility() {
      switch (this.kind) {
         // Importance 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, which hides both views
         // and their children from accessibility services.
         case 6:
            ((BitmapHolder)this.target).rootView.setImportantForAccessibility(4);
            ((View)this.owner).setImportantForAccessibility(4);
            break;
         default:
            ((LauncherActivity)this.target).rootView.setImportantForAccessibility(4);
            ((View)this.owner).setImportantForAccessibility(4);
      }

   }

   /**
    * Follows the same flow as logErrorEvent, but adds the event through zzl.
    */
   public void logStatusEvent(zzga event) {
      if (event == null) {
         return;
      }

      try {
         zzhd builder = zzhe.zzy();
         builder.zzn((zzgu)this.owner);
         builder.zzl(event);
         ((f0_2)this.target).a((zzhe)builder.zzf());
      } catch (Throwable e) {
         zzb.zzl("BillingLogger", "Unable to log.", e);
      }
   }

   /**
    * The first failing name ends the loop silently and keeps the icons already added. For names x,
    * y, z with y missing, only x is added.
    */
   public void addDrawables(ThemeOverrides overrides, String packageName, String... names) {
      try {
         for (String name : names) {
            Resources resources = ((Context)this.target).getPackageManager().getResourcesForApplication(packageName);
            Drawable drawable = Resources.getSystem().getDrawable(resources.getIdentifier(name, "drawable", packageName), null);
            overrides.icons.add(drawable);
         }
      } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
      }

   }

   /**
    * Kind 14 starts owner and target as two separate empty ArrayLists.
    */
   public ResourceBinder() {
      this.kind = 14;
      this.owner = new ArrayList<>();
      this.target = new ArrayList<>();
   }

   public ResourceBinder(int kind) {
      this.kind = kind;
   }

   /**
    * Takes target before owner, the reverse of the three-argument constructor.
    */
   public ResourceBinder(Object target, Object owner, int kind, boolean marker) {
      this.kind = kind;
      this.target = target;
      this.owner = owner;
   }
}
