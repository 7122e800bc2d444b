/*
 * Shows a list of strings as rows, one text view per item; items and context must be set from
 * outside before use.
 */
package app.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.loader.R;

import java.util.List;

public final class StringListAdapter extends BaseAdapter {
   public List items;
   public Context context;

   public final int getCount() {
      return this.items.size();
   }

   public final Object getItem(int i) {
      return this.items.get(i);
   }

   public final long getItemId(int i) {
      return (long)i;
   }

   public final View getView(int position, View view, ViewGroup parent) {
      if (view == null) {
         // A view passed in is reused; a new one is inflated without a parent. Each row is tagged
         // with its string, so the string can be read back from the view.
         view = LayoutInflater.from(this.context).inflate(2131624298, null);
      }

      String text = (String)this.items.get(position);
      ((TextView)view.findViewById(R.id.text)).setText(text);
      view.setTag(text);
      return view;
   }

}
