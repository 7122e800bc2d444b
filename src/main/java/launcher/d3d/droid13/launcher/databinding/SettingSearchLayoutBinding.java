/*
 * Abstract binding for a settings search screen, holding a search text field and the list that
 * shows results, both set once in the constructor. The static inflate method builds it through the
 * data-binding library.
 */
package launcher.d3d.droid13.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import launcher.d3d.droid13.launcher.R;

public abstract class SettingSearchLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    @NonNull
    public final EditText search;
    @NonNull
    public final RecyclerView searchRv;

    public SettingSearchLayoutBinding(Object obj, View view, EditText editText, RecyclerView recyclerView) {
        super(obj, view, 0);
        this.search = editText;
        this.searchRv = recyclerView;
    }

    /**
     * Inflates setting_search_layout with the library's default binding component and casts the
     * result. The layout must therefore produce this binding type, or the cast throws
     * ClassCastException.
     */
    @NonNull
    public static SettingSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (SettingSearchLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_search_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
