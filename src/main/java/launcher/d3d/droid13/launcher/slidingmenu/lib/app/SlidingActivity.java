/*
 * Activity base that hands its content views, view lookups, key-up events and lifecycle callbacks
 * on to a SlidingActivityHelper that onCreate builds. Every content-view overload ends in the
 * two-argument form, which installs the view and then registers it with the helper. Lookups try
 * the activity's own hierarchy first. mHelper is set only in onCreate, so setBehindContentView,
 * setContentView and findViewById must not run before it.
 */
package launcher.d3d.droid13.launcher.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class SlidingActivity extends AppCompatActivity {
	
	private SlidingActivityHelper mHelper;

	/**
	 * Sets the behind view Content View.
	 *
	 * @param view The desired Content View.
	 */
	public void setBehindContentView(View view) {
		new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mHelper.setBehindContentView(view);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#setContentView(int)
	 */
	@Override
	public final void setContentView(int id) {
		// Inflating with a null root attaches nothing and drops the layout root's own layout
		// params, which the next overload replaces with match-parent params.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#setContentView(android.view.View)
	 */
	@Override
	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#setContentView(android.view.View, android.view.ViewGroup.LayoutParams)
	 */
	@Override
	public final void setContentView(View v, ViewGroup.LayoutParams params) {
		super.setContentView(v, params);
		mHelper.registerAboveContentView(v);
	}
	
	@Override
	public final View findViewById(int id) {
		View v = super.findViewById(id);
		if (v != null)
			return v;
		return mHelper.findViewById(id);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new SlidingActivityHelper(this);
		mHelper.onCreate();
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		// The helper sees the key first; when it returns true, the activity's default key-up
		// handling is skipped.
		boolean b = mHelper.onKeyUp(keyCode);
		if (b) return b;
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mHelper.onPostCreate(savedInstanceState);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mHelper.onSaveInstanceState(outState);
	}
	
}
