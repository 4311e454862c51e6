/*
 * Suspend effect that waits five seconds, then clears visibleState and marks mapState dirty; if
 * the coroutine is cancelled during the delay, neither update happens.
 */
package app.map

import app.location.tasks.MapViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class MapStateResetEffect(
    private val mapState: MapViewModel,
    private val visibleState: MutableBooleanState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(5000L)
        visibleState.value = false
        mapState.dirty = true
    }
}
