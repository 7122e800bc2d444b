/*
 * FragmentActivity base with the same delegation to a SlidingActivityHelper: content views are
 * installed and then registered with the helper, lookups fall back to the helper, and key-up
 * events, post-create and state saving are forwarded after or around the superclass calls.
 * getSlidingMenu exposes the helper's menu. onCreate, onKeyUp and the other callbacks are not
 * final here, so a subclass that overrides onCreate must call super.onCreate before anything
 * touches mHelper or the content view.
 */
package launcher.d3d.droid13.launcher.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import launcher.d3d.droid13.launcher.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
       
        private SlidingActivityHelper mHelper;

        /**
         * Sets the behind view Content View.
         *
         * @param v The desired Content View.
         */
        public void setBehindContentView(View v) {
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mHelper.setBehindContentView(v);
        }

        /* (non-Javadoc)
         * @see android.app.Activity#setContentView(int)
         */
        @Override
        public final void setContentView(int id) {
                // A null root means the layout root's own layout params are not kept; the next
                // overload supplies match-parent params instead.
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
        public <T extends View> T findViewById(int id) {
                // The unchecked casts let each caller choose T, so a wrong type fails with
                // ClassCastException at the caller's assignment rather than here. The helper is
                // asked only when the activity's own hierarchy has no match.
                View v = super.findViewById(id);
                if (v != null) {
                        return (T) v;
                }
                return (T) mHelper.findViewById(id);
        }
       
        public final SlidingMenu getSlidingMenu() {
                return mHelper.getSlidingMenu();
        }
       
       
        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                mHelper = new SlidingActivityHelper(this);
                mHelper.onCreate();
        }
       
        @Override
        public void onDestroy() {
                super.onDestroy();
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
                // When the helper consumes the key, the superclass never sees it.
                boolean b = mHelper.onKeyUp(keyCode);
                if (b) return b;
                return super.onKeyUp(keyCode, event);
        }

        @Override
        public void onPostCreate(Bundle savedInstanceState) {
                super.onPostCreate(savedInstanceState);
                mHelper.onPostCreate(savedInstanceState);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
                super.onSaveInstanceState(outState);
                mHelper.onSaveInstanceState(outState);
        }
       
       
}
