/*
 * Wraps the raw difference into 0..180. For example, 350° and 10° give 340 mod 360 = 340, which
 * folds to 20.
 */
package com.talsato.location

import kotlin.math.abs

/** Smallest absolute difference between two bearings in degrees, 0..180. */
fun angleDifferenceDeg(a: Float, b: Float): Double {
    val d = abs(a.toDouble() - b.toDouble()) % 360.0
    return if (d > 180.0) 360.0 - d else d
}
