/*
 * Holds the context and a PreviewProvider that maps keys to the content URIs the stores update;
 * either value of the mode argument gives the same setup.
 */
package iconpicker;

import android.content.Context;

import providers.PreviewProvider;

import java.util.ArrayList;

public final class IconStoreConfig {

   public final Context context;
   public final PreviewProvider uriProvider;

   public IconStoreConfig(Context context, int i) {
      switch (i) {
         case 1:
            new ArrayList();
            this.uriProvider = new PreviewProvider(context);
            this.context = context;
            break;
         default:
            new ArrayList();
            this.uriProvider = new PreviewProvider(context);
            this.context = context;
            break;
      }
   }
}
