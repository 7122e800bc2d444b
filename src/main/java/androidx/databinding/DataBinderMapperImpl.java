/*
 * Maps layout resource ids to the generated binding classes that wrap an inflated view, and lists
 * the library mapper that is asked when this one has none. The data-binding runtime calls
 * getDataBinder with the layout's id; only single-root layouts are handled, and tag or BR-id
 * lookups always fail here.
 */
package androidx.databinding;

import android.view.View;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.databinding.SettingSearchLayoutBindingImpl;
import launcher.d3d.droid13.launcher.databinding.ThemeShapeItemsBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's binding mapper, as the data-binding compiler generates it: each layout of the app
 * that has a binding class, and the mappers of the libraries that it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The checks go in order and return on the first match; the launcher's Impl classes take
        // (view, component) while the others take (component, view), so a new entry must follow
        // its class's constructor.
        if (layoutId == R.layout.setting_search_layout) {
            return new SettingSearchLayoutBindingImpl(view, component);
        } else if (layoutId == R.layout.theme_shape_items) {
            return new ThemeShapeItemsBindingImpl(view, component);
        } else if (layoutId == R.layout.icon_item) {
            return new databinding.IconItemBinding(component, view);
        } else if (layoutId == R.layout.stroke_item) {
            return new databinding.StrokeItemBinding(component, view);
        } else if (layoutId == R.layout.shadow_settings_sheet) {
            return new app.binding.ShadowLayoutBinding(component, view);
        } else if (layoutId == R.layout.color_scheme_dialog) {
            return new databinding.ColorSchemeDialogBinding(component, view);
        } else if (layoutId == R.layout.color_scheme_row) {
            return new bindings.ColorSchemeBinding(component, view);
        } else if (layoutId == R.layout.activity_iconshape_layout) {
            return new launcher.d3d.droid13.launcher.databinding.ActivityIconshapeLayoutBindingImpl(view, component);
        }
        // Null means there is no binding for this layout here, and the runtime goes on to the
        // mappers from collectDependencies.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 means no layout is known for any tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int brId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
