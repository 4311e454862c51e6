/*
 * Each call reads a ValueState and returns the value in a form chosen by kind. Kind 0 rewraps a
 * PackedOffset with the same packed bits, kind 1 casts to Float, and every other kind converts a
 * Number to Float.
 */
package app.compose

import functions.Action0
import geometry.PackedOffset
import kotlin.jvm.internal.Lambda
import runtime.ValueState

class StateValueProvider(
    @JvmField val state: ValueState,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), Action0 {
    override fun invoke(): Any? {
        val sc = this.state
        return when (kind) {
            0 -> {
                val unspecified = OffsetAnimationSpecs.unspecifiedVector
                PackedOffset(
                    (
                        sc.value as PackedOffset
                    ).packed,
                )
            }
            1 -> sc.value as Float
            2 -> (
                sc.value as Number
            ).toFloat()
            else -> (
                sc.value as Number
            ).toFloat()
        }
    }
}
