package app.store;

import android.app.Activity;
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
 * The cards of the latest themes: preview, name and likes; a card opens the theme, the last
 * one ("more") switches to the categories.
 */
public final class ThemeCardAdapter extends BaseAdapter {
    public final Activity activity;
    public final List<ThemeItem> themes;
    public final PlaceholderDrawable placeholder;
    public int likeNum;
    public boolean isLike;

    public ThemeCardAdapter(Activity activity, List<ThemeItem> themes) {
        this.activity = activity;
        this.themes = themes;
        this.placeholder = new PlaceholderDrawable(activity);
    }

    @Override
    public int getCount() {
        return themes.isEmpty() ? 0 : themes.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < themes.size() ? themes.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < themes.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (position == themes.size()) {
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.theme_more_item, parent, false);
            }
            view.setOnClickListener(new ActionClickListener2(this, 1));
            return view;
        }
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.theme_card_item, parent, false);
        }
        ThemeItem theme = themes.get(position);
        ImageView preview = view.findViewById(R.id.theme_preview);
        TextView name = view.findViewById(R.id.theme_name);
        TextView likeCount = view.findViewById(R.id.theme_like_count);
        ImageView likeIcon = view.findViewById(R.id.theme_like_icon);
        Glide.with(activity).load(theme.previewUrl).placeholder(placeholder).into(preview);
        name.setText(theme.name);
        String key = theme.name;
        likeCount.setText(String.valueOf(DockDefaults.getThemeLikeNum(activity, theme.likeCount, key)));
        likeIcon.setImageResource(DockDefaults.getThemeIsLike(activity, key) ? R.drawable.ic_like_hover : R.drawable.ic_like);
        view.findViewById(R.id.theme_like).setOnClickListener(new ThemeLikeClickListener(this, theme, likeCount, likeIcon, 1));
        preview.setOnClickListener(new ThemeItemClickListener(this, theme, position, 1));
        return view;
    }
}
