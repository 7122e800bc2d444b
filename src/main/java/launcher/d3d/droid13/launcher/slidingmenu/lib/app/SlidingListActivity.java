/*
 * ListActivity variant of the same delegation: content views, lookups, key-up events and lifecycle
 * callbacks go to a SlidingActivityHelper. onCreate also installs a bare full-screen ListView as
 * the content, so the activity has a list before any subclass code runs.
 */
package launcher.d3d.droid13.launcher.slidingmenu.lib.app;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class SlidingListActivity extends ListActivity {
	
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
		// The helper must exist before setContentView below, because the two-argument overload
		// registers the view with it.
		mHelper = new SlidingActivityHelper(this);
		mHelper.onCreate();

		// ListActivity finds its list by android.R.id.list, so this view serves as that list until
		// other content with the same id is set.
		View viewList = new ListView(this);
		viewList.setId(android.R.id.list);
		setContentView(viewList);
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		// A true result from the helper ends handling here.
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
