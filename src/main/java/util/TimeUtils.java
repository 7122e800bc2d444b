package util;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import android.content.Context;

import com.gallery.imageselector.entry.Image;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The time now, images by time, quiet closing, and the guard that keeps a toast from crashing on API 25 when its
 * window is gone before it shows.
 */
public final class TimeUtils {

    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * The images whose files are still there (or that only have a content Uri), by the time they
     * were added: newest first, or oldest first when ascending.
     */
    public static ArrayList<Image> sortImages(Context context, List<Image> images, boolean ascending) {
        ArrayList<Image> result = new ArrayList<>();
        for (Image image : images) {
            if (image.path == null ? image.uri != null : new File(image.path).exists()) {
                result.add(image);
            }
        }
        Collections.sort(result, (a, b) -> ascending ? Long.compare(a.time, b.time) : Long.compare(b.time, a.time));
        return result;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** On API 24 and 25 a toast whose window token went stale throws while showing; this swallows it. */
    public static void fixToast(Toast toast) {
        if (Build.VERSION.SDK_INT != 24 && Build.VERSION.SDK_INT != 25) {
            return;
        }
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new Handler(handler.getLooper()) {
                @Override
                public void dispatchMessage(Message msg) {
                    try {
                        handler.dispatchMessage(msg);
                    } catch (RuntimeException ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }
}
