/*
 * Applies a checkbox toggle to the section's shared selection, then saves the whole selection
 * through the shape store. Picking "Default", or picking anything while "Default" is the only
 * selection, replaces the selection, and so does any pick in single-select mode. Otherwise picks
 * add up to maxSelection. A replacement refreshes this page and the pager, so checkboxes on other
 * pages clear too.
 */
package iconpicker;

import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.tabs.DispatchingCallback;

import com.android.customization.model.iconback.IconBackOption;

import java.util.ArrayList;

public final class IconBackCheckListener implements CompoundButton.OnCheckedChangeListener {

   public final IconBackAdapter adapter;

   public IconBackCheckListener(IconBackAdapter iconBackAdapter) {
      this.adapter = iconBackAdapter;
   }

   public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
      RecyclerView.Adapter adapter2;
      IconBackOption iconBackOption = (IconBackOption) compoundButton.getTag();
      IconBackAdapter iconBackAdapter = this.adapter;
      if (z) {
         if ("Default".equals(iconBackOption.title)
               || (iconBackAdapter.owner.selectedIcons.size() == 1
                     && "Default".equals(iconBackAdapter.owner.selectedIcons.get(0).title))) {
            iconBackAdapter.owner.selectedIcons.clear();
            iconBackAdapter.owner.selectedIcons.add(iconBackOption);
            // Rebinding clears the old checkmarks because each bind reads the checked state from
            // the selection.
            iconBackAdapter.notifyDataSetChanged();
            adapter2 = iconBackAdapter.owner.pagerAdapter;
            if (adapter2 != null) {
               adapter2.notifyDataSetChanged();
            }
         } else if (iconBackAdapter.owner.maxSelection == 1) {
            iconBackAdapter.owner.selectedIcons.clear();
            iconBackAdapter.owner.selectedIcons.add(iconBackOption);
            iconBackAdapter.notifyDataSetChanged();
            adapter2 = iconBackAdapter.owner.pagerAdapter;
            if (adapter2 != null) {
               adapter2.notifyDataSetChanged();
            }
         } else if (iconBackAdapter.owner.selectedIcons.size() < iconBackAdapter.owner.maxSelection) {
            iconBackAdapter.owner.selectedIcons.add(iconBackOption);
         } else {
            // Over the limit, the box is unchecked with this listener detached, so the revert is
            // not handled as a new toggle, and nothing is saved.
            compoundButton.setOnCheckedChangeListener(null);
            compoundButton.setChecked(false);
            compoundButton.setOnCheckedChangeListener(this);
            Toast.makeText(iconBackAdapter.context, "You can select " + iconBackAdapter.owner.maxSelection + " background at most", 0).show();
            return;
         }
      } else {
         // Unchecking can empty the selection, which then saves as an empty key string.
         iconBackAdapter.owner.selectedIcons.remove(iconBackOption);
      }
      IconShapeStore iconShapeStore = iconBackAdapter.owner.store;
      ArrayList<IconBackOption> arrayList = iconBackAdapter.owner.selectedIcons;
      DispatchingCallback dispatchingCallback = new DispatchingCallback(iconBackAdapter.owner, 11);
      iconShapeStore.saveIconShapes(arrayList, dispatchingCallback);
      // Only multi-select mode posts the title update, which matches the same check made when the
      // section view is built.
      if (iconBackAdapter.owner.titleView != null && iconBackAdapter.owner.maxSelection > 1) {
         iconBackAdapter.owner.titleView.post(new androidx.activity.h(iconBackAdapter.owner, 11));
      }
   }
}
