package registry;

import java.util.HashMap;
import java.util.Map;

import progress.ProgressCallback;

/**
 * The screens waiting for a picture, by its URL.
 */
public final class CallbackRegistry {
    public static final Map<String, ProgressCallback> callbacks = new HashMap<>();
}
