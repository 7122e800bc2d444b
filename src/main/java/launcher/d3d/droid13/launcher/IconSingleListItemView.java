/*
 * Fills a LinearLayout with a layout whose resource id comes from a styled attribute, with a fixed
 * resource id used when that attribute is absent.
 */
package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.HashMap;

public class IconSingleListItemView extends LinearLayout {

    private final Context mContext;

    public IconSingleListItemView( Context context, AttributeSet attrs){
	// Delegates with a default style of 0.
	this(context, attrs,0);
     }
    
    public IconSingleListItemView( Context context, AttributeSet attrs, int defStyle) {
	
	super(context, attrs, defStyle);
	
	final HashMap<Object,Integer> lengthCache = new HashMap<Object,Integer>();
	
	mContext = context;
	
	// The attribute array is read at indices 1 and 0 and recycled right away, before inflation.
	final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconSingleListItemView, defStyle,0);
	int layoutResId = a.getResourceId(1, 2131624243) ;
	a.getInt(0, 5);
	a.recycle();
	
	LayoutInflater inflater =(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// The inflated layout is attached to this view, so getChildAt(0) below returns its first
	// child, cast to LinearLayout.
	inflater.inflate(layoutResId,this,true);
	
	LinearLayout textAreaViewStub = (LinearLayout) getChildAt(0);
	
	// Screen density and pixel size come from the display metrics of the context's resources.
	final int resolution = context.getResources().getDisplayMetrics().densityDpi;
	
	final Resources r = context.getResources();
	int width = r.getDisplayMetrics().widthPixels;
	int height = r.getDisplayMetrics().heightPixels;
	final float density = r.getDisplayMetrics().density;
    }
	}
