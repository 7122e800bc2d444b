/*
 * Captures a generic Java type at runtime so it can be compared, hashed and printed. A token comes
 * either from an anonymous subclass, whose generic superclass argument is read by the no-argument
 * constructor, or from an explicit Type given to the other constructor or the get factories. Both
 * constructors canonicalize the type through JsonTypes and derive its raw Class from it.
 * Construction failures are logged rather than thrown, so type or rawType can remain null;
 * equality and hashing depend on type alone.
 */
package com.cyratra.android.tblnative.blison;

import com.cyratra.android.utils.TBLLogger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {

    Type type;
    Class<? super T> rawType;
    final int hashCode;

    private static final String TAG = TypeToken.class.getSimpleName();

    /**
     * Intended for anonymous subclasses such as new TypeToken<List<String>>() {}, whose generic
     * superclass keeps List<String>. Instantiated as plain TypeToken, the superclass is Object, a
     * Class, so extraction throws, type stays null, the raw type lookup receives null and the
     * cached hash falls back to 0.
     */
    public TypeToken() {
        try {
            this.type = getSuperclassTypeParameter(getClass());
        } catch (Exception e) {
            TBLLogger.e(TAG, "Failed to get type, exception = " + e.getLocalizedMessage());
        }

        try {
            this.rawType = (Class<? super T>) JsonTypes.getRawType(type);
        } catch (Exception e) {
            TBLLogger.e(TAG, "Failed to get rawType, exception = " + e.getLocalizedMessage());
        }

        this.hashCode = type == null ? 0 : type.hashCode();
    }

    public static <T> TypeToken<T> get(Class<T> type) {
        return new TypeToken<>(type);
    }

    /**
     * If the canonicalize step throws, type stays null and the hash line at the end throws
     * NullPointerException out of the constructor, because no null guard is applied here.
     */
    public TypeToken(Type type) {
        try {
            this.type = JsonTypes.canonicalize(JsonPreconditions.checkNotNull(type));
        } catch (Exception e) {
            TBLLogger.e(TAG, "Failed to get type, exception = " + e.getLocalizedMessage());
        }

        try {
            this.rawType = (Class<? super T>) JsonTypes.getRawType(this.type);
        } catch (Exception e) {
            TBLLogger.e(TAG, "Failed to get rawType, exception = " + e.getLocalizedMessage());
        }

        this.hashCode = this.type.hashCode();
    }

    public static TypeToken<?> get(Type type) {
        return new TypeToken<>(type);
    }

    /**
     * Only the direct superclass is inspected: for class Foo extends
     * TypeToken<Map<String,Integer>>, this returns the canonical Map<String,Integer>, but a class
     * extending Foo sees the plain Class Foo and gets "Missing type parameter.".
     */
    public static Type getSuperclassTypeParameter(Class<?> subclass) throws Exception {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        } else {
            ParameterizedType parameterized = (ParameterizedType)superclass;
            return JsonTypes.canonicalize(parameterized.getActualTypeArguments()[0]);
        }
    }

    @Override
    public final boolean equals(Object o) {
        // Equality rests on type alone, via JsonTypes.equals; rawType is not compared, matching
        // hashCode, which uses only type.
        return o instanceof TypeToken && JsonTypes.equals(this.type, ((TypeToken)o).type);
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final String toString() {
        return JsonTypes.typeToString(this.type);
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }
}
