package com.talsato.location

/** A position together with the quality of the fix it came from. */
data class ThumbPoint(val lat: Double, val lon: Double, val quality: FixQuality)
