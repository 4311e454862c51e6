package com.talsato.location

/** A single unconnected outline point with its fix quality. */
data class OutlineDot(val x: Float, val y: Float, val quality: FixQuality)
