/*
 * Handles messages for five targets, picked by kind. The activity constructor binds to the looper
 * of the creating thread and keeps a strong reference. The d_2 constructor uses the main looper,
 * fixes kind 2 and holds only a weak reference. Each branch reads message.what, updates views or
 * stored state on its target, and ignores what codes it does not know.
 */
package app.store;

import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renmeria.RenmeRiaEdit;
import com.gallery.imageselector.VideoSelectorActivity;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.evmeria.store.wallpaper3dStoreMain;

import pl.droidsonroids.gif.d_2;

import util.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class MessageHandler extends Handler {
   public final int kind;
   public final Object ref;
   public MessageHandler(AppCompatActivity activity, int kind) {
      this.kind = kind;
      this.ref = activity;
   }

   public MessageHandler(d_2 drawable) {
      super(Looper.getMainLooper());
      this.kind = 2;
      // The weak reference lets the d_2 be collected while messages are still queued; once it is
      // cleared, a message does nothing.
      this.ref = new WeakReference(drawable);
   }

   public final void handleMessage(Message message) {
      int kind = this.kind;
      Object ref = this.ref;

      switch (kind) {
         case 0:
            if (message.what == 7) {
               NewThemeTabActivity themeActivity = (NewThemeTabActivity)ref;
               // what 7 swaps between the grid and the empty view by the size of filteredThemes.
               // The adapter is refreshed only when the list is non-empty and an adapter exists.
               if (themeActivity.filteredThemes.size() == 0) {
                  themeActivity.gridView.setVisibility(View.GONE);
                  themeActivity.emptyView.setVisibility(View.VISIBLE);
               } else {
                  themeActivity.gridView.setVisibility(View.VISIBLE);
                  themeActivity.emptyView.setVisibility(View.GONE);
                  BaseAdapter adapter = themeActivity.adapter;
                  if (adapter != null) {
                     adapter.notifyDataSetChanged();
                  }
               }
            }
            break;
         case 1:
            final short duration = 1;
            wallpaper3dStoreMain main = (wallpaper3dStoreMain)ref;
            switch (message.what) {
               case 1:
                  // arg1 carries the data version. Pending messages and callbacks on main.handler
                  // are dropped. The version is written only when it differs from the stored one,
                  // which defaults to -1.
                  main.wallpaperVersion = message.arg1;
                  main.handler.removeCallbacksAndMessages(null);
                  if (main.wallpaperVersion != main.prefs.getInt("WALLPAPER_VERSION", -1)) {
                     main.prefs.edit().putInt("WALLPAPER_VERSION", main.wallpaperVersion).apply();
                  }

                  wallpaper3dStoreMain.onDataLoaded(main);
                  // An existing list is refilled in place, so anything holding that list object
                  // sees the new wallpapers. Without one, the list from storeData is adopted
                  // directly and stays shared with storeData.
                  if (main.wallpaperList != null) {
                     main.wallpaperList.clear();
                     main.wallpaperList.addAll(main.storeData.wallpapers);
                  } else {
                     main.wallpaperList = main.storeData.wallpapers;
                  }

                  main.refreshList();
                  break;
               case 2:
                  main.handler.removeCallbacksAndMessages(null);
                  // what 2 shows the error toast; on API 24 and 25 it first passes through
                  // TimeUtils.fixToast.
                  Toast toast = Toast.makeText(main, 2132018135, duration);
                  int sdkInt = Build.VERSION.SDK_INT;
                  if (sdkInt == 24 || sdkInt == 25) {
                     TimeUtils.fixToast(toast);
                  }
                  toast.show();
                  return;
               case 3:
               case 4:
               case 5:
               case 6:
                  // what 3 to 6 only clear the pending queue, and other codes are ignored.
                  main.handler.removeCallbacksAndMessages(null);
                  break;
               default:
                  return;
            }
            break;
         case 2:
            d_2 drawable = (d_2)((WeakReference)ref).get();
            if (drawable != null) {
               if (message.what == -1) {
                  drawable.invalidateSelf();
               } else {
                  // Any other what is a finished loop: each listener is told its number.
                  Iterator iterator = drawable.h.iterator();
                  while (iterator.hasNext()) {
                     ((pl.droidsonroids.gif.AnimationListener) iterator.next()).onAnimationCompleted(message.what);
                  }
               }
            }
            break;
         case 3:
            // 2002 closes the export dialog, if there is one, before finishing the activity. Every
            // message also goes on to Handler's default handling.
            if (message.what == 2002) {
               RenmeRiaEdit edit = (RenmeRiaEdit)ref;
               Dialog dialog = edit.exportTask;
               if (dialog != null) {
                  dialog.dismiss();
               }

               edit.finish();
            }

            super.handleMessage(message);
            break;
         default:
            super.handleMessage(message);
            int what = message.what;
            VideoSelectorActivity videoActivity = (VideoSelectorActivity)ref;
            if (what == 0) {
               ArrayList videos = videoActivity.videoList;
               if (videos != null && videos.size() == 0) {
                  videoActivity.getClass();
                  videoActivity.getResources().getString(2132017831, Integer.valueOf(0), Integer.valueOf(videoActivity.maxSelectCount));
                  throw null;
               }
            } else if (what == 1) {
               videoActivity.getClass();
               throw null;
            }
      }

   }
}
