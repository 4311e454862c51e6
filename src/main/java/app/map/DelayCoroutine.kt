/*
 * A coroutine body that waits six seconds, then asks the map view model to log a backend error.
 */
package app.map

import app.location.tasks.MapViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayCoroutine(
    private val repository: MapViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(6000L)
        repository.logBackendError()
    }
}
