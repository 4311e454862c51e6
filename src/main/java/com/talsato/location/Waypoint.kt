package com.talsato.location

/**
 * A user-placed marker.
 */
data class Waypoint(
    /** Unique among the stored waypoints; see [newWaypointId]. */
    val id: String,
    /** Display label. */
    val name: String,
    val lat: Double,
    val lon: Double,
    /** Creation time, millis. */
    val createdMs: Long,
)
