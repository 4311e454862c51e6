package app.map

import app.functions.OneArgFunction
import app.functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

/** Passes the negation of [flag] to [callback]; every kind does the same. */
class InvertedFlagAction(
    val callback: OneArgFunction<Boolean>,
    val flag: Boolean,
    val kind: Int,
) : Lambda<Unit>(0), ZeroArgFunction<Unit> {
    override fun invoke() {
        when (kind) {
            // Both branches pass the negated flag, so the kind never changes the result.
            0 -> callback.invoke(!flag)
            else -> callback.invoke(!flag)
        }
    }
}
