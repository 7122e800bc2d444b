package app.picker;

/** Marks the state that the picker's sections share. */
public interface WallpaperDataModel {
}
