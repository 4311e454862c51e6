@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/** Writes to or reads from [state], depending on [kind]. */
class StateSetterAction(
    val state: MutableState<Any?>,
    val kind: Int,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Kinds 0 to 2 write and return Unit; kinds 3 and up read the state and cast it, which throws
     * if it holds another type. Kinds 3 and 4 are the lazy list's: its interval content from the
     * latest content lambda, and the item provider from the remembered provider lambda.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> { state.value = true }
        1 -> { state.value = null }
        2 -> { state.value = false }
        3 -> LazyListIntervalContent(state.value as LazyListScope.() -> Unit)
        4 -> (state.value as () -> Any?).invoke() as LazyLayoutItemProvider
        else -> state.value as Boolean
    }
}
