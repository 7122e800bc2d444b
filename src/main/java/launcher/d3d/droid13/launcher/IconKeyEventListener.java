/*
 * Routes key presses on an icon or hotseat button to FocusHelper; the mode given at construction
 * picks the handler and which keys reach it.
 */
package launcher.d3d.droid13.launcher;

import android.view.KeyEvent;
import android.view.View;

final class IconKeyEventListener implements View.OnKeyListener {

    public final int mode;
    
    public IconKeyEventListener(final int _mode) {
	    mode = _mode;
	}
	@Override
	  public final boolean onKey(View v, int keyCode, KeyEvent event) {
			
			boolean result = false;
			switch(mode)
			{
				// Mode 0 passes every key to the icon handler; an exception from it is swallowed
				// and the key counts as not handled.
				case 0:
				  
			  try {
				       result = FocusHelper.handleIconKeyEvent(v, keyCode, event);
					  } catch(Exception e){
						 // do nothing
					  }
				  break;
			    // Mode 1 forwards only left, right, page up and page down, without catching
			    // exceptions; other keys return false.
			    case 1:
			       result = (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
					 || keyCode == KeyEvent.KEYCODE_PAGE_DOWN || keyCode == KeyEvent.KEYCODE_PAGE_UP) ? 
					 FocusHelper.handleIconKeyEvent(v, keyCode, event) : false;
				  
			      break;
			    // Any other mode uses the hotseat button handler, swallowing exceptions as mode 0
			    // does.
			    default :
			      try {
				       result = FocusHelper.handleHotseatButtonKeyEvent(v, keyCode, event);
					  } catch(Exception e){
						 // do nothing
					  }
					  
			      break; 
			}
           return result;          
			
      }
};
