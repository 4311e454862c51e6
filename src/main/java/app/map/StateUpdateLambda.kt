/*
 * One callback class serving many handlers, where caseIndex decides what is done with the incoming
 * value. Most cases store the value in the MutableState after casting it to the expected type.
 * Others flip a stored Boolean or call a function kept in the state.
 */
package app.map

import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset

class StateUpdateLambda(
    private val state: MutableState<Any?>,
    private val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Assignment cases return Unit; an argument or stored value of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> { state.value = p1 as ViewMode }
        1 -> { state.value = (p1 as FocusState).isFocused }
        // Cases 2 and 3 ignore p1 and only flip the stored Boolean.
        2 -> { state.value = !(state.value as Boolean) }
        3 -> { state.value = !(state.value as Boolean) }
        4 -> { state.value = p1 as String }
        5 -> { state.value = p1 as String }
        6 -> { state.value = p1 as Boolean }
        7 -> { state.value = p1 as String }
        8 -> { state.value = p1 as String }
        9 -> { state.value = p1 as String }
        10 -> { state.value = p1 as String }
        // Case 11 leaves the state unchanged and returns the stored function's result for p1
        // converted to Float.
        11 -> { (state.value as (Float) -> Float).invoke((p1 as Number).toFloat()) }
        // Stores a new Configuration copied from p1, not p1 itself; the final case passes p1 to
        // the stored function and returns Unit.
        12 -> { state.value = Configuration(p1 as Configuration) }
        else -> {
            (state.value as (Offset) -> Unit).invoke(p1 as Offset)
            Unit
        }
    }
}
