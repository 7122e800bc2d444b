/*
 * Creates instances of a class without running any of its constructors, and lists the fields an
 * object's class declares. newUnsafeAllocator tries sun.misc.Unsafe.allocateInstance first and
 * falls back to ObjectStreamClass's non-public newInstance when that yields null. Each helper
 * rejects interfaces and abstract classes before allocating and turns any failure into a logged
 * null, so only newUnsafeAllocator throws when both fail. An allocated object keeps default field
 * values (zero, false, null) because its class's constructors and field initializers never run.
 */
package com.cyratra.android.tblnative.blison;

import androidx.annotation.Nullable;

import com.cyratra.android.utils.TBLLogger;

import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ReflectionUtils {

    private static final String TAG = ReflectionUtils.class.getSimpleName();
    
    /**
     * Reads the private static theUnsafe singleton reflectively, which needs setAccessible, and
     * calls allocateInstance through Method.invoke so nothing here refers to sun.misc.Unsafe at
     * compile time; a missing class, denied access or the exception from assertInstantiable all
     * land in the catch and yield null.
     */
    private Object allocateByJVMLowLevelMechanism(Class<?> cls) {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");

            Object unsafe = null;
            f.setAccessible(true);
            unsafe = f.get(null);
            Method m = unsafeClass.getMethod("allocateInstance", Class.class);
            // Checked just before allocation; its UnsupportedOperationException is swallowed by
            // the catch below, so an interface or abstract class makes this method return null.
            assertInstantiable(cls);
            return m.invoke(unsafe, cls);
        } catch (Exception e) {
            TBLLogger.d(TAG, "Failed to allocate by using allocateInstance");
            return null;
        }
    }

    /**
     * Fetches the constructor id of Object and passes it to the non-public static
     * ObjectStreamClass.newInstance, so an instance of cls is built by running only Object's
     * constructor.
     */
    private Object allocateByUsingConstructorIdOfObjectStreamClass(Class<?> cls) {
        try {
            Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
            getConstructorId.setAccessible(true);
            // Passing Object.class rather than cls is what keeps every constructor declared by cls
            // from running.
            Integer constructorId = (Integer) getConstructorId.invoke(null, Object.class);

            Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
            newInstance.setAccessible(true);
            assertInstantiable(cls);
            return newInstance.invoke(null, cls, constructorId.intValue());
        } catch (Exception e) {
            TBLLogger.d(TAG, "Failed to allocate by using newInstance of ObjectStreamClass");
            return null;
        }
    }

    /**
     * Interfaces are tested first; an interface's modifiers also carry ABSTRACT, so this order
     * decides which message is reported.
     */
    private void assertInstantiable(Class<?> c)  {
        int modifiers = c.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + c.getName());
        } else if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + c.getName());
        }
    }

    @Nullable
    public Field[] getAllClassFields(Object obj) {
        try {
            return obj.getClass().getDeclaredFields();
        } catch (Exception e) {
            TBLLogger.e(TAG, e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Returns the first non-null instance from the two paths in order; it throws only when both
     * return null, for example for an interface, where assertInstantiable fails on each path.
     */
    public Object newUnsafeAllocator(Class<?> c) throws Exception {
        Object o = allocateByJVMLowLevelMechanism(c);
        if (o != null) return o;

        o = allocateByUsingConstructorIdOfObjectStreamClass(c);
        if (o != null) return o;

        throw new Exception("Cannot allocate " + c);
    }
}
