/*
 * Binds data-binding views for two layouts, lib_h5game_sdk_browser_main_layout and
 * lib_h5game_sdk_chaye_main_layout, to their generated binding classes. A static table turns a
 * layout id into a type code, and getDataBinder checks the root view's tag against the expected
 * layout tag before it builds and sets up the matching binding. Name and id lookups go to the
 * BrIdNames and LayoutIdNames tables, and collectDependencies lists two more mappers.
 */
package com.elmetra.ext;

import listeners.BrIdNames;
import listeners.LayoutIdNames;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.BrowserMainBinding;
import databinding.ChayeMainBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id; the values are the type codes 1 and 2 that getDataBinder
     * switches on.
     */
    public static final SparseIntArray layoutIds;

    static {
        final SparseIntArray ids = new SparseIntArray(2);
        layoutIds = ids;
        ids.put(R.layout.lib_h5game_sdk_browser_main_layout, 1);
        ids.put(R.layout.lib_h5game_sdk_chaye_main_layout, 2);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get gives 0 for an id not in the table, so any other layout reaches the
        // null return at the end.
        final int layoutType = layoutIds.get(layoutId);
        if (layoutType > 0) {
            final Object tagObj = view.getTag();
            // A view without a tag makes the call fail rather than return null.
            if (tagObj == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                if (layoutType == 1) {
                    // Only this exact tag with the _0 suffix is accepted; any other value throws
                    // below.
                    if ("layout/lib_h5game_sdk_browser_main_layout_0".equals(tagObj)) {
                        // Walks the view tree into 2 binding slots, with the root at index 0
                        // passed to the constructor as the LinearLayout.
                        final Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, BrowserMainBinding.viewsWithIds);
                        final BrowserMainBinding binding = new BrowserMainBinding(component, view, (LinearLayout) bindings[0]);
                        // Setting every dirty bit (-1L) makes the first binding pass refresh
                        // everything; invalidateAll then schedules that pass.
                        binding.dirtyFlags = -1L;
                        // Clears the tag on mainLayout, then setRootTag stores this binding on the
                        // root view.
                        binding.mainLayout.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    } else {
                        throw new IllegalArgumentException("The tag for lib_h5game_sdk_browser_main_layout is invalid. Received: " + tagObj);
                    }
                } else if (layoutType == 2) {
                    if ("layout/lib_h5game_sdk_chaye_main_layout_0".equals(tagObj)) {
                        // Same steps for the second layout, with 5 binding slots; the constructor
                        // gets 0 instead of a view, and the view at index 0 has its tag cleared.
                        final Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, ChayeMainBinding.viewsWithIds);
                        final ChayeMainBinding binding = new ChayeMainBinding(component, view, 0);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    } else {
                        throw new IllegalArgumentException("The tag for lib_h5game_sdk_chaye_main_layout is invalid. Received: " + tagObj);
                    }
                }
                // Reached only for a type code other than 1 or 2, which the static table does not
                // hold.
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first view's tag is checked; with no binding class built here, this overload
        // returns null whether or not the tag is present.
        if (views != null && views.length != 0) {
            final int layoutType = layoutIds.get(layoutId);
            if (layoutType > 0) {
                final Object tagObj = views[0].getTag();
                if (tagObj == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }

        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Order is the base adapters mapper first, then the mapper from com.da.config.
        final ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.da.config.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final String convertBrIdToString(int brId) {
        // Looks up the binding resource id in BrIdNames.keys and casts the value to String.
        final String name = (String) BrIdNames.keys.get(brId);
        return name;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag and a tag missing from LayoutIdNames both give 0.
        if (tag == null) {
            return 0;
        } else {
            final Integer id = (Integer) LayoutIdNames.keys.get(tag);
            return id != null ? id : 0;
        }
    }
}
