package com.android.customization.model.color;

/** R8-merged marker of the callback objects that the picker passes to its loaders. */
public interface m_2 {
}
