/*
 * Handles a click for one of several owners, with kind choosing how the stored target is cast and
 * what happens to it. The two theme detail kinds toggle a like: they read the stored count and
 * liked flag from DockDefaults on every click, then write the toggled values to preferences, the
 * shown text, the icon and the ThemeItem. The other kinds send a broadcast inside the app, hide an
 * ad view, dismiss a dialog, confirm an image selection, open the weather screen from a widget or
 * finish an activity. A target that does not match its kind throws ClassCastException when
 * clicked.
 */
package app.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;

import com.da.config.view.NativeRootView;
import com.example.application.usetime.BaseActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.DockDefaults;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;
import app.model.ThemeItem;

import java.util.ArrayList;

/**
 * Click handler whose target type depends on kind. The kinds are 0 ThemeApplyActivity, 1
 * ThemeDownloadActivity, 2 WallpaperTabActivity, 4 NativeRootView, 5 AlertDialog, 6
 * ImageSelectorActivity, 7 GalaxyWeatherWidget and 8 BaseActivity; any other kind is
 * SelectAppsActivity. Kind 3 (the icon shape screen's switch, which that screen does not have
 * here and no file hands to this class) is not here.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and is fixed at construction, so one instance always does the
     * same thing.
     */
    public final int kind;
    /**
     * Typed as KeyEvent.Callback, which Activity, View and Dialog all implement, so one field can
     * hold each owner; each kind casts it back to its own type.
     */
    public final KeyEvent.Callback target;

    public ActionClickListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KeyEvent.Callback callback = this.target;
        int currentKind = this.kind;
        // Each case returns at once, so no kind falls through into another.
        switch (currentKind) {
            case 0:
                ThemeApplyActivity themeApplyActivity = (ThemeApplyActivity) callback;
                ThemeItem themeItem = themeApplyActivity.themeData;
                // Online items are keyed by name, the others by package
                String likeKey = themeItem.isOnline ? themeItem.name : themeItem.packageName;
                // The count and the liked flag are read again from preferences on every click, not
                // taken from the activity fields, so the toggle follows whatever was last stored
                // under this key.
                themeApplyActivity.likeNum = DockDefaults.getThemeLikeNum(themeApplyActivity, themeItem.likeCount, likeKey);
                ThemeItem currentItem = themeApplyActivity.themeData;
                themeApplyActivity.isLiked = DockDefaults.getThemeIsLike(themeApplyActivity, currentItem.isOnline ? currentItem.name : currentItem.packageName);
                // Not liked yet, so one like is added. Example: a stored count of 10 makes the
                // text, the stored count and themeData.likeCount 11 and sets liked to true; the
                // next click reads 11 and liked, and the else branch brings it back to 10.
                if (!themeApplyActivity.isLiked) {
                    DockDefaults.setLikeNumAdd(themeApplyActivity.themeData);
                    // likeNum keeps the value read above; the new count is held in the text, the
                    // preferences and the item, and the next click reads it again.
                    themeApplyActivity.likeCountView.setText(String.valueOf(themeApplyActivity.likeNum + 1));
                    ThemeItem keyItem = themeApplyActivity.themeData;
                    String key = keyItem.isOnline ? keyItem.name : keyItem.packageName;
                    DockDefaults.setThemeLikeNum(themeApplyActivity, themeApplyActivity.likeNum + 1, key);
                    ThemeItem countItem = themeApplyActivity.themeData;
                    countItem.likeCount = themeApplyActivity.likeNum + 1;
                    // The icon alternates between two drawable resources, this one for liked and
                    // the one in the else branch for unliked.
                    themeApplyActivity.likeIcon.setImageResource(2131231667);
                    ThemeItem likeItem = themeApplyActivity.themeData;
                    DockDefaults.setThemeIsLike(themeApplyActivity, likeItem.isOnline ? likeItem.name : likeItem.packageName, true);
                    themeApplyActivity.themeData.liked = true;
                } else {
                    // Already liked, so the like is undone: the same steps as the other branch
                    // with likeNum - 1 and liked false.
                    DockDefaults.setLikeNumMin(themeApplyActivity.themeData);
                    themeApplyActivity.likeCountView.setText(String.valueOf(themeApplyActivity.likeNum - 1));
                    ThemeItem keyItem = themeApplyActivity.themeData;
                    String key = keyItem.isOnline ? keyItem.name : keyItem.packageName;
                    DockDefaults.setThemeLikeNum(themeApplyActivity, themeApplyActivity.likeNum - 1, key);
                    ThemeItem countItem = themeApplyActivity.themeData;
                    countItem.likeCount = themeApplyActivity.likeNum - 1;
                    themeApplyActivity.likeIcon.setImageResource(2131231666);
                    ThemeItem likeItem = themeApplyActivity.themeData;
                    DockDefaults.setThemeIsLike(themeApplyActivity, likeItem.isOnline ? likeItem.name : likeItem.packageName, false);
                    themeApplyActivity.themeData.liked = false;
                }
                return;
            case 1:
                ThemeDownloadActivity themeDownloadActivity = (ThemeDownloadActivity) callback;
                ThemeItem downloadItem = themeDownloadActivity.themeData;
                String themeName = downloadItem.name;
                // This screen keys the count and liked state by name.
                themeDownloadActivity.likeNum = DockDefaults.getThemeLikeNum(themeDownloadActivity, downloadItem.likeCount, themeName);
                themeDownloadActivity.isLiked = DockDefaults.getThemeIsLike(themeDownloadActivity, themeDownloadActivity.themeData.name);
                // Same toggle as kind 0, except that after either branch the like icon also plays
                // an animation.
                if (!themeDownloadActivity.isLiked) {
                    DockDefaults.setLikeNumAdd(themeDownloadActivity.themeData);
                    themeDownloadActivity.likeCountView.setText("" + (themeDownloadActivity.likeNum + 1));
                    String name = themeDownloadActivity.themeData.name;
                    DockDefaults.setThemeLikeNum(themeDownloadActivity, themeDownloadActivity.likeNum + 1, name);
                    themeDownloadActivity.themeData.likeCount = themeDownloadActivity.likeNum + 1;
                    themeDownloadActivity.likeIcon.setImageResource(2131231667);
                    DockDefaults.setThemeIsLike(themeDownloadActivity, themeDownloadActivity.themeData.name, true);
                    themeDownloadActivity.themeData.liked = true;
                } else {
                    DockDefaults.setLikeNumMin(themeDownloadActivity.themeData);
                    themeDownloadActivity.likeCountView.setText("" + (themeDownloadActivity.likeNum - 1));
                    String name = themeDownloadActivity.themeData.name;
                    DockDefaults.setThemeLikeNum(themeDownloadActivity, themeDownloadActivity.likeNum - 1, name);
                    themeDownloadActivity.themeData.likeCount = themeDownloadActivity.likeNum - 1;
                    themeDownloadActivity.likeIcon.setImageResource(2131231666);
                    DockDefaults.setThemeIsLike(themeDownloadActivity, themeDownloadActivity.themeData.name, false);
                    themeDownloadActivity.themeData.liked = false;
                }
                themeDownloadActivity.likeIcon.startAnimation(AnimationUtils.loadAnimation(themeDownloadActivity, 2130772008));
                return;
            case 2:
                // The intent carries only its action; setPackage limits delivery to receivers in
                // this app's own package.
                Intent intent = new Intent();
                intent.setAction("open_wallpaper3d");
                Context context = (WallpaperTabActivity) callback;
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
                return;
            // Hides the ad view, then calls the static closeAd, which is given no view.
            case 4:
                ((NativeRootView) callback).setVisibility(View.GONE);
                NativeRootView.closeAd();
                return;
            case 5:
                ((AlertDialog) callback).dismiss();
                return;
            case 6:
                ((ImageSelectorActivity) callback).confirmSelection();
                return;
            case 7:
                GalaxyWeatherWidget galaxyWeatherWidget = (GalaxyWeatherWidget) callback;
                WidgetWeatherActivity.openFromWidget(galaxyWeatherWidget);
                MobclickAgent.onEvent(galaxyWeatherWidget.getContext(), "new_click_weather");
                WidgetWeatherActivity.onWidgetClicked(galaxyWeatherWidget.appContext);
                return;
            // Finishes the activity without setting a result.
            case 8:
                ((BaseActivity) callback).finish();
                return;
            default:
                // Covers every kind not listed above, so any unexpected kind is also cast to
                // SelectAppsActivity.
                Activity activity = (SelectAppsActivity) callback;
                // Result code 0 is Activity.RESULT_CANCELED, so whoever started SelectAppsActivity
                // sees the selection as cancelled.
                activity.setResult(0);
                activity.finish();
                return;
        }
    }
}
