package oaid;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Reads the id of the given type again when the identifier provider says that it changed.
 */
public final class IdObserver extends ContentObserver {
    private final int type;

    public IdObserver(Handler handler, int type) {
        super(handler);
        this.type = type;
    }

    @Override
    public void onChange(boolean selfChange) {
        IdProvider.queryId(type, null);
    }
}
