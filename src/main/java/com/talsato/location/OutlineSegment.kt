package com.talsato.location

/** A straight outline segment from (x0, y0) to (x1, y1) with its fix quality. */
data class OutlineSegment(
    val x0: Float, val y0: Float, val x1: Float, val y1: Float,
    val quality: FixQuality,
)
