/*
 * Receives either a loaded list or the error that stopped loading.
 */
package app.ui.common;

import java.util.List;

public interface ListCallback {
    void onListLoaded(List list);

    void onError(Throwable throwable);
}
