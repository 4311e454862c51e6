package com.talsato.location

/** Filter output: position, plus the filter-offset magnitude (0 = filtered on GPS). */
data class FilterOffsetResult(val lat: Double, val lon: Double, val offsetM: Double)
