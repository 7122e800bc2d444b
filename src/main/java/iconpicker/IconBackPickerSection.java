/*
 * Builds the icon-shape picker section and holds the state its adapters and listeners share: the
 * option list, the current selection, the selection limit and the icon stroke. createSectionView
 * reads limits and sizes from resources, then restores the stored stroke and shape selection. It
 * then wires up the stroke grid, the paged shape grid and its page dots. The adapters read icons,
 * selectedIcons, columnCount and rowCount on every bind, so these must be filled before the pager
 * adapter is attached.
 */
package iconpicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.manager.AdManager;
import section.SectionHost;
import app.picker.WallpaperSection;
import app.store.DispatchRunnable2;
import app.task.PrefsHelper;

import com.android.customization.model.iconback.IconBackOption;
import com.android.customization.model.stroke.IconStrokeOption;
import com.android.customization.picker.iconback.IconBackSectionView;
import com.android.wallpaper.picker.SectionView;
import com.google.gson.Gson;
import com.ironsource.sdk.mediation.R;

import java.util.ArrayList;

public final class IconBackPickerSection implements WallpaperSection {

   public final SectionHost preferences;
   /**
    * Kept so that a selection change on one page can refresh every page; it is null until
    * createSectionView runs.
    */
   public IconBackPagerAdapter pagerAdapter;
   public RecyclerView strokeList;
   public TextView titleView;
   public ViewPager2 iconPager;
   public IconBackSectionView sectionView;
   public View strokeContainer;
   public final IconShapeStore store;
   /**
    * All shape options in display order. Index 0 is the "Default" entry with key "none", which the
    * check and stroke listeners treat as exclusive of the other options.
    */
   public final ArrayList<IconBackOption> icons = new ArrayList();
   /**
    * Rows per page; createSectionView replaces this from resources before any page count is
    * computed.
    */
   public int rowCount = 2;
   public final int columnCount = 4;
   /**
    * The options currently checked. They are in list order when restored and in tap order after
    * that, and their keys are saved in this order.
    */
   public final ArrayList<IconBackOption> selectedIcons = new ArrayList<>();
   /**
    * Upper bound on selectedIcons; a value of 1 makes the check listener replace the selection on
    * each pick.
    */
   public int maxSelection = 1;
   public IconStrokeOption stroke = new IconStrokeOption();
   /**
    * Index into StrokeAdapter's option arrays that is drawn as selected; 0 is None and 7 is More.
    */
   public int strokeIndex = 0;

   public IconBackPickerSection(IconShapeStore store, SectionHost preferences) {
      this.store = store;
      this.preferences = preferences;
   }

   @Override
   public final boolean isAvailable(Context context) {
      return true;
   }

