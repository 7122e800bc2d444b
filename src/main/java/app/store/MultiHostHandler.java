/*
 * Routes messages to one of several screens, chosen by a fixed mode. On the wallpaper screen it
 * hides the progress layout and shows toasts. On the weather widget it shows the weather or the
 * error layout. On the feedback screen it finishes a send, keeps the unsent text or loads history.
 * The constructor sets the mode and host once, and host is cast to the type its mode expects, so a
 * mismatch throws ClassCastException. Modes 0 and 2 run the base handleMessage after their work,
 * mode 1 runs it first, and the default mode hands the message to the host handler and returns.
 */
package app.store;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.feedback_client.MainActivity;
import com.welrovan.theme.R;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;

import app.chat.FeedbackEntry;
import app.util.ToastUtils;
import app.util.SdkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class MultiHostHandler extends Handler {
    public Object host;
    // 0 -> WallpaperSet
    // 1 -> WidgetWeather
    // 2 -> MainActivity (feedback)
    // 3 -> wrapped Handler, ignoring BadTokenException

    public final int mode;

    public MultiHostHandler(Activity activity, int mod) {
        super();
        mode = mod;
        this.host = activity;
    }

    /**
     * Selects the delegating default mode; host is left null here, so it must be given a Handler
     * before any message is handled.
     */
    public MultiHostHandler() {
        super();
        mode = 3;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 0:
                int i = msg.what;
                WallpaperSetActivity wallpaperSetActivity = (WallpaperSetActivity) host;
                // Codes 1001 and 1002 are tested separately, but one message can match at most one
                // of them; any other code does nothing here before the base handler runs.
                if (i == 1001) {
                    wallpaperSetActivity.findViewById(R.id.progress_layout).setVisibility(View.INVISIBLE);
                    ToastUtils.makeText(wallpaperSetActivity.getApplicationContext(), 2132017581, Toast.LENGTH_SHORT).show();
                }
                if (msg.what == 1002) {
                    ToastUtils.makeText(wallpaperSetActivity.getApplicationContext(), 2132018501, Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                // The base handler runs first in this mode, and every path below returns, so it is
                // not run a second time at the end of the method.
                super.handleMessage(msg);
                int i2 = msg.what;
                WidgetWeatherActivity widgetWeatherActivity = (WidgetWeatherActivity) host;
                // Only code 105 with a WeatherInfo payload draws the weather; 404 hides weather
                // and forecast and shows the error layout; any other code, or 105 with a null or
                // other payload, is ignored.
                if (i2 != 105) {
                    if (i2 == 404) {
                        widgetWeatherActivity.weatherLayout.setVisibility(View.INVISIBLE);
                        widgetWeatherActivity.forecastLayout.setVisibility(View.INVISIBLE);
                        widgetWeatherActivity.errorLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    Object obj = msg.obj;
                    if (obj != null && (obj instanceof WeatherInfo)) {
                        WidgetWeatherActivity.showWeather(widgetWeatherActivity, (WeatherInfo) obj, widgetWeatherActivity.location, WidgetWeatherActivity.parseUnit(widgetWeatherActivity.unit));
                        return;
                    }
                }
                return;
            case 2:
                int i3 = msg.what;
                MainActivity mainActivity = (MainActivity) host;
                if (i3 != 100) {
                    if (i3 != 200) {
                        if (i3 == 300) {
                            String str = mainActivity.historyJson;
                            // A null or empty history skips parsing, but the adapter is still
                            // notified either way.
                            if (str != null && !str.equals("")) {
                                mainActivity.feedbackList.addAll(com.android.wallpaper.module.EventLogger.parseChatData(mainActivity.historyJson));
                            }
                            mainActivity.adapter.notifyDataSetChanged();
                            break;
                        }
                    } else {
                        // Code 200 keeps the current content under content_cache; commit writes
                        // the preference synchronously before the handler goes on.
                        mainActivity.progressDialog.cancel();
                        SdkUtils.makeTip(mainActivity, 0, mainActivity.getResources().getString(2132017606)).show();
                        mainActivity.editor.putString("content_cache", mainActivity.content);
                        mainActivity.editor.commit();
                        break;
                    }
                } else {
                    // Code 100 turns the sent text into a new self entry of type 0, stamped with
                    // the current time as yyyy-MM-dd HH:mm:ss. It is inserted at index 0 so it is
                    // listed first, and then the cache, the input field and the submit button are
                    // reset.
                    mainActivity.progressDialog.cancel();
                    RadioGroup radioGroup = mainActivity.typeGroup;
                    radioGroup.clearCheck();
                    SdkUtils.makeTip(mainActivity, 0, mainActivity.getResources().getString(2132017613)).show();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    mainActivity.currentEntry = new FeedbackEntry();
                    FeedbackEntry entry = mainActivity.currentEntry;
                    String str2 = simpleDateFormat.format(new Date());
                    entry.time = str2;
                    mainActivity.currentEntry.content = mainActivity.content;
                    mainActivity.currentEntry.type = 0;
                    mainActivity.currentEntry.isSelf = true;
                    mainActivity.feedbackList.add(0, mainActivity.currentEntry);
                    mainActivity.editor.putString("content_cache", "");
                    mainActivity.editor.commit();
                    mainActivity.inputEdit.setText("");
                    mainActivity.submitText.setText(mainActivity.getResources().getString(2132017603));
                    mainActivity.loadingView.setVisibility(View.GONE);
                    mainActivity.submitIcon.setVisibility(View.VISIBLE);
                    mainActivity.submitButton.setClickable(true);
                    mainActivity.adapter.notifyDataSetChanged();
                    break;
                }
                break;
            // A WindowManager.BadTokenException from the delegate is swallowed so it does not end
            // message handling, and the base handler is not called afterwards.
            default:
                try {
                    ((Handler) host).handleMessage(msg);
                } catch (WindowManager.BadTokenException e) {
                }
                return;
        }
        // Reached only by modes 0 and 2, including their codes that matched nothing.
        super.handleMessage(msg);
    }
}
