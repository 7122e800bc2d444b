package com.android.wallpaper.module;

import java.util.ArrayList;

/**
 * The state of a category fetch that a listener (app.theme.support.ResourceBinder kind 5) follows:
 * b the categories selected so far, c whether a refresh was asked for.
 */
public final class k_2 {
    public final ArrayList b = new ArrayList();
    public boolean c;
}