   @Override
   public final SectionView createSectionView(Context context) {
      sectionView = (IconBackSectionView) LayoutInflater.from(context).inflate(2131624242, null);
      titleView = (TextView) sectionView.findViewById(2131428784);
      // Read before the title post so that the multi-select check below sees the resource value
      // rather than the default of 1.
      maxSelection = context.getResources().getInteger(2131492914);
      if (titleView != null && maxSelection > 1) {
         titleView.post(new androidx.activity.h(this, 11));
      }

      strokeContainer = sectionView.findViewById(2131428966);
      if (context.getResources().getBoolean(2131034138)) {
         strokeContainer.setVisibility(View.VISIBLE);
         // The stored stroke is IconStrokeOption as JSON; an empty value keeps the default stroke
         // and index 0.
         String stringValue = PrefsHelper.getInstance(context).getString2(PrefsHelper.getDefaultPrefsName(context), "theme_icon_stroke", "");
         AdManager instance = AdManager.getInstance(context);
         // Setting this flag sends stroke saves from StrokeOptionClickListener to the preview key
         // instead of the plain one.
         instance.initialized = true;
         new DispatchRunnable2(instance, 17).run();
         if (!TextUtils.isEmpty(stringValue)) {
            // Checks run in order: disabled first, then auto fit (selected), then the colour
            // values; anything else is the custom colour at index 7. A parse failure keeps the
            // default stroke and index 0.
            try {
               Gson gson = new Gson();
               stroke = gson.fromJson(stringValue, IconStrokeOption.class);
               // Map the stored stroke back to the index of its preset in the stroke list
               if (!stroke.enabled) {
                  strokeIndex = 0;
               } else if (stroke.selected) {
                  strokeIndex = 6;
               } else if (stroke.color == -1996488705) {
                  strokeIndex = 1;
               } else if (stroke.color == -15494146) {
                  strokeIndex = 2;
               } else if (stroke.color == -6233050) {
                  strokeIndex = 3;
               } else if (stroke.color == -1027922) {
                  strokeIndex = 4;
               } else if (stroke.color == -65536) {
                  strokeIndex = 5;
               } else {
                  // A colour chosen through More lands here unless it equals a preset value, in
                  // which case it reloads as that preset.
                  strokeIndex = 7;
               }
            } catch (Exception e) {
            }
         }
         strokeList = (RecyclerView) sectionView.findViewById(2131428968);
         // Eight stroke options over columnCount (4) columns give two rows.
         strokeList.setLayoutManager(new GridLayoutManager(strokeList.getContext(), columnCount, 1, false));
         StrokeAdapter strokeAdapter = new StrokeAdapter(this, strokeList.getContext());
         strokeList.setAdapter(strokeAdapter);
      }

      Resources resources = context.getResources();
      // Must be set before the pager adapter and the page-dot loop below, since both divide by
      // rowCount × columnCount.
      rowCount = context.getResources().getInteger(2131492873);
      // Each option carries a display title, a drawable resource and the shape key that is saved
      // and matched against the stored preferences.
      icons.add(new IconBackOption("Default", 2131231582, "none"));
      icons.add(new IconBackOption(resources.getString(2132017798), 2131231905, "ios_roundsq"));
      icons.add(new IconBackOption(resources.getString(2132017814), 2131231913, "squircle"));
      icons.add(new IconBackOption(resources.getString(2132017810), 2131231910, "round_square"));
      icons.add(new IconBackOption(resources.getString(2132017812), 2131231912, "square"));
      icons.add(new IconBackOption(resources.getString(2132017807), 2131231901, "circle"));
      icons.add(new IconBackOption(resources.getString(2132017819), 2131231916, "teardrop"));
      icons.add(new IconBackOption(resources.getString(2132017796), 2131231903, "hexagon"));
      icons.add(new IconBackOption(resources.getString(2132017778), 2131231894, "shape4"));
      icons.add(new IconBackOption(resources.getString(2132017784), 2131231900, "amber"));
      icons.add(new IconBackOption(resources.getString(2132017815), 2131231914, "stamp"));
      icons.add(new IconBackOption(resources.getString(2132017803), 2131231907, "octagon"));
      icons.add(new IconBackOption(resources.getString(2132017799), 2131231906, "lemon"));
      icons.add(new IconBackOption(resources.getString(2132017797), 2131231904, "hive"));
      icons.add(new IconBackOption(resources.getString(2132017808), 2131231908, "round_pentagon"));
      icons.add(new IconBackOption(resources.getString(2132017809), 2131231909, "round_rectangle"));
      icons.add(new IconBackOption(resources.getString(2132017795), 2131231902, "heart"));
      icons.add(new IconBackOption(resources.getString(2132017816), 2131231915, "star"));
      icons.add(new IconBackOption(resources.getString(2132017769), 2131231885, "shape1"));
      icons.add(new IconBackOption(resources.getString(2132017776), 2131231892, "shape2"));
      icons.add(new IconBackOption(resources.getString(2132017777), 2131231893, "shape3"));
      icons.add(new IconBackOption(resources.getString(2132017779), 2131231895, "shape5"));
      icons.add(new IconBackOption(resources.getString(2132017780), 2131231896, "shape6"));
      icons.add(new IconBackOption(resources.getString(2132017781), 2131231897, "shape7"));
      icons.add(new IconBackOption(resources.getString(2132017782), 2131231898, "shape8"));
      icons.add(new IconBackOption(resources.getString(2132017783), 2131231899, "shape9"));
      icons.add(new IconBackOption(resources.getString(2132017770), 2131231886, "shape10"));
      icons.add(new IconBackOption(resources.getString(2132017771), 2131231887, "shape11"));
      icons.add(new IconBackOption(resources.getString(2132017772), 2131231888, "shape12"));
      icons.add(new IconBackOption(resources.getString(2132017773), 2131231889, "shape13"));
      icons.add(new IconBackOption(resources.getString(2132017774), 2131231890, "shape14"));
      icons.add(new IconBackOption(resources.getString(2132017775), 2131231891, "shape15"));
      iconPager = (ViewPager2) this.sectionView.findViewById(2131428087);
      IconShapeStore store = this.store;
      // Sends shape saves to the preview key; see IconShapeStore.saveIconShapes.
      store.previewMode = true;
      new DispatchRunnable2(this.store, 14).run();
      // Every option whose key is one of the stored ";"-separated keys is preselected, in list
      // order. The group key is read only when the shape key is empty.
      String s = PreferenceManager.getDefaultSharedPreferences(context).getString("theme_icon_shape", "");
      if (TextUtils.isEmpty(s)) {
         s = PreferenceManager.getDefaultSharedPreferences(context).getString("internal_icon_shape_group", "");
      }
      if (!TextUtils.isEmpty(s)) {
         // A stored "squircle;circle" selects the squircle and circle options, and unknown keys
         // match nothing.
         java.util.List<String> keys = java.util.Arrays.asList(s.split(";"));
         for (int j = 0; j < this.icons.size(); j++) {
            if (keys.contains(this.icons.get(j).shapeKey)) {
               this.selectedIcons.add(this.icons.get(j));
            }
         }
      }

      pagerAdapter = new IconBackPagerAdapter(this, context);
      iconPager.setAdapter(pagerAdapter);
      // Uses the same round-up as IconBackPagerAdapter.getItemCount, so one dot is made per page:
      // 32 options at 4 × 2 give 4 dots.
      int i2 = icons.size() / (rowCount * columnCount);
      if (icons.size() % (columnCount * rowCount) > 0) {
         i2++;
      }

      LinearLayout layout = (LinearLayout) this.sectionView.findViewById(2131428126);
      int size = (int) context.getResources().getDimension(2131166882);
      int size2 = (int) context.getResources().getDimension(2131166881);

      // Dots are added in page order, so child index k matches page k for PageIndicatorListener.
      for (int k = 0; k < i2; k++) {
         ImageView imageView = new ImageView(context);
         layout.addView(imageView, new ViewGroup.LayoutParams(size, size2));
         imageView.setImageResource(2131232046);
         imageView.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimary)));
      }

      iconPager.registerOnPageChangeCallback(new PageIndicatorListener(layout));
      return sectionView;
   }

   @Override
   public final void onSaveInstanceState(Bundle bundle) {
   }

   @Override
   public final void refresh() {
   }

   @Override
   public final void release() {
   }
}
