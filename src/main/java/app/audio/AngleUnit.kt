/*
 * Formats a bearing for display after normalising it to the 0..360 degree range.
 */
package app.audio

import java.util.Locale

/** The unit bearings are shown in; the caller adds the degree sign for [Degrees]. */
enum class AngleUnit {
    Degrees,
    Mils;

    /** A bearing in degrees as "123" or, in NATO mils (6400 to the circle), "2187 mil ". */
    fun format(bearingDeg: Float): String {
        // The double modulo keeps negative and large bearings in range: -10 becomes 350, 725
        // becomes 5.
        val deg = ((bearingDeg % 360.0) + 360.0) % 360.0
        return when (this) {
            Degrees -> String.format(Locale.US, "%.0f", deg)
            Mils -> String.format(Locale.US, "%.0f mil ", deg * 6400.0 / 360.0)
        }
    }
}
