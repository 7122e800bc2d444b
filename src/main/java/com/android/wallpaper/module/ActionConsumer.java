/*
 * Applies one of two actions to a value, chosen by kind. Kind 0 restores a wallpaper setter's
 * activity orientation; any other kind inflates a bottom bar item and appends it to the bar's
 * container. The object and context given to the constructor must match the kind, because accept
 * casts them without checks.
 */
package com.android.wallpaper.module;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import bottombar.ActionBarItem;
import com.android.wallpaper.widget.BottomActionBar;

import java.util.Optional;
import java.util.function.Consumer;

public final class ActionConsumer implements Consumer {
    public final int kind;
    public final Object target;
    public final Context context;

    public ActionConsumer(Object obj, Context context, int i) {
        this.kind = i;
        this.target = obj;
        this.context = context;
    }

    @Override
    public Consumer andThen(Consumer consumer) {
        int i = this.kind;
        return Consumer.super.andThen(consumer);
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                WallpaperSetter wallpaperSetter = (WallpaperSetter) this.target;
                Context context = this.context;
                Integer num = (Integer) obj;
                wallpaperSetter.getClass();
                Activity activity = (Activity) context;
                // The orientation is set only when it differs from the current one, so the
                // activity is not asked again for the orientation it already has. The context must
                // be an Activity or the cast above fails.
                if (activity.getRequestedOrientation() != num.intValue()) {
                    activity.setRequestedOrientation(num.intValue());
                }
                // savedOrientation is cleared whether or not the orientation changed.
                wallpaperSetter.savedOrientation = Optional.empty();
                return;
            default:
                ActionBarItem element = (ActionBarItem) obj;
                BottomActionBar bottomActionBar = (BottomActionBar) this.target;
                Context context2 = this.context;
                int i = BottomActionBar.itemCount;
                bottomActionBar.getClass();
                View view = element.view;
                element.prepare();
                // Inflating with a null root returns the new view unattached; addView below then
                // attaches it to the container.
                View view2 = LayoutInflater.from(context2).inflate(element.getLayoutId(), null);
                element.bindView(view2);
                view2.setFocusable(true);
                // The item keeps the newly bound view and drops whatever view it held before.
                element.view = view2;
                // A hidden item is GONE, so it takes no space in the container.
                view2.setVisibility(element.visible ? View.VISIBLE : View.GONE);
                View view3 = element.view;
                bottomActionBar.actionContainer.addView(view3);
                return;
        }
    }
}
