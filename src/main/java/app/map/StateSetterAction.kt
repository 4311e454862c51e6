package app.map

import app.compose.MutableState
import app.functions.OneArgFunction
import app.functions.ZeroArgFunction
import app.panel.PanelConfig
import app.sinks.SinkWrapper
import kotlin.jvm.internal.Lambda

/** Writes to or reads from [state], depending on [kind]. */
class StateSetterAction(
    val state: MutableState,
    val kind: Int,
) : Lambda<Any?>(0), ZeroArgFunction<Any?> {
    /**
     * Kinds 0 to 2 write and return Unit; kinds 3 and up read the state and cast it, which throws
     * if it holds another type.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> { state.value = true }
        1 -> { state.value = null }
        2 -> { state.value = false }
        3 -> SinkWrapper(state.value as OneArgFunction<Any?>)
        4 -> (state.value as ZeroArgFunction<Any?>).invoke() as PanelConfig
        else -> state.value as Boolean
    }
}
