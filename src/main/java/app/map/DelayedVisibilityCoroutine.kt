package app.map

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits one second, then sets [visible] to true. */
class DelayedVisibilityCoroutine(
    private val visible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The delay is cancelled with the scope, so if it is cancelled first, visible stays false.
        delay(1000L)
        visible.value = true
    }
}
