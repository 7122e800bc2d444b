package app.shadow;

import iconpicker.IconStoreConfig;

import app.store.DispatchRunnable;

/**
 * Copies the applied icon shadow's name into the preview's (DispatchRunnable opcode 10), so that
 * the picker's preview starts from what is applied.
 */
public final class ShadowNameSync {
    public final IconStoreConfig host;

    public ShadowNameSync(IconStoreConfig host) {
        this.host = host;
    }

    public Runnable runnable() {
        return new DispatchRunnable(this, 10);
    }
}
