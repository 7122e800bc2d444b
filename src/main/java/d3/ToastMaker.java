package d3;

import android.content.Context;
import android.widget.Toast;

/** Makes a toast with a text. */
public final class ToastMaker {
    public static Toast make(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }
}
