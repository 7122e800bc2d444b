/*
 * Handles a tap in the icon pack list: it closes the dialog, finds the edited app's entry in the
 * chosen pack's appfilter, turns the matching drawable into a bitmap and hands it to the callback.
 * A failure on the way, such as a missing pack or appfilter, is printed and yields a null icon, so
 * the callback is still called for the tap.
 */
package app.editor;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.util.ArrayList;

import app.launcher.apps.BitmapUtils;
import app.tabs.DispatchingCallback;
import com.welrovan.editlib.EditInfoActivity;

/**
 * A chosen icon pack: the icon that it draws for the edited app (its appfilter maps components to
 * drawables) goes to the callback, or null when the pack has none.
 */
public final class ActionRunnable implements AdapterView.OnItemClickListener {
    public final AlertDialog dialog;
    public final DispatchingCallback callback;
    public final ArrayList packs;

    public ActionRunnable(AlertDialog dialog, DispatchingCallback callback, ArrayList packs) {
        this.dialog = dialog;
        this.callback = callback;
        this.packs = packs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        EditInfoActivity activity = (EditInfoActivity) callback.target;
        IconPackEntry pack = (IconPackEntry) packs.get(position);
        Bitmap icon = null;
        try {
            // createPackageContext throws when the pack is not installed; the catch below then
            // leaves icon null.
            Drawable drawable = loadIcon(activity.createPackageContext(pack.pkg, 0), pack.pkg, activity.component);
            if (drawable != null) {
                icon = BitmapUtils.drawToBitmap(drawable, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after success and failure alike, so the activity gets an answer whether or not an
        // icon was found.
        callback.onBitmapDecoded(icon);
    }

    private static Drawable loadIcon(Context pack, String pkg, ComponentName component) throws Exception {
        Resources res = pack.getResources();
        XmlPullParser parser;
        int xml = res.getIdentifier("appfilter", "xml", pkg);
        InputStream in = null;
        if (xml != 0) {
            parser = res.getXml(xml);
        } else {
            in = pack.getAssets().open("appfilter.xml");
            parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "utf-8");
        }
        try {
            // Matches the text form that appfilter items use: package a.b with class a.b.Main
            // gives ComponentInfo{a.b/a.b.Main}.
            String wanted = "ComponentInfo{" + component.getPackageName() + "/" + component.getClassName() + "}";
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())
                        && wanted.equals(parser.getAttributeValue(null, "component"))) {
                    int drawable = res.getIdentifier(parser.getAttributeValue(null, "drawable"), "drawable", pkg);
                    // The first matching item wins; a drawable name the pack lacks resolves to 0
                    // and gives null.
                    return drawable == 0 ? null : res.getDrawable(drawable, null);
                }
            }
            return null;
        } finally {
            // Closes the asset stream or resource parser on every exit, including an early return
            // on a match.
            if (in != null) {
                in.close();
            }
            if (parser instanceof XmlResourceParser) {
                ((XmlResourceParser) parser).close();
            }
        }
    }
}
