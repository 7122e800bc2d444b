package launcher.d3d.droid13.launcher.util;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;

import app.listeners.InsetsPaddingListener;
import launcher.d3d.droid13.launcher.LauncherAppState;

/** Holds the context type under which each main-thread singleton is created apart. */
public final class MainThreadInitializedObject {

    /**
     * A context that keeps its own copy of every singleton, so a preview does not share the state
     * of the running launcher.
     */
    public static class SandboxContext extends ContextWrapper {
        private final HashMap<AssetsDatabaseManager, Object> mObjectMap = new HashMap<>();

        public SandboxContext(Context base) {
            super(base);
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }

        public static Object getObject(SandboxContext context, AssetsDatabaseManager object,
                InsetsPaddingListener provider) {
            synchronized (context.mObjectMap) {
                Object value = context.mObjectMap.get(object);
                if (value == null) {
                    value = new LauncherAppState(context);
                    context.mObjectMap.put(object, value);
                }
                return value;
            }
        }
    }
}
