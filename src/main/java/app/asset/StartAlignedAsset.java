package app.asset;

import android.content.Context;
import android.net.Uri;

import app.image.ImageAsset;

/** An image whose leading edge, not its centre, is kept on screen when it is cropped to fit. */
public class StartAlignedAsset extends ImageAsset {

    public StartAlignedAsset(Context context, Uri uri) {
        super(context, uri);
    }
}
