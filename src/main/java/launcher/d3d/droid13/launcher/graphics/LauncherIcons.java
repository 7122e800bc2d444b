package launcher.d3d.droid13.launcher.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.UserHandle;

import launcher.d3d.droid13.launcher.LauncherAppState;

/** Makes the bitmap of an icon at the launcher's icon size, badged for a work profile. */
public final class LauncherIcons {

    /**
     * Draws the icon, normalized to the area of the other icons, into a square bitmap; an icon of
     * another user gets the system's profile badge.
     */
    public static Bitmap createBadgedIconBitmap(Drawable icon, UserHandle user, Context context, int iconAppTargetSdk) {
        int size = LauncherAppState.getIDP(context).iconBitmapSize;
        float scale = IconNormalizer.getInstance(context).getScale(icon, null, null, null);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int inset = Math.round(size * (1 - scale) / 2);
        icon.setBounds(inset, inset, size - inset, size - inset);
        icon.draw(canvas);
        canvas.setBitmap(null);
        if (user != null && !Process.myUserHandle().equals(user)) {
            Drawable badged = context.getPackageManager().getUserBadgedIcon(new BitmapDrawable(context.getResources(), bitmap), user);
            if (badged instanceof BitmapDrawable) {
                return ((BitmapDrawable) badged).getBitmap();
            }
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(result);
            badged.setBounds(0, 0, size, size);
            badged.draw(c);
            return result;
        }
        return bitmap;
    }
}
