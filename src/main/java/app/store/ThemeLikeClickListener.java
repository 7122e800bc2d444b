/*
 * Toggles a theme's like state when its like button is tapped, for a grid adapter (mode 0) or a
 * card adapter (any other mode). Both branches do the same steps and differ only in the adapter
 * type and the context they pass to DockDefaults. The stored count and liked flag are read first.
 * Then the count label, icon, stored values and ThemeItem all move one step in the same direction,
 * and the icon plays a small scale animation.
 */
package app.store;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.theme.DockDefaults;
import com.welrovan.theme.R;

import app.model.ThemeItem;

public final class ThemeLikeClickListener implements View.OnClickListener {
	public final BaseAdapter adapter;
	public final TextView likeCountView;
	public final ImageView likeIconView;
	public final ThemeItem theme;
	public final int mode;

	public ThemeLikeClickListener(BaseAdapter baseAdapter, ThemeItem themeItem, 
						TextView textView, ImageView imageView, int i) {
		this.mode = i;
		this.adapter = baseAdapter;
		this.theme = themeItem;
		this.likeCountView = textView;
		this.likeIconView = imageView;
	}

	@Override
	public final void onClick(View view) {
		switch (this.mode) {
			case 0:
				ThemeGridAdapter gridAdapter = (ThemeGridAdapter) this.adapter;
				// The stored count is read with theme.likeCount passed alongside the name. Both
				// results are cached on the adapter and overwritten on every click, so they hold
				// only the last tapped theme.
				gridAdapter.likeNum = DockDefaults.getThemeLikeNum(gridAdapter.context, theme.likeCount, theme.name);
				gridAdapter.isLike = DockDefaults.getThemeIsLike(gridAdapter.context, theme.name);
				if (!gridAdapter.isLike) {
					DockDefaults.setLikeNumAdd(theme);
					// Liking adds one everywhere, starting from the stored count: 10 becomes 11 in
					// the label, the stored value and theme.likeCount.
					likeCountView.setText((gridAdapter.likeNum + 1) + "");
					DockDefaults.setThemeLikeNum(gridAdapter.context, gridAdapter.likeNum + 1, theme.name);
					theme.likeCount = gridAdapter.likeNum + 1;
					likeIconView.setImageResource(R.drawable.ic_like_hover);
					DockDefaults.setThemeIsLike(gridAdapter.context, theme.name, true);
					theme.liked = true;
				} else {
					// Unliking takes one off in the same places, turning 11 back into 10.
					DockDefaults.setLikeNumMin(theme);
					likeCountView.setText((gridAdapter.likeNum - 1) + "");
					DockDefaults.setThemeLikeNum(gridAdapter.context, gridAdapter.likeNum - 1, theme.name);
					theme.likeCount = gridAdapter.likeNum - 1;
					likeIconView.setImageResource(R.drawable.ic_like);
					DockDefaults.setThemeIsLike(gridAdapter.context, theme.name, false);
					theme.liked = false;
				}
				likeIconView.
						startAnimation(AnimationUtils.loadAnimation(gridAdapter
								.context, R.anim.scale_small));
				return;
			default:
				// Same steps as the grid branch, with the card adapter's activity as the context.
				ThemeCardAdapter cardAdapter = (ThemeCardAdapter) this.adapter;
				cardAdapter.likeNum = DockDefaults.getThemeLikeNum(cardAdapter.activity, theme.likeCount, theme.name);
				cardAdapter.isLike = DockDefaults.getThemeIsLike(cardAdapter.activity, theme.name);
				if (!cardAdapter.isLike) {
					DockDefaults.setLikeNumAdd(theme);
					likeCountView.setText((cardAdapter.likeNum + 1) + "");
					DockDefaults.setThemeLikeNum(cardAdapter.activity, cardAdapter.likeNum + 1, theme.name);
					theme.likeCount = cardAdapter.likeNum + 1;
					likeIconView.setImageResource(R.drawable.ic_like_hover);
					DockDefaults.setThemeIsLike(cardAdapter.activity, theme.name, true);
					theme.liked = true;
				} else {
					DockDefaults.setLikeNumMin(theme);
					likeCountView.setText((cardAdapter.likeNum - 1) + "");
					DockDefaults.setThemeLikeNum(cardAdapter.activity, cardAdapter.likeNum - 1, theme.name);
					theme.likeCount = cardAdapter.likeNum - 1;
					likeIconView.setImageResource(R.drawable.ic_like);
					DockDefaults.setThemeIsLike(cardAdapter.activity, theme.name, false);
					theme.liked = false;
				}
				likeIconView.startAnimation(AnimationUtils.loadAnimation(cardAdapter.activity, R.anim.scale_small));
		}
	}
}
