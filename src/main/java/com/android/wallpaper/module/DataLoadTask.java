/*
 * Holds a shared lock object, a static instance slot and an item list.
 */
package com.android.wallpaper.module;

import java.util.ArrayList;

public final class DataLoadTask {
    
    public static final Object lock = new Object();
    public static DataLoadTask instance;
    public ArrayList items;
}
