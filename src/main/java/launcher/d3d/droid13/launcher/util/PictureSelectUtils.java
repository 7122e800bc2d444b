/*
 * Opens an image in an external viewer through an ACTION_VIEW intent, attaching the file's URI
 * when the path names an existing file and otherwise asking only for the image MIME type.
 */
package launcher.d3d.droid13.launcher.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

public final class PictureSelectUtils {

    /**
     * 打开画廊查看图片，文件不存在时只按图片类型打开
     *
     * @param context   用于启动Activity的上下文
     * @param imageFile 图片文件路径，可为空
     */
    public static void openGalleryWidthFile(Context context, String imageFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = !TextUtils.isEmpty(imageFile) ? new File(imageFile) : null;
        Uri imageUri = null;
        if (file != null && file.exists()) {
            // From API 24 a file URI passed to another app raises FileUriExposedException, so the
            // file is shared through the app's FileProvider under the package name plus
            // ".provider".
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
        }
        // These grants let the receiving app open the attached content URI; they are added even
        // when no URI is set.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (imageUri != null) {
            intent.setDataAndType(imageUri, "image/*");
        } else {
            // Reached for a null or empty path or a missing file, so only the type is sent.
            intent.setType("image/*");
        }
        // Any exception from startActivity, such as no app handling the intent, is caught here and
        // the caller gets no signal.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
