package app.map

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Writes the current time in millis into [clockState] once a second, starting after one second. */
class ClockTicker(
    private val clockState: MutableState<Long>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The first write comes only after a full second, so the state keeps its initial value
        // until then.
        delay(1000L)
        // The loop never exits on its own; it stops only when the coroutine is cancelled at delay.
        while (true) {
            clockState.value = System.currentTimeMillis()
            delay(1000L)
        }
    }
}
