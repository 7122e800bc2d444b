/*
 * Enum pairing X and Y with the View translation property of that axis, read through the static
 * getViewProperty accessor.
 */
package launcher.d3d.droid13.launcher;

import android.util.Property;
import android.view.View;

public enum Workspace$Direction {
    X(View.TRANSLATION_X),
    Y(View.TRANSLATION_Y);

    private final Property<View, Float> viewProperty;

    public static Property getViewProperty(Workspace$Direction direction) {
        return direction.viewProperty;
    }

	private Workspace$Direction(Property<View, Float> viewProperty) {
		 this.viewProperty = viewProperty;
    }
}
