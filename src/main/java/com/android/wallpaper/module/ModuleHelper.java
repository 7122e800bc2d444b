/*
 * Holds one shared injector and a null-safe check that an option list has at least one entry.
 */
package com.android.wallpaper.module;

import java.util.List;

import injection.ColorRepository;
import injection.CustomizationInjector;

/** Hands the customization sections what they work with. */
public final class ModuleHelper {
    /**
     * A constructor reference, so each call on the injector creates a new ColorRepository.
     */
    private static final CustomizationInjector sInjector = ColorRepository::new;

    private ModuleHelper() {
    }

    public static CustomizationInjector getInjector() {
        return sInjector;
    }

    public static boolean hasOptions(List options) {
        return options != null && !options.isEmpty();
    }
}
