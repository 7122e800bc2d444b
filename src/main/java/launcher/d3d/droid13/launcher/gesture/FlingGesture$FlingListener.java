/*
 * Marker interface for the object FlingGesture hands its fling codes to.
 */
package launcher.d3d.droid13.launcher.gesture;

public abstract interface FlingGesture$FlingListener {}
