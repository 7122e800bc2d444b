/*
 * Declares the typed view handles for an icon-shape settings screen: a back button, an enable row,
 * a masking switch, a preview strip, a grid of shape choices and the radio buttons inside it.
 * Every handle is final and set exactly once by the constructor. A concrete subclass calls that
 * constructor after it has found the views in the inflated layout. Zero is passed to the base
 * class as the observable-field count, so the binding tracks no observable field changes.
 */
package launcher.d3d.droid13.launcher.databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.material.widget.Switch;

public abstract class ActivityIconshapeLayoutBinding extends ViewDataBinding {
    /**
     * Image view at the top of the screen; the concrete binding fills it from slot 2 of its
     * bindings array.
     */
    @NonNull
    public final ImageView back;
    /**
     * Row container for turning the shape feature on; the concrete binding fills it from slot 7.
     */
    @NonNull
    public final LinearLayout enableIconShape;
    /**
     * Toggle widget from a material widget package rather than the platform Switch, so callers
     * need that import to use it.
     */
    @NonNull
    public final Switch iconThemeMasking;
    /**
     * Container that holds the icon previews; the concrete binding fills it from slot 3.
     */
    @NonNull
    public final LinearLayout previewIcons;
    /**
     * The numbered shape buttons shape1 to shape15 sit beside the named shapes below; the
     * constructor takes them in alphabetical order, so shape10 to shape15 come before shape2.
     */
    @NonNull
    public final RadioButton shape1;
    @NonNull
    public final RadioButton shape10;
    @NonNull
    public final RadioButton shape11;
    @NonNull
    public final RadioButton shape12;
    @NonNull
    public final RadioButton shape13;
    @NonNull
    public final RadioButton shape14;
    @NonNull
    public final RadioButton shape15;
    @NonNull
    public final RadioButton shape2;
    @NonNull
    public final RadioButton shape3;
    @NonNull
    public final RadioButton shape4;
    @NonNull
    public final RadioButton shape5;
    @NonNull
    public final RadioButton shape6;
    @NonNull
    public final RadioButton shape7;
    @NonNull
    public final RadioButton shape8;
    @NonNull
    public final RadioButton shape9;
    @NonNull
    public final RadioButton shapeAmber;
    @NonNull
    public final RadioButton shapeCircle;
    @NonNull
    public final RadioButton shapeDefault;
    /**
     * Grid that lays out the shape radio buttons; it is the only GridLayout handle here.
     */
    @NonNull
    public final GridLayout shapeGroup;
    @NonNull
    public final RadioButton shapeHeart;
    @NonNull
    public final RadioButton shapeHexagon;
    @NonNull
    public final RadioButton shapeHive;
    @NonNull
    public final RadioButton shapeLemon;
    @NonNull
    public final RadioButton shapeOctagon;
    @NonNull
    public final RadioButton shapeRoundPentagon;
    @NonNull
    public final RadioButton shapeRoundRectangle;
    @NonNull
    public final RadioButton shapeRoundedSquare;
    @NonNull
    public final RadioButton shapeSquare;
    @NonNull
    public final RadioButton shapeSquircle;
    @NonNull
    public final RadioButton shapeStamp;
    @NonNull
    public final RadioButton shapeStar;
    @NonNull
    public final RadioButton shapeTeardrop;

    /**
     * Parameters follow the alphabetical order of the field names, not the layout order. shape10
     * to shape15 come right after shape1 and before shape2, and because every shape argument has
     * the same RadioButton type, a swapped argument compiles and is silently stored in the wrong
     * field.
     */
    public ActivityIconshapeLayoutBinding(Object obj, View view, ImageView back, LinearLayout enableIconShape,
                                          Switch iconThemeMasking, LinearLayout previewIcons, RadioButton shape1,
                                          RadioButton shape10, RadioButton shape11, RadioButton shape12,
                                          RadioButton shape13, RadioButton shape14, RadioButton shape15,
                                          RadioButton shape2, RadioButton shape3, RadioButton shape4,
                                          RadioButton shape5, RadioButton shape6, RadioButton shape7,
                                          RadioButton shape8, RadioButton shape9, RadioButton shapeAmber,
                                          RadioButton shapeCircle, RadioButton shapeDefault, GridLayout shapeGroup,
                                          RadioButton shapeHeart, RadioButton shapeHexagon, RadioButton shapeHive,
                                          RadioButton shapeLemon, RadioButton shapeOctagon, RadioButton shapeRoundPentagon,
                                          RadioButton shapeRoundRectangle, RadioButton shapeRoundedSquare, RadioButton shapeSquare,
                                          RadioButton shapeSquircle, RadioButton shapeStamp, RadioButton shapeStar,
                                          RadioButton shapeTeardrop) {
        // The obj argument is the binding component passed through unchanged, and the count of 0
        // means the base class registers no field listeners.
        super(obj, view, 0);
        // Plain reference assignments with no null check despite the NonNull markers, so the
        // subclass must supply every view.
        this.back = back;
        this.enableIconShape = enableIconShape;
        this.iconThemeMasking = iconThemeMasking;
        this.previewIcons = previewIcons;
        this.shape1 = shape1;
        this.shape10 = shape10;
        this.shape11 = shape11;
        this.shape12 = shape12;
        this.shape13 = shape13;
        this.shape14 = shape14;
        this.shape15 = shape15;
        this.shape2 = shape2;
        this.shape3 = shape3;
        this.shape4 = shape4;
        this.shape5 = shape5;
        this.shape6 = shape6;
        this.shape7 = shape7;
        this.shape8 = shape8;
        this.shape9 = shape9;
        this.shapeAmber = shapeAmber;
        this.shapeCircle = shapeCircle;
        this.shapeDefault = shapeDefault;
        this.shapeGroup = shapeGroup;
        this.shapeHeart = shapeHeart;
        this.shapeHexagon = shapeHexagon;
        this.shapeHive = shapeHive;
        this.shapeLemon = shapeLemon;
        this.shapeOctagon = shapeOctagon;
        this.shapeRoundPentagon = shapeRoundPentagon;
        this.shapeRoundRectangle = shapeRoundRectangle;
        this.shapeRoundedSquare = shapeRoundedSquare;
        this.shapeSquare = shapeSquare;
        this.shapeSquircle = shapeSquircle;
        this.shapeStamp = shapeStamp;
        this.shapeStar = shapeStar;
        this.shapeTeardrop = shapeTeardrop;
    }
}
