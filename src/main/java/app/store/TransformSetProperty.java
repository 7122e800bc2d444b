package app.store;

import android.util.Property;

import com.welrovan.theme.store.TransformSetImageView;

/**
 * Exposes progress as a boxed Float for animation. Values passed to set must be Float, or
 * the cast throws.
 */
public final class TransformSetProperty extends Property {
    public TransformSetProperty(Class cls, String name) {
        super(cls, name);
    }

    @Override
    public final Object get(Object obj) {
        return Float.valueOf(((TransformSetImageView) obj).progress);
    }

    @Override
    public final void set(Object obj, Object obj2) {
        TransformSetImageView imageView = (TransformSetImageView) obj;
        Float value = (Float) obj2;
        imageView.setTransformProgress(value);
    }
}
