package app.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.DockDefaults;

import java.util.List;

import app.model.ThemeItem;
import drawables.PlaceholderDrawable;
import launcher.d3d.droid13.launcher.R;

/**
 * A grid of themes (a category, or the filtered themes): preview, name and likes; a cell opens
 * the theme's download screen, or the installed theme app.
 */
public final class ThemeGridAdapter extends BaseAdapter {
    public final Context context;
    public final List<ThemeItem> themes;
    public final PlaceholderDrawable placeholder;
    public int likeNum;
    public boolean isLike;

    public ThemeGridAdapter(Context context, List<ThemeItem> themes) {
        this.context = context;
        this.themes = themes;
        this.placeholder = new PlaceholderDrawable(context);
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.theme_card_item, parent, false);
        }
        ThemeItem theme = themes.get(position);
        ImageView preview = view.findViewById(R.id.theme_preview);
        TextView likeCount = view.findViewById(R.id.theme_like_count);
        ImageView likeIcon = view.findViewById(R.id.theme_like_icon);
        Glide.with(context).load(theme.previewUrl).placeholder(placeholder).into(preview);
        ((TextView) view.findViewById(R.id.theme_name)).setText(theme.name);
        likeCount.setText(String.valueOf(DockDefaults.getThemeLikeNum(context, theme.likeCount, theme.name)));
        likeIcon.setImageResource(DockDefaults.getThemeIsLike(context, theme.name) ? R.drawable.ic_like_hover : R.drawable.ic_like);
        view.findViewById(R.id.theme_like).setOnClickListener(new ThemeLikeClickListener(this, theme, likeCount, likeIcon, 0));
        preview.setOnClickListener(new ThemeItemClickListener2(this, theme));
        return view;
    }
}
