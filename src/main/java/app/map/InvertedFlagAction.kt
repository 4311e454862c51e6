package app.map

import kotlin.jvm.internal.Lambda

/** Passes the negation of [flag] to [callback]; every kind does the same. */
class InvertedFlagAction(
    val callback: (Boolean) -> Unit,
    val flag: Boolean,
    val kind: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            // Both branches pass the negated flag, so the kind never changes the result.
            0 -> callback.invoke(!flag)
            else -> callback.invoke(!flag)
        }
    }
}
