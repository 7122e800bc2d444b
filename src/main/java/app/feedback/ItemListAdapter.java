/*
 * Feeds a ListView one of two row kinds, chosen by mode. In mode 0 each FeedbackEntry picks one of
 * two layouts by its type, and a ViewHolder records that type so a recycled view is reused only
 * for the same type. Other modes show AppInfo2 rows with icon and label, plus a footer row after
 * the last app that maps to no item. The caller assigns context, inflater and items before the
 * list asks for rows.
 */
package app.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.R;

import app.chat.FeedbackEntry;
import app.settings.AppInfo2;

import java.util.List;

import launcher.d3d.droid13.launcher.LauncherApplication;

// Режим 0 — записи обратной связи, иначе — список приложений с дополнительным пунктом в конце
public final class ItemListAdapter extends BaseAdapter {
    public final int mode;
    public Context context;
    public LayoutInflater inflater;
    public List items;

    public ItemListAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0:
                List list = this.items;
                // Mode 0 treats a null list as zero rows; the other mode needs a non-null list.
                return list != null ? list.size() : 0;
            default:
                // The extra row is the footer. With 3 apps the count is 4, and position 3 is the
                // footer.
                return this.items.size() + 1;
        }
    }

    @Override
    public final Object getItem(int position) {
        switch (this.mode) {
            case 0:
                // Mode 0 exposes no item objects; getView reads entries straight from the list.
                return null;
            default:
                List items = this.items;
                // The footer position equals the list size and has no app, so it returns null.
                return position == items.size() ? null : (AppInfo2) items.get(position);
        }
    }

    @Override
    public final long getItemId(int position) {
        switch (this.mode) {
            case 0:
                // Every mode-0 row reports id 0.
                return 0L;
            default:
                return position;
        }
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        switch (this.mode) {
            case 0:
                List list = this.items;
                // A recycled view is kept only when its holder type matches this entry's type,
                // because type 0 and other types use different layouts. A mismatch leaves the
                // holder null and forces a fresh inflate.
                ViewHolder viewHolder = (view == null || ((ViewHolder) view.getTag()).type != ((FeedbackEntry) list.get(position)).type
                        ? null : (ViewHolder) view.getTag());
                if (viewHolder == null) {
                    viewHolder = new ViewHolder();
                    int itemType = ((FeedbackEntry) list.get(position)).type;
                    LayoutInflater inflater = this.inflater;
                    // Type 0 gets the first layout and any other type gets the second. The same
                    // three view ids are looked up in both.
                    if (itemType == 0) {
                        viewHolder.type = ((FeedbackEntry) list.get(position)).type;
                        view = inflater.inflate(2131624176, null);
                    } else {
                        viewHolder.type = ((FeedbackEntry) list.get(position)).type;
                        view = inflater.inflate(2131624177, null);
                    }
                    viewHolder.title = (TextView) view.findViewById(2131429155);
                    viewHolder.subtitle = (TextView) view.findViewById(2131429156);
                    viewHolder.container = (LinearLayout) view.findViewById(2131427927);
                    view.setTag(viewHolder);
                }
                viewHolder.title.setText(((FeedbackEntry) list.get(position)).content);
                viewHolder.subtitle.setText(((FeedbackEntry) list.get(position)).time);
                // Only type 1 entries change colours and background with their seen flag.
                // Other types keep their layout's defaults.
                if (((FeedbackEntry) list.get(position)).type == 1) {
                    boolean seen = ((FeedbackEntry) list.get(position)).seen;
                    Context context = this.context;
                    // Unseen entries get the first colour and background, seen ones the other
                    // pair. Both branches set all three values, so a recycled type-1 view never
                    // keeps the previous row's look.
                    if (!seen) {
                        viewHolder.title.setTextColor(context.getResources().getColor(2131099858));
                        viewHolder.subtitle.setTextColor(context.getResources().getColor(2131099858));
                        viewHolder.container.setBackground(context.getResources().getDrawable(2131231239));
                    } else {
                        viewHolder.title.setTextColor(context.getResources().getColor(2131099857));
                        viewHolder.subtitle.setTextColor(context.getResources().getColor(2131099857));
                        viewHolder.container.setBackground(context.getResources().getDrawable(2131231238));
                    }
                }
                return view;
            default:
                int count = this.items.size();
                LayoutInflater inflater = this.inflater;
                // The footer is inflated fresh each time and gets no tag.
                if (position == count) {
                    return inflater.inflate(2131624234, parent, false);
                }
                // A convert view without a tag, such as the footer, is not reused as an app row.
                // App rows are tagged "app" below so that they can be.
                View appView = (view == null || view.getTag() == null)
                        ? inflater.inflate(2131624056, parent, false) : view;
                ImageView icon = (ImageView) appView.findViewById(R.id.icon);
                TextView name = (TextView) appView.findViewById(com.ironsource.sdk.mediation.R.id.name);
                List items = this.items;
                AppInfo2 app = (position == items.size()) ? null : (AppInfo2) items.get(position);
                // If the layout lacks the icon or name view, that part is skipped instead of
                // failing.
                if (icon != null && app != null) {
                    icon.setImageDrawable(app.icon);
                }
                if (name != null && app != null) {
                    name.setText(app.label);
                    name.setTextColor(LauncherApplication.getContext().getResources().getColor(2131099912));
                }
                appView.setTag("app");
                return appView;
        }
    }
}
