/*
 * A three-component float vector; magnitude is its Euclidean length.
 */
package com.talsato.model

import kotlin.math.sqrt

data class Vec3(val x: Float, val y: Float, val z: Float) {
    val magnitude: Float get() = sqrt(x * x + y * y + z * z)
}
