/*
 * Starts inverted, min at Float.MAX_VALUE and max at its negation.
 */
package app.stats

/** Smallest and largest magnitude seen; empty while max < min. */
class MagnitudeRange {
    var min: Float = Float.MAX_VALUE
    var max: Float = -Float.MAX_VALUE
}
