/*
 * Applies a tapped stroke choice to the section's shared stroke, highlights it, and stores the
 * stroke as JSON through a content provider update. Positions 0 to 6 set the stroke and save it at
 * once. Position 7 opens a colour picker and returns without saving here.
 */
package iconpicker;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.view.View;

import app.manager.AdManager;
import app.store.Dispatcher;

import com.android.customization.model.stroke.IconStrokeOption;
import com.android.wallpaper.module.TargetView;
import com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.google.gson.Gson;

public final class StrokeOptionClickListener implements View.OnClickListener {

   public final StrokeAdapter adapter;
   public final int position;

   public StrokeOptionClickListener(StrokeAdapter strokeAdapter, int i) {
      this.adapter = strokeAdapter;
      this.position = i;
   }

   public final void onClick(View view) {
      StrokeAdapter strokeAdapter = this.adapter;
      // Unless TargetView reports enabled, taps are ignored while no real shape is chosen, meaning
      // the selection is empty or holds "Default" alone.
      if (!TargetView.getInstance(strokeAdapter.context).isEnabled()) {
         if (strokeAdapter.owner.selectedIcons.size() == 0
               || (strokeAdapter.owner.selectedIcons.size() == 1
                     && "Default".equals(strokeAdapter.owner.selectedIcons.get(0).title))) {
            return;
         }
      }
      strokeAdapter.owner.strokeIndex = this.position;
      // The reset comes first so each case sets only what differs: the colour cases leave enabled
      // true and selected false.
      strokeAdapter.owner.stroke.enabled = true;
      strokeAdapter.owner.stroke.selected = false;
      strokeAdapter.notifyDataSetChanged();
      switch (this.position) {
         case 0:
            strokeAdapter.owner.stroke.color = 0;
            // None stores colour 0 with the stroke disabled, which the section restores as index
            // 0.
            strokeAdapter.owner.stroke.enabled = false;
            break;
         case 1:
            strokeAdapter.owner.stroke.color = -1996488705;
            break;
         case 2:
            strokeAdapter.owner.stroke.color = -15494146;
            break;
         case 3:
            strokeAdapter.owner.stroke.color = -6233050;
            break;
         case 4:
            strokeAdapter.owner.stroke.color = -1027922;
            break;
         case 5:
            strokeAdapter.owner.stroke.color = -65536;
            break;
         case 6:
            // Auto fit keeps the previous colour; the selected flag alone marks it, and the
            // restore logic checks that flag before any colour.
            strokeAdapter.owner.stroke.selected = true;
            break;
         case 7:
            // Saving for this choice is left to the change listener attached to the picker.
            strokeAdapter.owner.stroke.color = -1;
            ColorPickerPreference colorPickerPreference = new ColorPickerPreference(strokeAdapter.context);
            colorPickerPreference.setOnPreferenceChangeListener(new androidx.core.view.inputmethod.a_2(this, 5));
            colorPickerPreference.showDialog();
            return;
      }
      AdManager instance = AdManager.getInstance(strokeAdapter.context);
      IconStrokeOption stroke = strokeAdapter.owner.stroke;
      Dispatcher dispatcher = new Dispatcher(strokeAdapter, 10);
      instance.getClass();
      ContentValues contentValues = new ContentValues();
      contentValues.put("name", new Gson().toJson(stroke));
      IconStoreConfig iconStoreConfig = instance.loader;
      ContentResolver contentResolver = iconStoreConfig.context.getContentResolver();
      // The flag set while building the section view selects the preview key.
      String key = instance.initialized ? "icon_stroke_name_preview" : "icon_stroke_name";
      // Only a single-row update reports success; otherwise the callback is not called.
      if (contentResolver.update(iconStoreConfig.uriProvider.getUri(key), contentValues, null, null) == 1) {
         dispatcher.onSuccess();
      }
   }
}
