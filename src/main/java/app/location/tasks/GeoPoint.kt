package app.location.tasks

/** A vertex of the map's measuring tool. */
data class GeoPoint(val lat: Double, val lon: Double)
