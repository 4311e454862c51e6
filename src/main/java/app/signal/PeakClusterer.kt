/*
 * Appends float pairs to an array that doubles when full; maxOf lets zero capacity grow to two.
 */
package app.signal

/** A growable list of floats, filled in pairs. */
class PeakClusterer(initialCapacity: Int) {
    var values = FloatArray(initialCapacity)
        private set
    var size = 0
        private set

    fun add(a: Float, b: Float) {
        if (size + 2 > values.size) values = values.copyOf(maxOf(values.size * 2, size + 2))
        values[size++] = a
        values[size++] = b
    }
}
