/*
 * Picks one end of a span around position and returns owner.a of it. The span comes from result.o
 * as a Long: the high 32 bits hold the start and the low 32 bits hold the end. Either end is
 * replaced when result.g of it differs from the lazily read count.
 */
package app.compose

import A.W_2
import A.q_2
import kotlin.jvm.internal.Lambda

/** Обирає межу виділення для [position] у межах рядка з [valueHolder]. */
class IndexLambda(
    val owner: q_2,
    val position: Int,
    val target: Int,
    val state: W_2,
    val valueHolder: Lazy<*>
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // Reading value forces the Lazy, so its initializer runs on the first invoke.
        val peakCount = (valueHolder.value as Number).toInt()
        val direction = (state
            .d)
        val isLtr = ((direction as q_2).f() == 1)
        val targetCompensation = state.b xor isLtr
        val result = owner.e as w0.v_2
        val span = result.o(position)
        val isSmaller = w0.x_2.c
        // For example, span 0x0000000500000009 gives start 5 and end 9.
        var startIndex = (span shr 32).toInt()
        val startValue = result.g(startIndex)
        val totalLines = result.b.f
        if (startValue != peakCount) {
            // The replacement index is clamped to totalLines - 1 when peakCount is out of range.
            startIndex = if (peakCount < totalLines) result.k(peakCount) else result.k(
                totalLines - 1
            )
        }
        var endIndex = (span and 4294967295L).toInt()
        if (result.g(endIndex) != peakCount) {
            endIndex = if (peakCount < totalLines) result.f(
                peakCount,
                false
            ) else result.f(totalLines - 1, false)
        }
        // When one end equals target, the other end is returned.
        if (startIndex == target) {
            return owner.a(endIndex)
        }
        if (endIndex == target) {
            return owner.a(startIndex)
        }
        // If targetCompensation is true, the end is chosen only when position is strictly past it.
        // Otherwise the end is chosen when position is at or past the start.
        return owner.a(
            if (if (targetCompensation) position > endIndex else position >= startIndex) endIndex else startIndex
        )
    }
}
