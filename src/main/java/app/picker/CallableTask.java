/*
 * A Callable whose work depends on the type code. Type 0 returns the target cast to a LoadResult.
 * Any other type loads grid options through the target's options provider and returns how many
 * there are.
 */
package app.picker;

import java.util.List;
import java.util.concurrent.Callable;

import app.grid.GridSettingsManager;

public final class CallableTask implements Callable {
    public final int type;
    public final Object target;

    public CallableTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                return (LoadResult) this.target;
            default:
                List list = ((GridSettingsManager) this.target).optionsProvider.loadGridOptions(true);
                // A null list counts as zero options rather than failing.
                if (list == null) {
                    return 0;
                }
                return Integer.valueOf(list.size());
        }
    }
}
