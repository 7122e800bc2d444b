/*
 * Runs one of two background jobs, chosen by mode. Mode 0 fades the theme tab between full and
 * half opacity by posting alpha values with what 1 to the activity's handler, which applies them;
 * flag picks the direction. Any other mode reports a pause to every session in x_2.j().o().a, with
 * flag sent as from_window_focus.
 */
package app.store;

import android.os.Message;

import com.adcolony.sdk.a1_2;
import com.adcolony.sdk.k4_2;
import com.adcolony.sdk.u1_2;
import com.adcolony.sdk.u2_2;
import com.android.wallpaper.module.x_2;
import com.welrovan.theme.store.NewThemeTabActivity;

import app.dispatch.AdListenerCallback;
import app.util.SdkUtils;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class DelayedAnimTask implements Runnable {
   public final int mode;
   public final Object target;
   public final boolean flag;
   public DelayedAnimTask(Object target, boolean flag, int mode) {
      this.mode = mode;
      this.target = target;
      this.flag = flag;
   }

   public final void run() {
      switch (this.mode) {
         case 0:
            NewThemeTabActivity activity = (NewThemeTabActivity)this.target;
            float alpha;
            // Steps the alpha by 0.01 every 4 ms and posts each value to the activity's handler
            if (this.flag) {
               for(alpha = 1.0F; alpha > 0.5F; ) {
                  try {
                     // An interrupt is only logged, and the loop keeps going.
                     Thread.sleep(4L);
                  } catch (InterruptedException e) {
                     e.printStackTrace();
                  }

                  Message message = activity.handler.obtainMessage();
                  message.what = 1;
                  alpha -= 0.01F;
                  message.obj = alpha;
                  activity.handler.sendMessage(message);
               }
            } else {
               for(alpha = 0.5F; alpha < 0.99F; ) {
                  try {
                     Thread.sleep(4L);
                  } catch (InterruptedException e) {
                     e.printStackTrace();
                  }

                  Message message = activity.handler.obtainMessage();
                  message.what = 1;
                  alpha += 0.01F;
                  message.obj = alpha;
                  activity.handler.sendMessage(message);
               }
            }
            return;
         default:
            LinkedHashMap sessions = x_2.j().o().a;

            // Sends "SessionInfo.on_pause" to every registered session
            synchronized (sessions) {
               // The map is locked while its values are walked, so the loop sees a stable set as
               // long as other writers lock it too.
               for(u2_2 session : (Collection<u2_2>)sessions.values()) {
                  u1_2 info = new u1_2();
                  SdkUtils.putJsonBoolean(info, "from_window_focus", this.flag);
                  k4_2 state = (k4_2)this.target;
                  // Inside this block h is set back to false, so only the first session in a run
                  // gets app_in_foreground false.
                  if (state.h && !state.g) {
                     SdkUtils.putJsonBoolean(info, "app_in_foreground", false);
                     ((k4_2)this.target).h = false;
                  }

                  (new AdListenerCallback(((a1_2)session).a_5, info, "SessionInfo.on_pause")).send();
               }
            }

            // Called after the lock is released.
            x_2.w();
            return;
      }
   }
}
