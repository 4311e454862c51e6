/*
 * Suspending call that brings provided bounds, at given coordinates, into view.
 */
package app.ui2;

import m0.p_2;

public interface BringIntoViewHandler {
    Object bringIntoView(p_2 coordinates, T1.a_2 boundsProvider, M1.c_2 continuation);
}
