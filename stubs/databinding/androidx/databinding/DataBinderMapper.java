package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for androidx.databinding.DataBinderMapper of the databinding runtime, which no registry
 * serves. A mapper turns an inflated layout into its binding; DataBindingUtil asks the app's mapper
 * and then the mappers that it names in collectDependencies().
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int brId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
