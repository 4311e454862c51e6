/*
 * Adjacent labels sit 22.5 degrees apart, since sixteen points share 360, and index 0 is north.
 */
package app.compass

/** The sixteen compass points, clockwise from north. */
object CompassPoints {
    val labels = listOf("N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW")
}
