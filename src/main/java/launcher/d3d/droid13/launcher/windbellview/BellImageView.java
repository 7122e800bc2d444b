/*
 * An ImageView whose image can be set by sending a Message to its handler. A message with what
 * equal to 1 and a Bitmap in obj is shown through setImageBitmap. The Handler has no explicit
 * looper, so it runs on the thread that constructed the view.
 */
package launcher.d3d.droid13.launcher.windbellview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BellImageView extends ImageView {
    public BellImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BellImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    Handler handler=new Handler(){
        @Override
        public final void handleMessage(@NonNull Message msg) {
            // Messages with any other what value are ignored; obj must be a Bitmap or the cast
            // throws ClassCastException.
            if (msg.what == 1) {
                Bitmap  mBitmap = (Bitmap) msg.obj;
                setImageBitmap(mBitmap);
            }
        }
    };
}
