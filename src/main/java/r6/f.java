/*
 * Marker interface that combines two other interfaces and declares no members of its own.
 */
package r6;

import m6.l_2;

public interface f extends g_2, l_2 {
}
