/*
 * Folds a value's hash into a running one as (hash + value.hashCode()) × multiplier, wrapping on
 * Int overflow. For example, combineInt(5, 1, 31) = (1 + 5) × 31 = 186. concat joins its parts
 * with no separator.
 */
package app.ui.util

/** Helpers of generated hashCode/toString bodies. */
object HashCombiner {
    @JvmStatic
    fun combineInt(value: Int, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun combineFloat(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}
