/*
 * Message handler for NewThemeTabActivity with two roles chosen by the constructor. The handler
 * given a Looper (mode 0) filters themes on what 6. The one without (mode 1, bound to the creating
 * thread's looper) sets window transparency on what 1. Other message codes are ignored in both
 * modes.
 */
package app.store;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import com.welrovan.theme.store.NewThemeTabActivity;

import java.util.ArrayList;

import app.model.ThemeItem;

public final class ThemeFilterHandler extends Handler {
	public final NewThemeTabActivity activity;
	public final int mode;

	public ThemeFilterHandler(NewThemeTabActivity context) {
		this.mode = 1;
		this.activity = context;
	}

	public ThemeFilterHandler(NewThemeTabActivity newThemeTabActivity, Looper mainLooper) {
		super(mainLooper);
		this.mode = 0;
		this.activity = newThemeTabActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (this.mode) {
			case 0:
				if (message.what == 6) {
					// keep only the themes that carry every selected label
					ArrayList arrayList2 = new ArrayList();
					for (ThemeItem theme : this.activity.allThemes) {
						// Counts how many selected labels the theme's tagCategories contain and
						// keeps the theme when the count equals the number selected. With no
						// labels selected, 0 equals 0, so every theme is kept.
						int i = 0;
						ArrayList arrayList3 = theme.tagCategories;
						NewThemeTabActivity newThemeTabActivity = this.activity;
						for (int j = 0; j < newThemeTabActivity.selectedLabels.size(); j++) {
							if (arrayList3.contains(newThemeTabActivity.selectedLabels.get(j))) {
								i++;
							}
						}
						if (i == this.activity.selectedLabels.size()) {
							arrayList2.add(theme);
						}
					}
					// filteredThemes is replaced in place, and then what 7 is sent to uiHandler.
					this.activity.filteredThemes.clear();
					this.activity.filteredThemes.addAll(arrayList2);
					Message obtain = Message.obtain();
					obtain.what = 7;
					this.activity.uiHandler.sendMessage(obtain);
					return;
				}
				return;
			default:
				if (message.what == 1) {
					Activity activity = this.activity;
					// The window changed belongs to the parent activity, so a hosting parent is
					// required. message.obj must be a Float, for example 0.5f for half opacity,
					// and flag 2 is FLAG_DIM_BEHIND.
					android.view.WindowManager.LayoutParams attributes = activity.getParent().getWindow().getAttributes();
					attributes.alpha = ((Float) message.obj).floatValue();
					activity.getParent().getWindow().addFlags(2);
					activity.getParent().getWindow().setAttributes(attributes);
					return;
				}
				return;
		}
	}
}
