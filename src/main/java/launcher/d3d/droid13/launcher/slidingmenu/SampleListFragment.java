/*
 * Fragment that hosts the sliding menu. It shows a SidebarLayoutCustom created on first use and
 * passes lifecycle events on to a list of BaseContainer items. onCreate must run first, because it
 * captures the host activity and creates the empty list that SampleAdapter reads through the
 * static accessors. onActivityCreated builds the adapter, records whether the screen is landscape
 * and refreshes; notifyChange does nothing in portrait. onDestroy and onSlidMenuOpened reach both
 * the items and the sidebar, while onSlidMenuClosed reaches only the items.
 */
package launcher.d3d.droid13.launcher.slidingmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;

import launcher.d3d.droid13.launcher.slidingmenu.lib.SidebarLayoutCustom;

public class SampleListFragment extends Fragment {
    

    private boolean isLandscape = false;

    private FragmentActivity mContext;

    private SampleAdapter adapter = null;

    private SidebarLayoutCustom sidebarLayoutCustom;

    /**
     * Raw list whose elements are cast to BaseContainer by the hooks below. Any other element type
     * would throw a ClassCastException there.
     */
    private ArrayList mItemList;


    /**
     * Static accessors let SampleAdapter read these private fields.
     */
    public static FragmentActivity getHostActivity(SampleListFragment sampleListFragment) {
        return sampleListFragment.mContext;
    }

    public static ArrayList getItemList(SampleListFragment sampleListFragment) {
        return sampleListFragment.mItemList;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The sidebar is built once and returned again on later view creations. It uses the
        // activity captured in onCreate, which runs before this.
        if (sidebarLayoutCustom == null){
            sidebarLayoutCustom = new SidebarLayoutCustom(mContext, null);
        }
        return sidebarLayoutCustom;
    }

    public final void notifyChange() {
        if (this.isLandscape) {
            // Creates the adapter if this runs before onActivityCreated has made one.
            if (adapter == null) {
                adapter = new SampleAdapter(this);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new SampleAdapter(this);
        // The value 2 is Configuration.ORIENTATION_LANDSCAPE.
        isLandscape = mContext.getResources().getConfiguration().orientation == 2;
        notifyChange();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mItemList = new ArrayList<>();
    }

    @Override
    public final void onDestroy(){
        super.onDestroy();
        // Null only if onCreate never ran.
        if (mItemList !=null){
            Iterator it = mItemList.iterator();
            while (it.hasNext()) {
                ((BaseContainer)it.next()).onDestroy();
            }
        }
        if(sidebarLayoutCustom !=null){
            sidebarLayoutCustom.onDestroy();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public final void onSlidMenuOpened() {
        if (mItemList !=null){
            Iterator it = mItemList.iterator();
            while (it.hasNext()) {
                ((BaseContainer)it.next()).onSlidMenuOpened();
            }
        }
        if(sidebarLayoutCustom !=null){
            sidebarLayoutCustom.onSlidMenuOpened();
        }
    }

    public final void onSlidMenuClosed() {
        if (mItemList !=null){
            Iterator it = mItemList.iterator();
            while (it.hasNext()) {
                ((BaseContainer)it.next()).onSlidMenuClosed();
            }
        }
    }

}
