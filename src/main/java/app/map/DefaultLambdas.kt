package app.map

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.overlay.SinkHolder

/**
 * Shared no-argument lambdas: kind 0..2 return Unit, kind 3 a state holding
 * [SinkHolder.Sink] (the settings menu, no page), kind 4 the value 7, kind 5 and above an int state starting at 0.
 */
class DefaultLambdas(@Suppress("UNUSED_PARAMETER") arity: Int, private val kind: Int) : () -> Any {
    /**
     * Kinds 0 to 2 return the same value and differ only as separate instances.
     */
    override fun invoke(): Any = when (kind) {
        0 -> Unit
        1 -> Unit
        2 -> Unit
        // Each call creates a fresh state, so a caller that does not remember the result gets a
        // new state every time.
        3 -> mutableStateOf(SinkHolder.Sink)
        4 -> 7
        5 -> mutableIntStateOf(0)
        else -> mutableIntStateOf(0)
    }

    /**
     * Shared instances avoid allocating a new lambda at each call site; kinds 5 and 6 both produce
     * an int state starting at 0.
     */
    companion object {
        @JvmField
        val UNIT_ZERO = DefaultLambdas(0, 0)
        @JvmField
        val UNIT_ONE = DefaultLambdas(0, 1)
        @JvmField
        val UNIT_TWO = DefaultLambdas(0, 2)
        @JvmField
        val MENU_STATE = DefaultLambdas(0, 3)
        @JvmField
        val SEVEN_PROVIDER = DefaultLambdas(0, 4)
        @JvmField
        val ZERO_STATE_A = DefaultLambdas(0, 5)
        @JvmField
        val ZERO_STATE_B = DefaultLambdas(0, 6)
    }
}
