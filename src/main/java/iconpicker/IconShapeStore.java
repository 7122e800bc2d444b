/*
 * Writes the chosen shape keys to a content provider through a single process-wide instance,
 * created on first request from the application context. Which row is written depends on
 * previewMode, which the picker section sets to true while it builds its view.
 */
package iconpicker;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import options.OptionsManager;
import app.ui.common.SuccessCallback;

import com.android.customization.model.iconback.IconBackOption;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public final class IconShapeStore implements OptionsManager {

   public static IconShapeStore instance;
   public final IconStoreConfig helper;
   public final Context context;
   public final ContentResolver resolver;
   /**
    * When true, saveIconShapes uses the preview URI key.
    */
   public boolean previewMode = false;

   static {
      Executors.newSingleThreadExecutor();
   }

   public IconShapeStore(Context context, IconStoreConfig iconStoreConfig, ContentResolver contentResolver) {
      this.context = context;
      this.helper = iconStoreConfig;
      this.resolver = contentResolver;
   }

   /**
    * Built once from the application context; later calls ignore their argument and return the
    * same object.
    */
   public static IconShapeStore getInstance(Context context) {
      if (instance == null) {
         Context applicationContext = context.getApplicationContext();
         applicationContext.getString(2132017703);
         IconStoreConfig iconStoreConfig = new IconStoreConfig(applicationContext, 0);
         ContentResolver contentResolver = applicationContext.getContentResolver();
         instance = new IconShapeStore(applicationContext, iconStoreConfig, contentResolver);
      }
      return instance;
   }

   public final void saveIconShapes(ArrayList arrayList, SuccessCallback successCallback) {
      // Keys are joined with ";" and no trailing separator: [squircle, circle] gives
      // "squircle;circle", and an empty list gives "".
      StringBuffer stringBuffer = new StringBuffer();
      for (int i = 0; i < arrayList.size(); i++) {
         stringBuffer.append(((IconBackOption) arrayList.get(i)).shapeKey);
         if (i != arrayList.size() - 1) {
            stringBuffer.append(";");
         }
      }
      ContentValues contentValues = new ContentValues();
      contentValues.put("name", stringBuffer.toString());
      // The callback gets onSuccess only when exactly one row is updated; zero rows or several
      // rows go to onStart2.
      if (context.getContentResolver().update(this.helper.uriProvider.getUri(this.previewMode ? "icon_shape_name_preview" : "icon_shape_name"), contentValues, null, null) == 1) {
         successCallback.onSuccess();
      } else {
         successCallback.onStart2();
      }
   }
}
