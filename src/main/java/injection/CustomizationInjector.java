package injection;

import android.app.Activity;

/** Builds what the customization sections work with. */
public interface CustomizationInjector {
    ColorRepository getColorRepository(Activity activity);
}
