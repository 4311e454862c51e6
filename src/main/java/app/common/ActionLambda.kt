/*
 * Adapts a text callback into a no-argument action; each invoke reads the state's current text, so
 * the value at click time is passed on.
 */
package app.common

import androidx.compose.runtime.State

/** A dialog's confirm click: hands the text of [state] to [target] ((String) -> Unit). */
class ActionLambda(private val kind: Int, private val target: Any?, private val state: State<String>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (target as (String) -> Unit)(state.value)
    }
}
